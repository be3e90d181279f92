/*
 * Tests the terms gate that the manifest launches. It also supplies launch, start and nextStarted,
 * which the other test classes reuse to follow screens as the system would. Preferences persist
 * across launches within one test, so a second launch shows whether acceptance was stored.
 */
package com.norvolia.weatherforecast.Weathertemperature.weatherlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherForecastTempratureLive_TermsAndConditionsActivityTest {

    /** Starts the activity that the manifest names as the launcher, as the home screen would. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the manifest's launcher entry, so the test follows whatever class it names rather
        // than a fixed one.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that an intent names, as the host would. */
    static Activity start(Intent intent) throws Exception {
        // Only explicit intents work: the target is resolved from the component name, and
        // asSubclass fails at once if it is not an Activity.
        Class<? extends Activity> target = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the activity's onCreate logic has already run
        // when this returns.
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    static Class<?> nextStarted(Activity activity) throws Exception {
        // Takes the intent off the shadow's queue, so a second call sees the next one or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchShowsTheGateAndOpensNothing() throws Exception {
        Activity activity = launch();

        assertEquals(WeatherForecastTempratureLive_TermsAndConditionsActivity.class, activity.getClass());
        CheckBox checkBox = activity.findViewById(R.id.checkBox);
        assertEquals(View.VISIBLE, checkBox.getVisibility());
        assertFalse(checkBox.isChecked());
        assertEquals("Privacy Policy / Terms & Conditions", ((TextView) activity.findViewById(R.id.textLink)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.letsGoBtn).getVisibility());
        // Nothing started means that on first run the gate waits for the user.
        assertNull(nextStarted(activity));
    }

    @Test
    public void letsGoWithTheBoxUntickedSetsTheErrorAndOpensNothing() throws Exception {
        Activity activity = launch();

        activity.findViewById(R.id.letsGoBtn).performClick();

        assertEquals("Please accept Terms & Conditions", ((CheckBox) activity.findViewById(R.id.checkBox)).getError().toString());
        assertNull(nextStarted(activity));
        // A fresh launch that still opens nothing proves the failed attempt stored no acceptance.
        assertNull(nextStarted(launch()));
    }

    @Test
    public void letsGoWithTheBoxTickedOpensSplashAndLaterLaunchesGoStraightThere() throws Exception {
        Activity activity = launch();

        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        activity.findViewById(R.id.letsGoBtn).performClick();

        assertEquals(WeatherForecastTempratureLive_SplashActivity.class, nextStarted(activity));
        // The second launch goes straight to the splash, so the acceptance was saved.
        assertEquals(WeatherForecastTempratureLive_SplashActivity.class, nextStarted(launch()));
    }

    @Test
    public void linkTextOpensThePrivacyPolicy() throws Exception {
        Activity activity = launch();

        activity.findViewById(R.id.textLink).performClick();

        assertEquals(WeatherForecastTempratureLive_PrivacyPolicyActivity.class, nextStarted(activity));
    }
}
