/*
 * Builds its layout in code, with one padded TextView filling the window. A requested page is
 * fetched by AboutLoadRunnable on ThreadPool, which posts its answer to handler; showResult is
 * what sets the text.
 */
package com.bratevel.health.bp.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.bratevel.health.bp.manager.thread.ThreadPool;

/** Shows the text given as the extra "data", else loads the server's page named by the extra "page". */
public class ABoutASActivity extends Activity {
	String data;
	final Handler handler = new AboutActivityHandler(this);
	private TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentText = new TextView(this);
		contentText.setPadding(32, 32, 32, 32);
		setContentView(contentText);
		data = getIntent().getStringExtra("data");
		// Text passed in skips the network entirely.
		if (data != null) {
			showResult(data);
		} else {
			ThreadPool.execute(new AboutLoadRunnable(this, getIntent().getStringExtra("page")));
		}
	}

	/**
	 * Sets the view, so it must run on the main thread; background work reaches it through
	 * handler.
	 */
	final void showResult(String text) {
		contentText.setText(text);
	}
}
