/*
 * A TextView that keeps the typeface its attributes give and switches it to the bold style.
 */
package com.bratevel.health.bp.manager.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyBlodTextView extends TextView {
	public MyBlodTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(getTypeface(), Typeface.BOLD);
	}
}
