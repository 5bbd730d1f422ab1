/*
 * Robolectric tests of the launch reminder. Launching the game stores today's day of the year as a
 * string under "launch_day" and schedules a daily repeating alarm. When the alarm's broadcast
 * fires, it posts one notification only if the stored day is more than a week back. remindersFor()
 * clears what has been posted, stores a launch day, sends the broadcast and idles the main looper
 * so the receiver runs, then counts what it posted.
 */
package com.obraria.utils.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import com.obraria.brokenscreen.fungame.R;
import com.obraria.brokenscreen.fungame.TapperAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchReminderReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * These are the preferences file and key that the code under test uses, read and written here
	 * directly.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("PHOTO_PREFS", Context.MODE_PRIVATE);
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void theDailyAlarmRemindsAWeekAfterTheLastLaunchAndTheReminderOpensTheGame() throws Exception {
		Robolectric.buildActivity(TapperAppActivity.class).setup();
		assertEquals(dayOfYear(0) + "", prefs.getString("launch_day", null));
		ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

		// Moving the stored day ten days back makes the alarm's own PendingIntent post a reminder
		// when it is sent.
		prefs.edit().putString("launch_day", dayOfYear(-10) + "").commit();
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		Notification reminder = posted.get(0);
		List<String> titles = Arrays.asList(app.getString(R.string.notification_title1),
				app.getString(R.string.notification_title2), app.getString(R.string.notification_title3),
				app.getString(R.string.notification_title4), app.getString(R.string.notification_title5));
		assertTrue(titles.contains(reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString()));
		assertEquals(app.getString(R.string.notification_text),
				reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Sending the notification's content intent should start the game activity.
		reminder.contentIntent.send();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(TapperAppActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void onlyALaunchMoreThanAWeekBackIsReminded() {
		// Exactly seven days back gives no reminder: if today is day 100, the stored day is 93, a
		// gap of 7.
		assertEquals(0, remindersFor(dayOfYear(-7) + ""));
		// A day late last year: 24 December, or the day after today's when today is later.
		assertEquals(1, remindersFor(Math.max(358, dayOfYear(0) + 1) + ""));
		assertEquals(0, remindersFor(null));
	}

	@Test
	public void aReminderBuiltBelowApi16IsDismissedOnTapToo() {
		// SDK_INT is saved and forced to 15, so the notification is built the pre-16 way. It is
		// restored in finally, so a failed assertion does not leave it changed.
		int sdk = Build.VERSION.SDK_INT;
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);
		try {
			assertEquals(1, remindersFor(dayOfYear(-10) + ""));
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		Notification reminder = shadowOf(nm).getAllNotifications().get(0);
		// Masks the flags down to the auto-cancel bit to check that it is set.
		assertEquals(Notification.FLAG_AUTO_CANCEL, reminder.flags & Notification.FLAG_AUTO_CANCEL);
	}

	private int remindersFor(String launchDay) {
		// Clearing first makes the count cover only the notifications from this broadcast.
		nm.cancelAll();
		prefs.edit().putString("launch_day", launchDay).commit();
		app.sendBroadcast(new Intent("LaunchReminderReceiver"));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(nm).getAllNotifications().size();
	}

	/**
	 * Calendar.add rolls across the year end: on 3 January of a non-leap year, -10 gives 24
	 * December, which is day 358.
	 */
	private static int dayOfYear(int daysFromToday) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, daysFromToday);
		return day.get(Calendar.DAY_OF_YEAR);
	}
}
