/*
 * Follows the real path to the main screen: the splash, with location already granted, runs its
 * timers, and the intent it fires is then started as the host would start it.
 */
package com.norvolia.weatherforecast.Weathertemperature.weatherlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WeatherForecastTempratureLive_MainActivityTest {

    @Test
    public void screenThatTheSplashOpensShowsItsLayout() throws Exception {
        Activity splash = WeatherForecastTempratureLive_SplashActivityTest.open(true);
        // Eight seconds passes the seven-second splash wait, and the ad close posted after show()
        // runs in the same idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        Activity main = WeatherForecastTempratureLive_TermsAndConditionsActivityTest.start(shadowOf(splash).getNextStartedActivity());

        assertEquals(WeatherForecastTempratureLive_MainActivity.class, main.getClass());
        // A single child under android.R.id.content shows that setContentView ran.
        assertEquals(1, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());
    }
}
