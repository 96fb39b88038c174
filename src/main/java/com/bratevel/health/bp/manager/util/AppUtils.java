/*
 * Static helpers shared by the screens: toasts, opening screens, the web login, renaming a member,
 * bitmaps, the device id and push alias, app storage paths, sharing, the version name and pressure
 * display. formatPressure and the KPA factor set the unit rule that MainMeasureFragment follows
 * when it reads values back.
 */
package com.bratevel.health.bp.manager.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import com.bratevel.health.bp.dialog.PromptDialog;
import com.bratevel.health.bp.manager.GuideActivity;
import com.bratevel.health.bp.manager.MainActivity;
import com.bratevel.health.bp.manager.WeiboLoginActivity;
import com.bratevel.health.bp.manager.bean.MemberBean;
import com.bratevel.health.bp.managerforEhealth.R;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

public final class AppUtils {
	/**
	 * Request codes used by openWebLogin, so the result handler can tell the two logins apart.
	 */
	public static final int REQUEST_WEIBO = 1;
	public static final int REQUEST_BAIDU = 2;
	/** kPa in one mmHg. */
	public static final double KPA = 0.133322;

	private AppUtils() {
	}

	public static void showToast(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(String message, Context context) {
		showToast(context.getString(R.string.crash_message) + message, context);
	}

	public static void openHome(Activity activity, boolean finish) {
		open(activity, MainActivity.class, finish);
	}

	public static void openGuide(Activity activity, boolean finish) {
		open(activity, GuideActivity.class, finish);
	}

	/**
	 * finish comes after startActivity, so the caller leaves the back stack once the new screen is
	 * opening.
	 */
	private static void open(Activity activity, Class<?> screen, boolean finish) {
		activity.startActivity(new Intent(activity, screen));
		if (finish) {
			activity.finish();
		}
	}

	public static void openWebLogin(Activity activity, boolean weibo) {
		activity.startActivityForResult(new Intent(activity, WeiboLoginActivity.class).putExtra("weibo", weibo),
				weibo ? REQUEST_WEIBO : REQUEST_BAIDU);
	}

	/**
	 * context must be a MainActivity, because the rename listener takes one.
	 */
	public static void editMember(Context context, MemberBean member, int position) {
		new PromptDialog(context, context.getString(R.string.member_rename),
				new MemberRenameListener((MainActivity) context, member)).showDialog(member.getName());
	}

	public static Bitmap loadBitmap(String path) {
		return path == null ? null : BitmapFactory.decodeFile(path);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The push alias of a device id: stable, never null. */
	public static String buildToken(String deviceId) {
		// A null id becomes "null", so a value always comes back; the same id always gives the
		// same 32 hex characters, since nameUUIDFromBytes hashes the bytes and the dashes are
		// dropped.
		return UUID.nameUUIDFromBytes(String.valueOf(deviceId).getBytes()).toString().replace("-", "");
	}

	/**
	 * A folder under external storage in Android/data, then the package of R, then kind.
	 */
	private static File appDir(String kind) {
		return new File(Environment.getExternalStorageDirectory(),
				"Android/data/" + R.class.getPackage().getName() + "/" + kind);
	}

	public static String getStoragePath(String sub) {
		return new File(appDir("files"), sub).getPath();
	}

	public static String getCacheDirPath() {
		return appDir("cache").getPath();
	}

	public static void shareApp(Context context) {
		share(context, context.getString(R.string.share_app_text));
	}

	public static void share(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Empty when the app's own package can't be found.
			return "";
		}
	}

	/** A pressure in the unit that the settings choose: kPa with one decimal, or mmHg. */
	public static String formatPressure(Context context, int mmHg) {
		// Locale.US keeps a decimal point that Double.parseDouble can read back: 120 mmHg gives
		// 15.99864, shown as 16.0.
		return NetworkUtils.isMetric(context) ? String.format(Locale.US, "%.1f", mmHg * KPA) : String.valueOf(mmHg);
	}
}
