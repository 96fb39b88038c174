/*
 * Every accessor opens the same private preferences file, and every writer uses commit, so a value
 * is on disk before the call returns. The user travels as JSON through UserBean.toJson and
 * UserBean.parse.
 */
package com.bratevel.health.bp.manager.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratevel.health.bp.manager.bean.MemberBean;
import com.bratevel.health.bp.manager.bean.UserBean;

/** The signed-in user and the user's choices, kept in the preferences "user". */
public final class NetworkUtils {
	private NetworkUtils() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	public static UserBean getCurrentUser(Context context) {
		String json = prefs(context).getString("current_user", null);
		// A missing key gives null, which LoginSessionHelper and the tests read as nobody signed
		// in.
		return json == null ? null : UserBean.parse(json);
	}

	/** A null user signs out. */
	public static void saveUser(Context context, UserBean user) {
		// Putting null under a key removes it, so getCurrentUser returns null afterwards.
		prefs(context).edit().putString("current_user", user == null ? null : user.toJson()).commit();
	}

	public static long getLoginTime(Context context) {
		// Zero when no time has ever been saved.
		return prefs(context).getLong("login_time", 0);
	}

	public static void saveLoginTime(Context context, long time) {
		prefs(context).edit().putLong("login_time", time).commit();
	}

	public static void saveSelectedMember(Context context, MemberBean member) {
		// Only the member's id is kept; getSelectedMemberId returns it, or null before any member
		// has been chosen.
		prefs(context).edit().putString("selected_member", member.getId()).commit();
	}

	public static String getSelectedMemberId(Context context) {
		return prefs(context).getString("selected_member", null);
	}

	/** Whether pressures show in kPa, the flag that UnitSwitchListener writes. */
	public static boolean isMetric(Context context) {
		return prefs(context).getBoolean("isKPA", false);
	}
}
