/*
 * An ImageView that shows a given bitmap, or the portrait drawable from resources after reset.
 */
package com.bratevel.health.bp.manager.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bratevel.health.bp.managerforEhealth.R;

public class CircleImageView extends ImageView {
	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}

	public void reset() {
		// Puts back the default portrait in place of any bitmap set before.
		setImageResource(R.drawable.ic_portrait);
	}
}
