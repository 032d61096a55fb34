/*
 * Drives the sign-up screen under Robolectric against the stub server: the helper builds the
 * activity, fills every field and clicks the button, and the tests judge the outcome by the latest
 * toast and whether the activity is finishing. A new number registers once and is refused the
 * second time, and an empty name is refused before anything is sent.
 */
package com.tv.mitivi.activity;

import static com.tv.mitivi.activity.StubServer.next;
import static com.tv.mitivi.activity.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    /**
     * Email and password are fixed, so only name and mobile number vary; waiting for the server's
     * reply is left to the caller.
     */
    private static SignUpActivity signUp(String name, String mobileNo) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        activity.binding.etName.setText(name);
        activity.binding.etEmail.setText("asha@example.com");
        activity.binding.etMobileNo.setText(mobileNo);
        activity.binding.etPassword.setText("secret1");
        activity.binding.btnSignUp.performClick();
        return activity;
    }

    @Test
    public void aNewMobileNoSignsUpOnceAndLogsInToThePlans() throws Exception {
        StubServer.start(null);
        SignUpActivity activity = signUp("Asha", "9000000010");
        waitFor(activity::isFinishing);
        assertEquals("Sign Up Successful, please login", ShadowToast.getTextOfLatestToast());

        SignUpActivity again = signUp("Asha", "9000000010");
        waitFor(() -> "Mobile No already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // The stored account then logs in through the login screen with the same password and is
        // routed to PurchasePlanActivity.
        assertEquals(PurchasePlanActivity.class.getName(),
                next(StubServer.login("9000000010", "secret1")).getComponent().getClassName());
    }

    @Test
    public void anEmptyFieldIsRefused() {
        // No server is started and nothing is awaited, so the refusal toast must already be shown
        // when the click returns.
        SignUpActivity activity = signUp("", "9000000011");
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
