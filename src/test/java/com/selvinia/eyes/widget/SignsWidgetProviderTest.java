/*
 * Robolectric test that adding a SignsWidgetProvider widget schedules a daily repeating alarm, and
 * that tapping the widget's logo starts TapperAppActivity.
 */
package com.selvinia.eyes.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.obraria.brokenscreen.fungame.TapperAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class SignsWidgetProviderTest {

	@Test
	public void addingTheWidgetSchedulesTheDailyAlarmAndItsLogoOpensTheGame() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// The shadow's createWidget runs the provider's update for the new id, which is where the
		// alarm and the logo's click are expected to be set up.
		int id = widgets.createWidget(SignsWidgetProvider.class, R.layout.widget_layout);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());

		// getViewFor gives the view built from the provider's last RemoteViews, so the click fires
		// the PendingIntent it set.
		widgets.getViewFor(id).findViewById(R.id.logo).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(TapperAppActivity.class.getName(), started.getComponent().getClassName());
	}
}
