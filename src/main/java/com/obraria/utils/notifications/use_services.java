/*
 * Builds a LaunchReminder, whose constructor schedules the daily reminder alarm.
 */
package com.obraria.utils.notifications;

import android.app.Activity;
import android.content.Context;

public class use_services {

	 public use_services(final Context mContext,final Activity mActivity) {
		 new LaunchReminder(mContext);
		
	}
}
