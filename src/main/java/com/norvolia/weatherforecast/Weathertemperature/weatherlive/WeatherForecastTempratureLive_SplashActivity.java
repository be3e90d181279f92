/*
 * The interstitial is created and its first load requested in onCreate. The permission check there
 * either starts the timed wait at once or leaves it to onRequestPermissionsResult, which repeats
 * the same wait only after a grant. The ad field is the one object that both wait paths and
 * loadInterstitial share. Every path that leaves the screen starts the main screen and then
 * finishes this one, so the splash does not stay on the back stack.
 */
package com.norvolia.weatherforecast.Weathertemperature.weatherlive;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Asks for fine location, then waits a fixed 7 seconds. If an interstitial has loaded by then it
 * is shown; either way the main screen opens next. If location is refused for good, or the answer
 * comes back empty, the main screen opens at once.
 */
public class WeatherForecastTempratureLive_SplashActivity extends Activity {
    /**
     * The one interstitial object that the onCreate timer, the permission callback and
     * loadInterstitial all use.
     */
    public InterstitialAd WeatherForecastTemperatureLive_mInterstitialAd;

    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult, so that only this
     * request's answer drives navigation.
     */
    private static final int WeatherForecastTemperatureLive_REQUEST_ACCESSLOCATION = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, getResources().
                getString(R.string.Amaravatiweather_app_id));
        // The full-screen flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.weatherforecasttemperaturelive_activity_splash);

        WeatherForecastTemperatureLive_mInterstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before any loadAd call on this object.
        WeatherForecastTemperatureLive_mInterstitialAd.setAdUnitId(getResources().
                getString(R.string.Amaravatiweather_interstial));

        WeatherForecastTemperatureLive_mInterstitialAd.loadAd(new AdRequest.Builder().build());

        loadInterstitial();
        // When the permission is already granted, no result callback will ever arrive, so the wait
        // has to start right here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    WeatherForecastTemperatureLive_REQUEST_ACCESSLOCATION);

        } else {
            // The Handler is created on the UI thread, so the runnable also runs there after 7000
            // ms.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run()
                {
                    // If the ad has not loaded by the time the 7 seconds are up, the code does not
                    // wait any longer.
                    if (WeatherForecastTemperatureLive_mInterstitialAd.isLoaded())
                    {
                        WeatherForecastTemperatureLive_mInterstitialAd.show();
                        WeatherForecastTemperatureLive_mInterstitialAd.setAdListener(new AdListener()
                        {
                            @Override
                            public void onAdClosed()
                            {
                                super.onAdClosed();
                                // On this path, closing the ad is what moves on to the main
                                // screen. Until then the splash stays beneath the ad.
                                loadInterstitial();
                                startActivity(new Intent(getApplicationContext(), WeatherForecastTempratureLive_MainActivity.class));
                                finish();
                            }
                        });

                    }
                    else
                    {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                        loadInterstitial();
                        startActivity(new Intent(getApplicationContext(), WeatherForecastTempratureLive_MainActivity.class));
                        finish();
                    }
                }
            }, 7000);
        }
    }

    /**
     * Only one permission was requested, so grantResults[0] holds its answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults)
    {

        // If grantResults is empty, the request was cancelled and the main screen opens at once.
        if(requestCode==WeatherForecastTemperatureLive_REQUEST_ACCESSLOCATION && grantResults.length > 0)
        {
            if(grantResults[0]==PackageManager.PERMISSION_GRANTED)
            {
                // The same 7-second wait and ad-or-main-screen choice as in onCreate, run here
                // only after the user grants the permission.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {

                        if (WeatherForecastTemperatureLive_mInterstitialAd.isLoaded()) {
                            WeatherForecastTemperatureLive_mInterstitialAd.show();
                            WeatherForecastTemperatureLive_mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    loadInterstitial();
                                    startActivity(new Intent(getApplicationContext(), WeatherForecastTempratureLive_MainActivity.class));
                                    finish();
                                }
                            });

                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            loadInterstitial();
                            startActivity(new Intent(getApplicationContext(), WeatherForecastTempratureLive_MainActivity.class));
                            finish();
                        }
                    }
                }, 7000);
            }
            else if(grantResults[0]==PackageManager.PERMISSION_DENIED)
            {
                // This is true only when the user denied without choosing not to be asked again.
                // In that case the dialog explains the need and asks again, and the new answer
                // comes back to this method. When it is false, the main screen opens at once.
                if(ActivityCompat.shouldShowRequestPermissionRationale(WeatherForecastTempratureLive_SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION))
                {

                    AlertDialog.Builder builder=new AlertDialog.Builder(WeatherForecastTempratureLive_SplashActivity.this);

                    builder.setMessage("This permission is important to View the Current Location Weather.").setTitle(R.string.app_name);


                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                            // Asking again sends the new answer back into this method. This
                            // repeats until the user grants the permission or checks "don't ask
                            // again".
                            ActivityCompat.requestPermissions(WeatherForecastTempratureLive_SplashActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    WeatherForecastTemperatureLive_REQUEST_ACCESSLOCATION);

                        }
                    });

                    builder.show();

                }
                else
                {
                    // After a permanent denial, the main screen opens with no wait and no ad.
                    startActivity(new Intent(getApplicationContext(), WeatherForecastTempratureLive_MainActivity.class));
                    finish();
                }
            }
        }
        else if(requestCode==WeatherForecastTemperatureLive_REQUEST_ACCESSLOCATION)
        {
            startActivity(new Intent(getApplicationContext(), WeatherForecastTempratureLive_MainActivity.class));
            finish();
        }
    }

    /**
     * Back ends the app entirely: the task moves to the background, the process kills itself, and
     * System.exit runs, so back never returns to an earlier screen.
     */
    public void onBackPressed() {
        this.moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * Starts a new ad request on the shared object. It runs before each wait and again when each
     * path leaves.
     */
    private void loadInterstitial()
    {
        WeatherForecastTemperatureLive_mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
