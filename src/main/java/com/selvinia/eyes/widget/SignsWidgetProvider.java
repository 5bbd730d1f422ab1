/*
 * Updates every placed widget: it schedules AlarmReceiver's recurring alarm, then builds one
 * widget_layout view whose logo tap starts an activity found by class name at runtime, and applies
 * that view to all given IDs.
 */
package com.selvinia.eyes.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.selvinia.eyes.service.wg.AlarmReceiver;

public class SignsWidgetProvider extends AppWidgetProvider {

	public static final String DEBUG_TAG = "TutWidgetProvider";

	String AppName = "Motivation Quotes";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		AlarmReceiver.setRecurringAlarm(context);
		
		Intent intent = null;
		
		try {
			// If this class cannot be loaded, the stack trace is printed and intent stays null.
			intent = new Intent(context, Class.forName("com.obraria.brokenscreen.fungame.TapperAppActivity"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, 0);

		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
				R.layout.widget_layout);

		updateViews.setOnClickPendingIntent(R.id.logo, pendingIntent);

		// The same views go to every ID in the array.
		appWidgetManager.updateAppWidget(appWidgetIds, updateViews);

	}
}
