/*
 * Shows one fixed layout as its whole content and keeps no state; nothing in it reads intents or
 * starts other screens.
 */
package com.norvolia.weatherforecast.Weathertemperature.weatherlive;

import android.app.Activity;
import android.os.Bundle;

/**
 * The main screen that the splash opens.
 */
public class WeatherForecastTempratureLive_MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weatherforecasttemperaturelive_activity_main);
    }
}
