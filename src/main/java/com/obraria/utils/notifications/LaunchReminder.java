/*
 * Schedules a wakeup broadcast with action "LaunchReminderReceiver", first at the current time and
 * then once a day. Building an instance is enough to schedule it.
 */
package com.obraria.utils.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class LaunchReminder {
    Context mContext;
    AlarmManager am;

    public LaunchReminder(Context mContext) {
        this.mContext = mContext;
        am = (AlarmManager) this.mContext.getSystemService(Context.ALARM_SERVICE);
        setRepeatingAlarm();
    }

    public void setRepeatingAlarm() {

        Calendar calendar = Calendar.getInstance();
        Intent intent = new Intent("LaunchReminderReceiver");
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request code and
        // intent, so each launch reschedules instead of adding alarms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (AlarmManager.INTERVAL_DAY), pendingIntent);
    }
}
