/*
 * Stores one boolean under a fixed key in a private preferences file. Any number of instances see
 * the same value, because each opens the file by the same name.
 */
package com.norvolia.weatherforecast.Weathertemperature.weatherlive;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the terms acceptance flag in the app's SharedPreferences, so that it outlives the activity.
 */
public class WeatherForecastTempratureLive_Preferenceconfig {
    private static final String WeatherForecastTemperatureLive_PREF_FILE = "WeatherForecastTemperatureLive_prefs";
    private static final String WeatherForecastTemperatureLive_PREF_STATUS = "WeatherForecastTemperatureLive_terms_accepted";

    private final SharedPreferences WeatherForecastTemperatureLive_preferences;

    public WeatherForecastTempratureLive_Preferenceconfig(Context context) {
        WeatherForecastTemperatureLive_preferences = context.getSharedPreferences(WeatherForecastTemperatureLive_PREF_FILE, Context.MODE_PRIVATE);
    }

    public void writeprefstatus(boolean status) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value.
        WeatherForecastTemperatureLive_preferences.edit().putBoolean(WeatherForecastTemperatureLive_PREF_STATUS, status).apply();
    }

    public boolean readprefstatus() {
        // Defaults to false, so a fresh install or cleared data reads as not accepted.
        return WeatherForecastTemperatureLive_preferences.getBoolean(WeatherForecastTemperatureLive_PREF_STATUS, false);
    }
}
