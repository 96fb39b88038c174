/*
 * Exercises the login screen against the test server: account sign-in and its error toasts,
 * switching into register mode, binding, join-family invites with and without network, and web and
 * app sign-on for Weibo and Baidu. Most tests first sign ann up and then sign out, so the screen
 * starts with nobody signed in. Server ids u1 and u2 follow the order of sign-up. Results come
 * back from background work, so tests await a toast or the screen finishing.
 */
package com.bratevel.health.bp.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.manager.SessionManager;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.managerforEhealth.R;
import com.weibo.sdk.android.sso.SsoHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends AppTest {
	private LoginActivity login(String user, String password, int button) {
		// Starts a fresh login screen, types the user and password, and clicks the given button.
		// Callers await what follows.
		LoginActivity activity = start(LoginActivity.class, null);
		activity.usernameEdit.setText(user);
		activity.passwordEdit.setText(password);
		activity.findViewById(button).performClick();
		return activity;
	}

	/** The signed-in user's id: ann is u1, bob u2. */
	private String signedIn() {
		UserBean user = NetworkUtils.getCurrentUser(app);
		return user == null ? null : user.getServerId();
	}

	/** ann exists on the server, and nobody is signed in here. */
	private UserBean ann() {
		UserBean ann = signUp("ann");
		NetworkUtils.saveUser(app, null);
		return ann;
	}

	@Test
	public void accountSignInAfterEmptyOrWrongInput() {
		ann();
		// An empty password is refused at once, and the toast is checked without waiting.
		LoginActivity activity = login("ann", "", R.id.at_login_login_tv);
		assertEquals(text(R.string.login_input_empty), toast());
		activity.passwordEdit.setText("bad");
		activity.findViewById(R.id.at_login_login_tv).performClick();
		// A wrong password comes back from the server as a toast and leaves nobody signed in.
		await(() -> "Wrong account or password".equals(toast()));
		assertNull(signedIn());
		activity.passwordEdit.setText("pw");
		activity.findViewById(R.id.at_login_login_tv).performClick();
		// The right password finishes the screen with RESULT_OK and stores ann, whose id is u1.
		await(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("u1", signedIn());
		// With the server stopped, the same sign-in shows net_error and keeps the screen open.
		server.stop();
		activity = login("ann", "pw", R.id.at_login_login_tv);
		await(() -> text(R.string.net_error).equals(toast()));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void registerModeSignsUpWithNewAccountOnly() {
		ann();
		LoginActivity activity = start(LoginActivity.class, null);
		// The left icon toggles register mode: the first click shows the nickname field and hides
		// the Weibo link, and the second click reverses both. idle(500) lets each switch complete
		// on the looper.
		activity.findViewById(R.id.at_login_left_iv).performClick();
		idle(500);
		assertEquals(View.VISIBLE, activity.nicknameEdit.getVisibility());
		assertEquals(View.GONE, activity.weiboLoginText.getVisibility());
		activity.findViewById(R.id.at_login_left_iv).performClick();
		idle(500);
		assertEquals(View.GONE, activity.nicknameEdit.getVisibility());
		assertEquals(View.VISIBLE, activity.weiboLoginText.getVisibility());
		// A third click enters register mode again for the sign-up attempts.
		activity.findViewById(R.id.at_login_left_iv).performClick();
		activity.nicknameEdit.setText("Bobby");
		activity.usernameEdit.setText("ann");
		activity.passwordEdit.setText("pw");
		activity.findViewById(R.id.at_login_login_tv).performClick();
		// Registering an existing account is refused with a toast; a new account finishes the
		// screen and keeps the typed nickname.
		await(() -> "This account already exists".equals(toast()));
		activity.usernameEdit.setText("bob");
		activity.findViewById(R.id.at_login_login_tv).performClick();
		await(activity::isFinishing);
		assertEquals("Bobby", NetworkUtils.getCurrentUser(app).getNickname());
	}

	@Test
	public void bindSignsInAndMarksAccountBound() {
		ann();
		// The right-hand button binds the account, and the stored user's version is 1 afterwards.
		LoginActivity activity = login("ann", "pw", R.id.at_login_right_tv);
		await(activity::isFinishing);
		assertEquals(1, NetworkUtils.getCurrentUser(app).getVersion());
	}

	private static Intent invite(UserBean inviter) {
		// These extras match the ones the splash screen puts on a join-family login intent in
		// AppStartTest.
		return new Intent().putExtra("serverId", inviter.getServerId()).putExtra("type", 0).putExtra("name", "ann nick");
	}

	@Test
	public void joinFamilySignsInOnceAndOnlyWhileVersionHolds() {
		UserBean ann = ann();
		signUp("bob");
		// While bob is signed in, the invite finishes the screen and opens main without changing
		// the user.
		LoginActivity activity = start(LoginActivity.class, invite(ann));
		await(activity::isFinishing);
		assertEquals("u2", signedIn());
		assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
		// Signed out, the same invite signs in as the inviter, u1, and again opens main.
		NetworkUtils.saveUser(app, null);
		activity = start(LoginActivity.class, invite(ann));
		await(activity::isFinishing);
		assertEquals("u1", signedIn());
		assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
		NetworkUtils.saveUser(app, null);
		// Binding ann on the server changes her account version; afterwards the invite is refused
		// with an expired toast and the screen stays open.
		new SessionManager(app).bindAccount("ann", "pw", 0);
		activity = start(LoginActivity.class, invite(ann));
		await(() -> "This invitation has expired".equals(toast()));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void joinFamilyWithoutNetworkRetries() {
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// The active network is removed before the screen starts, so the invite attempt shows a
		// net_error dialog. The original network info is kept so it can be restored.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		LoginActivity activity = start(LoginActivity.class, invite(ann()));
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text(R.string.net_error), shadowOf(tip).getMessage());
		// Restoring the network before pressing the dialog's positive button makes the retry
		// succeed and sign in u1.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(activity::isFinishing);
		assertEquals("u1", signedIn());
	}

	/** Follows the web sign-in page to the redirect and hands its result back. */
	private LoginActivity webSignIn(int button, String title, String redirect) {
		LoginActivity activity = start(LoginActivity.class, null);
		// The sign-on button only records a start intent under Robolectric, so the web screen is
		// started by hand from that intent.
		activity.findViewById(button).performClick();
		Intent request = next(activity);
		WeiboLoginActivity web = start(WeiboLoginActivity.class, request);
		// A null title expects the Weibo heading and any other value the Baidu heading; the string
		// itself is not compared.
		assertEquals(text(title == null ? R.string.weibo_title : R.string.baidu_title),
				((TextView) web.findViewById(R.id.login_weibo_tv_info)).getText());
		WebView view = (WebView) web.findViewById(R.id.login_weibo_wv);
		// The page first loaded must be an https address.
		assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("https://"));
		// A null redirect presses back to cancel; otherwise the web client must claim the redirect
		// URL, which ends the page with a result.
		if (redirect == null) {
			web.findViewById(R.id.weibo_iv_back).performClick();
		} else {
			assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, redirect));
		}
		idle(0);
		assertTrue(web.isFinishing());
		// receiveResult looks up the request code of this exact intent, so it must be the intent
		// the login screen started.
		shadowOf(activity).receiveResult(request, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		return activity;
	}

	@Test
	public void weiboWebSignInTradesCodeForToken() {
		ann();
		// The redirect carries an authorization code from the server for ann. After it is traded
		// in, u1 is signed in and the weibo preferences keep uid u1.
		LoginActivity activity = webSignIn(R.id.at_login_weibo_login_tv, null,
				"http://www.oauth-redirect.example/?code=" + server.weiboCode("ann"));
		await(activity::isFinishing);
		assertEquals("u1", signedIn());
		assertEquals("u1", app.getSharedPreferences("weibo", 0).getString("uid", null));
	}

	@Test
	public void weiboAppSignOnTakesToken() {
		ann();
		// An installed com.sina.weibo package sends the Weibo button down the app sign-on path.
		// SsoHandler.answer supplies that path's bundle: a granted token, a 3600-second expiry and
		// uid u1.
		PackageInfo weibo = new PackageInfo();
		weibo.packageName = "com.sina.weibo";
		shadowOf(app.getPackageManager()).installPackage(weibo);
		SsoHandler.answer = new Bundle();
		SsoHandler.answer.putString("access_token", server.grant("ann"));
		SsoHandler.answer.putString("expires_in", "3600");
		SsoHandler.answer.putString("uid", "u1");
		LoginActivity activity = login("", "", R.id.at_login_weibo_login_tv);
		await(activity::isFinishing);
		assertEquals("u1", signedIn());
	}

	@Test
	public void cancelledWebSignInClosesWithoutResult() {
		// Backing out of the Baidu page leaves the login screen finishing with RESULT_CANCELED.
		LoginActivity activity = webSignIn(R.id.at_login_baidu_login_rl, "baidu", null);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void baiduTokenSignsInAndUnknownTokenIsRefused() {
		ann();
		// Baidu returns the token in the fragment after #. A granted token signs ann in, while an
		// unknown one shows note_authorization_failed and leaves nobody signed in.
		String redirect = "https://openapi.baidu.com/oauth/2.0/login_redirect#expires_in=1&access_token=";
		LoginActivity activity = webSignIn(R.id.at_login_baidu_login_rl, "baidu", redirect + server.grant("ann"));
		await(activity::isFinishing);
		assertEquals("u1", signedIn());
		NetworkUtils.saveUser(app, null);
		activity = webSignIn(R.id.at_login_baidu_login_rl, "baidu", redirect + "unknown");
		await(() -> text(R.string.note_authorization_failed).equals(toast()));
		assertNull(signedIn());
	}
}
