/*
 * Puts the first launch behind a terms checkbox. Until a stored flag is set, the splash screen
 * opens only from the button, and only while the box is ticked; passing that check sets the flag.
 * Once the flag is set, onCreate opens the splash straight away and the button is never wired. The
 * link text opens the privacy policy screen.
 */
package com.norvolia.weatherforecast.Weathertemperature.weatherlive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

public class WeatherForecastTempratureLive_TermsAndConditionsActivity extends Activity {

    TextView WeatherForecastTemperatureLive_textLink;
    Button WeatherForecastTemperatureLive_letsGoBtn;
    CheckBox WeatherForecastTemperatureLive_checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, getResources().
                getString(R.string.Amaravatiweather_app_id));
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.weatherforecasttemperaturelive_activity_terms_and_conditions);
        // A helper built for each onCreate, through which the stored acceptance flag is read and
        // written.
        final WeatherForecastTempratureLive_Preferenceconfig preferenceconfig = new WeatherForecastTempratureLive_Preferenceconfig(this);

        WeatherForecastTemperatureLive_checkBox = findViewById(R.id.checkBox);
        WeatherForecastTemperatureLive_textLink = findViewById(R.id.textLink);
        WeatherForecastTemperatureLive_letsGoBtn = findViewById(R.id.letsGoBtn);

        WeatherForecastTemperatureLive_textLink.setClickable(true);
        // The movement method lets the text take taps, and the click listener below opens the
        // policy screen.
        WeatherForecastTemperatureLive_textLink.setMovementMethod(LinkMovementMethod.getInstance());
        WeatherForecastTemperatureLive_textLink.setText("Privacy Policy / Terms & Conditions");

        WeatherForecastTemperatureLive_textLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(getApplicationContext(), WeatherForecastTempratureLive_PrivacyPolicyActivity.class));
            }
        });

        // The button gets a listener only while the flag is false.
        if(!preferenceconfig.readprefstatus()) {
            WeatherForecastTemperatureLive_letsGoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The splash is started before the flag is written, and this screen is not
                    // finished, so it stays beneath the splash. An unticked box only shows an
                    // error on the checkbox and leaves the flag false, so the next tap is checked
                    // again.
                    if (WeatherForecastTemperatureLive_checkBox.isChecked()) {
                        startActivity(new Intent(getApplicationContext(), WeatherForecastTempratureLive_SplashActivity.class));
                        preferenceconfig.writeprefstatus(true);
                    } else
                        WeatherForecastTemperatureLive_checkBox.setError("Please accept Terms & Conditions");
                }
            });
        }
        else
        {
            // When the flag was already set, the splash opens without any input from the user.
            // This screen is not finished here either.
            startActivity(new Intent(getApplicationContext(), WeatherForecastTempratureLive_SplashActivity.class));
        }
    }
}
