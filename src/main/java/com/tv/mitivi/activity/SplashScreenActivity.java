/*
 * Routes each launch by the saved logged-in flag and then finishes, so pressing back on the next
 * screen leaves the app instead of returning here.
 */
package com.tv.mitivi.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tv.mitivi.R;
import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.preferences.SharedPreferencesUtility;

/**
 * Launcher. Opens the home screen for a logged-in user and the login screen otherwise.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.setDefaultTheme(SplashScreenActivity.this);
        setContentView(R.layout.activity_splash_screen);

        // MainActivity.logout sets this flag to false, so a user logged out there lands on the
        // login screen next time.
        if (new SharedPreferencesUtility(this).getLogedIn()) {
            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
        }
        finish();
    }
}
