package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Google Analytics v3 tracker, which no reachable registry serves. There is no
 * analytics server here: send() logs each hit's fields under the tag "EasyTracker" instead.
 */
public class EasyTracker {
	public static final String TAG = "EasyTracker";

	private static EasyTracker instance;

	public static EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void send(Map<String, String> hit) {
		Log.i(TAG, hit.toString());
	}
}
