/*
 * A plain TextView that adds nothing to the platform widget; OverlayView builds its rows from it.
 */
package com.bratevel.health.bp.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyNormalTextView extends TextView {
	public MyNormalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
