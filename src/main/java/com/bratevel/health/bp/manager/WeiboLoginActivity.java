/*
 * Web view screen for a third-party OAuth login, with Weibo or Baidu chosen by the "weibo" extra
 * (Weibo when absent). onCreate picks the title and authorize URL, attaches the chrome client, web
 * view client and back-button listener, and loads the page. The Back key sends message -1 to
 * WeiboLoginHandler instead of closing directly. finish clears cookies, form data and history, so
 * the next login starts without a stored session.
 */
package com.bratevel.health.bp.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bratevel.health.bp.manager.view.MyNormalTextView;
import com.bratevel.health.bp.managerforEhealth.R;

public class WeiboLoginActivity extends Activity {
	private WebView webView;
	private ImageView backButton;
	private MyNormalTextView infoText;
	ProgressBar progressBar;
	/**
	 * The handler is created when the activity is constructed, before onCreate runs.
	 */
	public Handler handler = new WeiboLoginHandler(this);
	boolean isWeibo;
	private String authUrl;
	private String title;

	@Override
	public void finish() {
		// The cleanup below uses webView, which is assigned only in onCreate, so finish must come
		// after onCreate.
		super.finish();
		CookieManager instance = CookieManager.getInstance();
		instance.removeSessionCookie();
		instance.removeAllCookie();
		webView.clearFormData();
		webView.clearHistory();
		overridePendingTransition(R.anim.left_in_anim, R.anim.right_out_anim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_weibo);
		Intent intent = getIntent();
		isWeibo = intent.getBooleanExtra("weibo", true);
		
		// The Weibo URL asks for an authorization code, while the Baidu URL asks for a token
		// directly (response_type=token).
		if(isWeibo){
			title = getResources().getString(R.string.weibo_title);
			authUrl = "https://api.weibo.com/oauth2/authorize?client_id=YOUR_WEIBO_APP_KEY&response_type=code&display=mobile&redirect_uri=http://www.oauth-redirect.example";
		}else {
			title = getResources().getString(R.string.baidu_title);
			authUrl = "https://openapi.baidu.com/oauth/2.0/authorize?display=mobile&response_type=token&scope=basic%2cnetdisk&redirect_uri=https%3A%2F%2Fopenapi.baidu.com%2Foauth%2F2.0%2Flogin_redirect&client_id=YOUR_BAIDU_CLIENT_ID&qq-pf-to=pcqq.c2c";
		}

		webView = findViewById(R.id.login_weibo_wv);
		backButton = findViewById(R.id.weibo_iv_back);
		progressBar = findViewById(R.id.login_weibo_pb);
		infoText = findViewById(R.id.login_weibo_tv_info);

		// Both clients are attached before loadUrl, so the first page load already goes through
		// them.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WeiboChromeClient(this));
		webView.setWebViewClient(new WeiboWebViewClient(this));
		backButton.setOnClickListener(new WeiboBackClickListener(this));
		infoText.setText(title);
		webView.loadUrl(authUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.sendEmptyMessage(-1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
