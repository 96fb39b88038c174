/*
 * Shows the guide layout and wires its start button to GuideClickListener, which opens the home
 * screen.
 */
package com.bratevel.health.bp.manager;

import android.app.Activity;
import android.os.Bundle;

import com.bratevel.health.bp.managerforEhealth.R;

public class GuideActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		findViewById(R.id.guide_start_btn).setOnClickListener(new GuideClickListener(this));
	}
}
