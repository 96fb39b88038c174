/*
 * Launch screen that waits 1.5 seconds before moving on. onCreate records the intent's data URI
 * and whether one exists, then posts SplashDelayRunnable on the logo view. handleDeepLink opens
 * LoginActivity for a fresh, in-range link naming a server other than the stored user's, and
 * MainActivity in every other case. openNextScreen shows the guide on the first launch and the
 * home screen afterwards.
 */
package com.bratevel.health.bp.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.crashlytics.android.d;
import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.codec.TextCodec;
import com.bratevel.health.bp.manager.log.LogUtils;
import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.managerforEhealth.R;

import java.util.List;

public class SplashActivity extends Activity {
    private ImageView logoView;
    boolean hasDeepLink = false;
    Uri dataUri;

    // Path segments: timestamp, server id, type, name
    static void handleDeepLink(SplashActivity activity, Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        String timeSegment = null;
        String serverSegment = null;
        String typeSegment = null;
        String nameSegment = null;
        // A link with fewer than four path segments leaves all four segment strings null before
        // decoding.
        if (pathSegments != null && pathSegments.size() > 3) {
            try {
                timeSegment = pathSegments.get(0);
                serverSegment = pathSegments.get(1);
                typeSegment = pathSegments.get(2);
                nameSegment = pathSegments.get(3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String time = TextCodec.decode(timeSegment);
        String serverId = TextCodec.decode(serverSegment);
        LogUtils.debug("mg", "serverId:  " + serverId);
        String type = TextCodec.decode(typeSegment);
        String name = TextCodec.decode(nameSegment);
        Intent intent;
        if (time != null && serverId != null && type != null) {
            UserBean bean = NetworkUtils.getCurrentUser(activity.getApplicationContext());
            // LoginActivity opens only when all three hold: the link's server differs from the
            // stored user's (any server counts when no user is stored), the timestamp is within
            // the last hour, and the type parses to an int no greater than 10.
            if (!serverId.equals(bean != null ? bean.getServerId() : null) && !isTimestampExpired(time)
                    && !isCountInvalid(type)) {
                intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("serverId", serverId);
                // type already passed isCountInvalid, so it parses here and the -1 default is not
                // reached on this path.
                intent.putExtra("type", parseIntOrDefault(type));
                intent.putExtra("name", name);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
        }
        // Every rejected or incomplete link falls through to MainActivity. Finishing this activity
        // keeps Back from returning to the splash.
        intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Unparsable input counts as invalid and so blocks the login path. For example "11" is invalid
     * while "10" and any negative number pass.
     */
    static boolean isCountInvalid(String value) {
        try {
            return Integer.valueOf(value) > 10;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Values shorter than 13 characters are read as seconds and scaled to milliseconds, e.g.
     * "1000" becomes 1,000,000 ms; longer values are taken as milliseconds. A value more than
     * 3,600,000 ms (one hour) in the past is expired, as is any unparsable one, but a future value
     * is not.
     */
    static boolean isTimestampExpired(String value) {
        try {
            long timestamp = value.length() < 13 ? Long.valueOf(value) * 1000L : Long.valueOf(value);
            return System.currentTimeMillis() - timestamp > 3600000L;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Returns -1 for any text that is not an int.
     */
    static int parseIntOrDefault(String value) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    // Shows the guide on first launch only
    static void openNextScreen(SplashActivity activity) {
        // Any stored _guide value other than the default -1 means the guide has already run. On
        // the first launch the guide opens and 0 is written, so later launches go home. commit
        // writes synchronously.
        if (activity.getApplicationContext().getSharedPreferences("uuid", MODE_PRIVATE).getInt("_guide", -1) != -1) {
            AppUtils.openHome(activity, true);
        } else {
            AppUtils.openGuide(activity, true);
            activity.getApplicationContext().getSharedPreferences("uuid", MODE_PRIVATE).edit().putInt("_guide", 0).commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    		
        super.onCreate (savedInstanceState);
        d.a(this);
        setContentView(R.layout.activity_splash_main);
        
        Intent intent = getIntent();
        dataUri = intent.getData();

        logoView = findViewById(R.id.activity_one_iv);

        hasDeepLink = dataUri != null;

        // The 1.5 second delay is counted from onCreate.
        logoView.postDelayed(new SplashDelayRunnable(this), 1500L);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the whole process instead of finishing the activity, so the delayed runnable
        // never fires.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.exit(0);
			return true;
		}
        return super.onKeyDown(keyCode, event);
    }

}
