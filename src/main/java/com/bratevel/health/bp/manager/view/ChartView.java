/*
 * Draws the unit label, then one red bar per reading, each with its text above it. Readings get
 * equal columns, and the scale puts the highest systolic at five sixths of the drawing height
 * below an 80-pixel top margin.
 */
package com.bratevel.health.bp.manager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Bars from diastolic to systolic; the value (also the description) is "unit sys/dia sys/dia ...". */
public class ChartView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String[] parts = {""};

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(28);
	}

	public void setValue(String value) {
		// parts[0] is the unit and every later part is a systolic/diastolic pair; onDraw parses
		// them again on each draw.
		parts = value.split(" ");
		setContentDescription(value);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(0xff333333);
		canvas.drawText(parts[0], 16, 36, paint);
		float max = 0;
		for (int i = 1; i < parts.length; i++) {
			// The scale is 1.2 times the highest systolic. For "mmHg 120/80 150/95" max is 180,
			// and on a 400-pixel view height is 300, so the 150/95 bar runs from
			// 80+300*(1-150/180)=130 down to 80+300*(1-95/180)=221.67.
			max = Math.max(max, Float.parseFloat(parts[i].split("/")[0]) * 1.2f);
		}
		// Math.max keeps the divisor at least 1 when the value holds only a unit.
		float width = getWidth() / Math.max(1f, parts.length - 1);
		float height = getHeight() - 100;
		for (int i = 1; i < parts.length; i++) {
			String[] pressures = parts[i].split("/");
			float x = width * (i - 1);
			float top = 80 + height * (1 - Float.parseFloat(pressures[0]) / max);
			float bottom = 80 + height * (1 - Float.parseFloat(pressures[1]) / max);
			paint.setColor(0xffc0392b);
			// The bar fills the middle 40 percent of its column, from 0.3 to 0.7 of the width.
			canvas.drawRect(x + width * 0.3f, top, x + width * 0.7f, bottom, paint);
			paint.setColor(0xff333333);
			canvas.drawText(parts[i], x + 4, top - 8, paint);
		}
	}
}
