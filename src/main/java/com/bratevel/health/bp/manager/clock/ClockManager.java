/*
 * Daily reminders: addClock stores a time as minutes after midnight in DataManager and schedules a
 * repeating wake-up alarm that opens SplashActivity. removeClock deletes the stored time and
 * cancels that alarm.
 */
package com.bratevel.health.bp.manager.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bratevel.health.bp.manager.SplashActivity;
import com.bratevel.health.bp.manager.manager.DataManager;

import java.util.Calendar;

public final class ClockManager {
	private final Context context;
	private final DataManager dataManager;

	public ClockManager(Context context) {
		// Keeps the application context, so a short-lived activity passed in is not held by this
		// object.
		this.context = context.getApplicationContext();
		dataManager = new DataManager(this.context);
	}

	private PendingIntent alarm(int minutes) {
		// The minute count is the request code, so each time of day gets its own PendingIntent,
		// and the same minutes find it again for cancel; e.g. 7:30 uses 450.
		return PendingIntent.getActivity(context, minutes, new Intent(context, SplashActivity.class),
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public void addClock(int hour, int minute) {
		int minutes = hour * 60 + minute;
		dataManager.addClock(minutes);
		Calendar time = Calendar.getInstance();
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		time.set(Calendar.SECOND, 0);
		// A time already past today starts tomorrow; e.g. adding 07:00 at 09:15 first fires the
		// next morning, then daily.
		if (time.getTimeInMillis() < System.currentTimeMillis()) {
			time.add(Calendar.DAY_OF_MONTH, 1);
		}
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
				time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarm(minutes));
	}

	public void removeClock(Integer minutes) {
		dataManager.removeClock(minutes);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm(minutes));
	}
}
