/*
 * Drives the splash screen's location-permission branches and its timed hand-off to the main
 * screen. The tests set the permission through the shadow application and package manager. They
 * answer the request by calling onRequestPermissionsResult directly and move time only by running
 * the main looper, so the seven-second delay is checked to the millisecond. open and
 * assertOpensMain are shared with the other test classes.
 */
package com.norvolia.weatherforecast.Weathertemperature.weatherlive;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WeatherForecastTempratureLive_SplashActivityTest {
    private static final String[] LOCATION = {ACCESS_FINE_LOCATION};

    /**
     * Granting before setup makes the activity skip its request. Either way the queue of started
     * activities is then emptied, so later checks see only what the splash starts.
     */
    static WeatherForecastTempratureLive_SplashActivity open(boolean granted) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        WeatherForecastTempratureLive_SplashActivity activity = Robolectric.setupActivity(WeatherForecastTempratureLive_SplashActivity.class);
        shadowOf(activity).clearNextStartedActivities(); // the host's permission prompt
        return activity;
    }

    /**
     * 7 s after start, not before, a loaded interstitial shows and the main screen opens once it is
     * closed; with no ad loaded the main screen opens at once.
     */
    static void assertOpensMain(WeatherForecastTempratureLive_SplashActivity activity, long start, boolean adLoaded) throws Exception {
        // A fresh stub that never loaded makes isLoaded false, which reaches the no-ad branch
        // without changing the app.
        if (!adLoaded) activity.WeatherForecastTemperatureLive_mInterstitialAd = new InterstitialAd(activity);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Idles to 1 ms before start + 7000. For example, start 100 and uptime 150 idles 6949 ms,
        // leaving uptime at 7099 with the delayed task still pending.
        looper.idleFor(Duration.ofMillis(start + 6999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Runs the task due at start + 7000; with an ad loaded, that task only shows the ad.
        looper.runOneTask();
        if (adLoaded) {
            // The stub's show() clears loaded and posts onAdClosed, so the main screen must wait
            // for that close.
            assertFalse(activity.WeatherForecastTemperatureLive_mInterstitialAd.isLoaded());
            assertNull(shadowOf(activity).peekNextStartedActivity());
            looper.idle();
        }
        assertEquals(WeatherForecastTempratureLive_MainActivity.class,
                WeatherForecastTempratureLive_TermsAndConditionsActivityTest.nextStarted(activity));
    }

    @Test
    public void grantedAlreadyWaitsSevenSecondsThenOpensMainAfterTheAdOrAtOnceWithout() throws Exception {
        for (boolean adLoaded : new boolean[]{true, false}) {
            // Taken before open, so the delay, posted later, cannot fall due before start + 7000.
            long start = SystemClock.uptimeMillis();
            WeatherForecastTempratureLive_SplashActivity activity = open(true);

            assertNull(shadowOf(activity).getLastRequestedPermission());
            assertOpensMain(activity, start, adLoaded);
        }
    }

    @Test
    public void asksForLocationAndAGrantAnswerStartsTheSameWait() throws Exception {
        for (boolean adLoaded : new boolean[]{true, false}) {
            WeatherForecastTempratureLive_SplashActivity activity = open(false);
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(200, request.requestCode);
            assertArrayEquals(LOCATION, request.requestedPermissions);
            // Eight idle seconds with no answer must start nothing: the wait begins only after a
            // grant.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            assertNull(shadowOf(activity).peekNextStartedActivity());

            long start = SystemClock.uptimeMillis();
            activity.onRequestPermissionsResult(200, LOCATION, new int[]{PERMISSION_GRANTED});

            assertOpensMain(activity, start, adLoaded);
        }
    }

    @Test
    public void denialWithARationaleDueShowsADialogWhoseOkAsksAgain() {
        WeatherForecastTempratureLive_SplashActivity activity = open(false);
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // Set after the first request, so only the denial path sees the rationale as due.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);

        activity.onRequestPermissionsResult(200, LOCATION, new int[]{PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals("This permission is important to View the Current Location Weather.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The OK click reaches the dialog's listener through a posted message, so the looper must
        // run before the new request exists.
        shadowOf(Looper.getMainLooper()).idle();
        PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // Proves that a second request was made, not the first one read again.
        assertNotSame(first, again);
        assertEquals(200, again.requestCode);
        assertArrayEquals(LOCATION, again.requestedPermissions);
    }

    @Test
    public void denialForGoodOrAnEmptyAnswerOpensMainAtOnce() throws Exception {
        // An empty array, which the platform delivers when a request is cancelled, must take the
        // same path as a lasting denial.
        for (int[] answer : new int[][]{{PERMISSION_DENIED}, {}}) {
            WeatherForecastTempratureLive_SplashActivity activity = open(false);

            activity.onRequestPermissionsResult(200, LOCATION, answer);

            // No rationale is set here, so no dialog appears, and main opens with no looper run at
            // all.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(WeatherForecastTempratureLive_MainActivity.class,
                    WeatherForecastTempratureLive_TermsAndConditionsActivityTest.nextStarted(activity));
        }
    }
}
