/*
 * Shows a privacy policy page inside a WebView under a toolbar with an up arrow, and keeps a
 * loading dialog on screen until a page finishes. The WebViewClient keeps link clicks inside the
 * view, closes the loading dialog when a page finishes, and reports load errors with a toast and
 * an alert. Both the back key and the up arrow first step back through the WebView's history, and
 * leave the screen only when there is nothing left to go back to.
 */
package com.norvolia.weatherforecast.Weathertemperature.weatherlive;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;

public class WeatherForecastTempratureLive_PrivacyPolicyActivity extends AppCompatActivity {
    private Toolbar WeatherForecastTemperatureLive_mToolbar;
    WebView WeatherForecastTemperatureLive_webView;
    /**
     * Log tag built from the class's simple name and used by all the WebViewClient callbacks
     * below.
     */
    private String WeatherForecastTemperatureLive_TAG = WeatherForecastTempratureLive_PrivacyPolicyActivity.class.getSimpleName();
    /**
     * Created and shown in onCreate; the first finished page dismisses it.
     */
    private ProgressDialog WeatherForecastTemperatureLive_progressDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ads SDK is initialized with the app id from resources before any layout is set.
        MobileAds.initialize(this, getResources().
                getString(R.string.Amaravatiweather_app_id));
        setContentView(R.layout.weatherforecasttemperaturelive_activity_privacy);

        WeatherForecastTemperatureLive_mToolbar = findViewById(R.id.toolbar);
        WeatherForecastTemperatureLive_webView = findViewById(R.id.webView);

        // The toolbar becomes the action bar here, and getSupportActionBar below depends on that;
        // without this call those lines would have no bar to configure.
        setSupportActionBar(WeatherForecastTemperatureLive_mToolbar);
        WeatherForecastTemperatureLive_mToolbar.setTitle("Privacy Policy");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Scripts on the loaded policy page are allowed to run.
        WeatherForecastTemperatureLive_webView.getSettings().setJavaScriptEnabled(true);
        WeatherForecastTemperatureLive_webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // A single dialog is built once and reused by every error callback, and each error
        // overwrites its title, message and button.
        final AlertDialog errorDialog = new AlertDialog.Builder(this).create();
        // Shown before the page load starts, so the user sees it for the whole first load.
        WeatherForecastTemperatureLive_progressDialog = ProgressDialog.show
                (WeatherForecastTempratureLive_PrivacyPolicyActivity.this, "Privacy Policy", "Loading...");
        WeatherForecastTemperatureLive_webView.setWebViewClient(new WebViewClient() {
            // Loading the URL in this view and returning true keeps each followed link inside this
            // WebView instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(WeatherForecastTemperatureLive_TAG, "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                Log.i(WeatherForecastTemperatureLive_TAG, "Finished loading URL: " + url);
                // onPageFinished can run once per page or redirect. The isShowing check makes
                // every call after the first dismissal do nothing.
                if (WeatherForecastTemperatureLive_progressDialog.isShowing())
                    WeatherForecastTemperatureLive_progressDialog.dismiss();
            }

            // This four-argument callback gets the error as a description string, and that same
            // text goes to both the toast and the dialog.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(WeatherForecastTemperatureLive_TAG, "Error: " + description);
                Toast.makeText(WeatherForecastTempratureLive_PrivacyPolicyActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                errorDialog.setTitle("Error");
                errorDialog.setMessage(description);
                // The OK handler is empty, so pressing it only closes the dialog.
                errorDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                errorDialog.show();
            }
        });
        // The policy page loads from this fixed address. The overview and wide-viewport settings
        // below make the page fit the screen width when it opens.
        WeatherForecastTemperatureLive_webView.loadUrl("https://privacy.example/privacy-policy.html");
        WeatherForecastTemperatureLive_webView.getSettings().setLoadWithOverviewMode(true);
        WeatherForecastTemperatureLive_webView.getSettings().setUseWideViewPort(true);
        WeatherForecastTemperatureLive_webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WeatherForecastTemperatureLive_webView.setScrollbarFadingEnabled(false);
    }

    /**
     * The up arrow goes through onBackPressed, so it steps back through the WebView history
     * exactly as the back key does.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {
        // For example, after following two links inside the policy, the first two presses return
        // to the earlier pages and a third closes the screen.
        if (WeatherForecastTemperatureLive_webView.canGoBack()) {
            WeatherForecastTemperatureLive_webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
