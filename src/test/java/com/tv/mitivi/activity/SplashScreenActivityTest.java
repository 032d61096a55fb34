/*
 * Checks the splash screen's routing: with the logged-in flag unset it opens the login screen and
 * finishes, and once the flag is set a freshly built splash opens the main screen instead.
 */
package com.tv.mitivi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tv.mitivi.preferences.SharedPreferencesUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void opensLoginUntilLoggedInThenHome() throws Exception {
        StubServer.start(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The login screen itself opens as the launcher leaves it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.binding.btnLogin.isShown());

        // The flag goes into the app's shared preferences, so the second splash built below reads
        // it; the first splash only lends its context.
        new SharedPreferencesUtility(splash).setLogedIn(true);
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
