/*
 * Handles each daily reminder broadcast. It reads the launch day of year stored in "PHOTO_PREFS"
 * and posts a notification only when more than seven days have passed since then. The notification
 * opens TapperAppActivity, uses one of five random titles, adds lights, vibration and sound, and
 * clears when tapped.
 */
package com.obraria.utils.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.obraria.brokenscreen.fungame.R;
import com.obraria.brokenscreen.fungame.TapperAppActivity;

import java.util.Calendar;

public class LaunchReminderReceiver extends BroadcastReceiver {
    Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must be set first, because isWeekHasPassed reads preferences through this field.
        mContext = context;
        if (isWeekHasPassed())
            notifiy(context);
    }

    private Boolean isWeekHasPassed() {
        Calendar cal = Calendar.getInstance();
        int currentDay = cal.get(Calendar.DAY_OF_YEAR);
        SharedPreferences prefs = mContext.getSharedPreferences("PHOTO_PREFS", Context.MODE_PRIVATE);
        // The value is stored as a decimal string. A missing key gives 0, which is treated as
        // never launched, and no notification is posted.
        int SavedDay = Integer.parseInt(prefs.getString("launch_day", "0"));
        if (SavedDay == 0)
            return false;
        Log.i("PhotoEffects", "saved day is not 0");
        // Within one year, saved day 100 and current day 108 give 8, so the result is true.
        // Current day 107 gives 7 and the result is false, and the same day gives 0.
        if (currentDay >= SavedDay) {
            Log.i("WhatsAppImoticons", "currentDay(" + currentDay + ") is BIGGER than SavedDay(" + SavedDay + ")");
            if ((currentDay - SavedDay) > 7) {
                return true;
            }
        } else// year changed
        {
            Log.i("WhatsAppImoticons", "currentDay(" + currentDay + ") is SMALLER than SavedDay(" + SavedDay + ")");
            // Across a year change: saved day 360 and current day 5 give (365 - 360) + 5 = 10 after
            // a 365-day year, which is more than 7, so the result is true.
            cal.add(Calendar.YEAR, -1);
            // getActualMaximum is read after stepping back one year, so the previous year's length
            // is used, 366 after a leap year.
            int days_passed = (cal.getActualMaximum(Calendar.DAY_OF_YEAR) - SavedDay) + currentDay;
            if (days_passed > 7) {
                return true;
            }
        }
        // Reached whenever the gap is seven days or less.
        return false;
    }

    public void notifiy(Context context) {
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, TapperAppActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        CharSequence tickerText = choichTitle(context);
        CharSequence contentTitle = tickerText;
        CharSequence contentText = context.getResources().getString(R.string.notification_text);

        Notification notification;

        // API 16 and above build with Notification.Builder. Older versions use the constructor
        // plus setLatestEventInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification.Builder(context)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pIntent)
                    .setAutoCancel(true)
                    .build();
        } else {
            notification = new Notification(R.drawable.ic_launcher, tickerText, System.currentTimeMillis());
            notification.setLatestEventInfo(context, contentTitle, contentText, pIntent);
        }
        // The OR keeps any defaults already set and adds lights, vibration and sound on both
        // paths.
        notification.defaults |= Notification.DEFAULT_LIGHTS |
                Notification.DEFAULT_VIBRATE |
                Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Id 0 is fixed, so a new reminder replaces one that is still shown.
        nm.notify(0, notification);
    }

    private String choichTitle(Context c) {
        String msg = "";
        // generateRandomBetween(1, 5) returns only 1 to 5, so one case always matches and msg
        // never stays empty.
        switch (generateRandomBetween(1, 5)) {
            case 1:
                msg = c.getResources().getString(R.string.notification_title1);
                break;

            case 2:
                msg = c.getResources().getString(R.string.notification_title2);
                break;

            case 3:
                msg = c.getResources().getString(R.string.notification_title3);
                break;

            case 4:
                msg = c.getResources().getString(R.string.notification_title4);
                break;

            case 5:
                msg = c.getResources().getString(R.string.notification_title5);
                break;

        }
        return msg;
    }

    private int generateRandomBetween(int x, int y) {
        // Math.random gives [0, 1). Times (5 - 1 + 1) that is [0, 5), the cast truncates it to 0
        // to 4, and adding 1 gives 1 to 5. For example, 0.99 gives 4.95, then 4, then 5.
        return (int) (Math.random() * (y - x + 1)) + x;
    }
}
