/*
 * Checks the policy screen through the hooks Robolectric exposes. The WebViewClient that the
 * activity installs is fetched from the shadow, and its callbacks are called by hand, because no
 * page is really fetched. Each test gets a fresh activity from setup, so dialogs and toasts are
 * read as the latest ones shown.
 */
package com.norvolia.weatherforecast.Weathertemperature.weatherlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WeatherForecastTempratureLive_PrivacyPolicyActivityTest {
    /**
     * The URL the activity must load first; the tests also hand it to the client as the page that
     * finished or failed.
     */
    private static final String POLICY = "https://privacy.example/privacy-policy.html";

    private WeatherForecastTempratureLive_PrivacyPolicyActivity activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void openThePolicyScreen() {
        activity = Robolectric.setupActivity(WeatherForecastTempratureLive_PrivacyPolicyActivity.class);
        webView = activity.findViewById(R.id.webView);
        // Fetched after setup, so it is the client that onCreate set; calling it drives the
        // activity's page callbacks.
        client = shadowOf(webView).getWebViewClient();
    }

    @Test
    public void opensThePolicyUnderTheToolbarAndDismissesLoadingWhenThePageFinishes() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Privacy Policy", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(POLICY, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Loading...", shadowOf(loading).getMessage().toString());
        assertTrue(loading.isShowing());

        // No page ever loads under Robolectric, so the test reports the finish to the client
        // itself.
        client.onPageFinished(webView, POLICY);

        assertFalse(loading.isShowing());
    }

    @Test
    public void linkLoadsInTheSameWebView() {
        String link = "https://privacy.example/terms.html";

        // True means the activity loads the link in this WebView instead of letting the system
        // hand it elsewhere.
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loadErrorShowsToastAndErrorDialogThatOkCloses() {
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", POLICY);

        assertEquals("Oh no! net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(error).getMessage().toString());
        assertTrue(error.isShowing());

        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's listener and the dismiss run from posted messages, so the looper must run
        // before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(error.isShowing());
    }

    @Test
    public void backStepsThroughTheHistoryAndTheUpArrowLeavesWhenItIsEmpty() {
        ShadowWebView engine = shadowOf(webView);
        engine.pushEntryToHistory(POLICY);
        engine.pushEntryToHistory("https://privacy.example/terms.html");

        // With two history entries canGoBack is true, so back steps one page and the activity
        // stays open.
        activity.onBackPressed();

        assertEquals(1, engine.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // The up arrow does not call goBack, since the count stays at 1; it finishes the activity
        // instead.
        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertEquals(1, engine.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
