/*
 * Reports whether a web sign-in ended in success or in failure.
 */
package com.bratevel.health.bp.manager.view.webview.extend;

public interface LoginWebViewCallback {
	void onSuccess();

	void onFailure();
}
