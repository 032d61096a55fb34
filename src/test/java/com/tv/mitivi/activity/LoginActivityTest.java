/*
 * Robolectric tests of the login screen against StubServer's users. Each user's plan decides
 * whether login ends on the plans screen or on home, and what is saved to preferences. They also
 * cover the server's error message, a login sent before the push token is known or while the
 * server is down, and the toasts for empty fields and sign-up. The remaining tests move the
 * remote-control highlight between fields and buttons, and show plan and device notices passed in
 * by intent, as a bottom sheet or, on a wide screen, as a dialog.
 */
package com.tv.mitivi.activity;

import static com.tv.mitivi.activity.StubServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tv.mitivi.R;
import com.tv.mitivi.preferences.SharedPreferencesUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void shippedUsersEndOnThePlansScreen() throws Exception {
        // With default data neither the trial user nor the expired user has a plan in force, so
        // both land on the plans screen and stay logged out.
        StubServer.start(null);
        LoginActivity activity = StubServer.login("9000000001", "trial123");
        assertEquals(PurchasePlanActivity.class.getName(), next(activity).getComponent().getClassName());
        SharedPreferencesUtility preferences = new SharedPreferencesUtility(activity);
        assertEquals("free_trial", preferences.getActivePlane());
        assertEquals("Trial User", preferences.getUserName());
        // The saved token is the one FirebaseMessaging hands out.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), preferences.getToken());
        assertFalse(preferences.getLogedIn());

        activity = StubServer.login("9000000002", "expired123");
        assertEquals(PurchasePlanActivity.class.getName(), next(activity).getComponent().getClassName());
        // The expired user also gets a toast, and the expiry date and plan status are stored for
        // the plans screen.
        assertEquals("Your plan has expired", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-01-31", preferences.getExpiryDate());
        assertEquals("1", preferences.getPlaneStatus());
        assertFalse(preferences.getLogedIn());
    }

    @Test
    public void activePlanOpensHomeAndKeepsTheUserLoggedIn() throws Exception {
        // startWithActivePlan gives the expired user a plan in force, so the same login opens
        // home, keeps the session and finishes the login screen.
        StubServer.startWithActivePlan();
        LoginActivity activity = StubServer.login("9000000002", "expired123");
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        SharedPreferencesUtility preferences = new SharedPreferencesUtility(activity);
        assertTrue(preferences.getLogedIn());
        assertEquals("2", preferences.getUserId());
        assertEquals("expired@example.com", preferences.getEmail());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        StubServer.start(null);
        LoginActivity activity = StubServer.login("9000000001", "wrong");
        // The reply arrives later, so the message is waited for rather than checked at once.
        StubServer.waitFor(() -> "Invalid Mobile No or Password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginBeforeTheTokenArrivesOrWithoutTheServerStillEnds() throws Exception {
        StubServer.start(null);
        // A fixed ANDROID_ID gives the login a device id to send.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Only create() runs, so token is still null when the button is pressed, and the login
        // must still go through.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).create().get();
        assertNull(activity.token);
        activity.binding.etMobileNo.setText("9000000001");
        activity.binding.etPassword.setText("trial123");
        activity.binding.btnLogin.performClick();
        assertEquals(PurchasePlanActivity.class.getName(), next(activity).getComponent().getClassName());

        // A network error ends the version check's and the login's wait, and says so.
        StubServer.stop();
        // The progress bar going away shows that the failed version check released the screen.
        LoginActivity offline = StubServer.open("9000000001", "trial123");
        StubServer.waitFor(() -> offline.binding.progressBar.getVisibility() == View.GONE);
        offline.binding.btnLogin.performClick();
        StubServer.waitFor(() -> "No Internet Connection!".equals(ShadowToast.getTextOfLatestToast()));
        // The failed login hides the progress bar again, so the screen stays usable.
        assertEquals(View.GONE, offline.binding.progressBar.getVisibility());
    }

    @Test
    public void emptyFieldsAndSignUpShowToasts() throws Exception {
        StubServer.start(null);
        // The mobile number is checked before the password, and each empty field gives its own
        // toast.
        LoginActivity activity = StubServer.login("", "secret");
        assertEquals("Please Enter Mobile No", ShadowToast.getTextOfLatestToast());
        activity = StubServer.login("9000000001", "");
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        // A click on sign-up only shows a toast; Enter on the highlighted sign-up opens
        // SignUpActivity further down.
        activity.binding.txtSignUp.performClick();
        assertEquals("Contact Your Distributor", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remoteMovesTheHighlightAndEnterLogsInOrOpensSignUp() throws Exception {
        StubServer.start(null);
        // The remote order runs mobile number, password, login button, sign-up. So two downs from
        // the start reach login, shown by white text on txtLogin.
        LoginActivity activity = StubServer.open("9000000003", "noplan123");
        KeyEvent enter = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER);
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
        assertEquals(Color.WHITE, activity.binding.txtLogin.getCurrentTextColor());
        activity.onKeyUp(KeyEvent.KEYCODE_ENTER, enter);
        assertEquals(PurchasePlanActivity.class.getName(), next(activity).getComponent().getClassName());
        // This user has no plan, so login ends on the plans screen with that toast.
        assertEquals("No active plan, please purchase a plan", ShadowToast.getTextOfLatestToast());

        // Down to sign up and back up: Enter posts the login and opens no sign-up screen.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
        activity.onKeyUp(KeyEvent.KEYCODE_ENTER, enter);
        assertEquals(PurchasePlanActivity.class.getName(), next(activity).getComponent().getClassName());

        // Past the login button down to sign up: Enter opens sign-up only.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
        // Black text on txtLogin shows the highlight has moved on to sign-up.
        assertEquals(Color.BLACK, activity.binding.txtLogin.getCurrentTextColor());
        activity.onKeyUp(KeyEvent.KEYCODE_ENTER, enter);
        assertEquals(SignUpActivity.class.getName(), next(activity).getComponent().getClassName());
        // The progress bar stays hidden, so no login was sent along with the sign-up.
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        // Back up past the login button to the password field: Enter does nothing.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
        activity.onKeyUp(KeyEvent.KEYCODE_ENTER, enter);
        // Enter on the password field sends nothing and starts nothing.
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void planNoticeShowsAToastAndDeviceNoticeABottomSheet() {
        // planCheck comes up as a toast, and deviceLoginStatus "0" as a bottom sheet whose close
        // image dismisses it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("planCheck", "Your plan is not active").putExtra("deviceLoginStatus", "0");
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertEquals("Your plan is not active", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomSheetDialog);
        dialog.findViewById(R.id.imgClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp")
    public void deviceNoticeOnAWideScreenIsADialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("deviceLoginStatus", "0");
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof BottomSheetDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnLogin).performClick();
        assertFalse(dialog.isShowing());
    }
}
