/*
 * Stores string settings in a private SharedPreferences file named settings. save applies in the
 * background, but later loads see the value at once.
 */
package com.rensania.tv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings.
 */
class Settings {

	private final SharedPreferences preferences;

	Settings(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	void save(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	String load(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}
}
