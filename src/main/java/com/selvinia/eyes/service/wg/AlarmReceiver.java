package com.selvinia.eyes.service.wg;

import android.content.Context;

import com.obraria.utils.notifications.LaunchReminder;

public class AlarmReceiver {

	/**
	 * Schedules the app's recurring alarm, the daily LaunchReminder broadcast.
	 */
	public static void setRecurringAlarm(Context context) {
		// The constructor does the scheduling; the new instance is not kept.
		new LaunchReminder(context);
	}
}
