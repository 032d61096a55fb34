/*
 * Test helper that runs a Python stub server and lets tests wait for the app's replies. start()
 * stops any earlier run, so each test starts on fresh data. The login helpers drive LoginActivity,
 * while waitFor and next pump the Robolectric main looper until a condition holds or a screen is
 * started.
 */
package com.tv.mitivi.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Runs stubs/server.py on the port that the build points APIService at, logs in through the login
 * screen and waits for the app's replies to reach the main thread.
 */
public final class StubServer {
    /**
     * One server at a time; start() replaces it and stop() sets it back to null.
     */
    private static Process process;

    /**
     * Starts the server afresh on the shipped data, changed by the test's own call when it gives
     * one.
     */
    public static void start(Change change) throws Exception {
        // Waiting for the old process to exit frees the port before the new one binds it.
        stop();
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        if (change != null) {
            change.apply(data);
        }
        File file = File.createTempFile("stub-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // There is no default; if stub.port is unset, ProcessBuilder.start throws on the null
        // argument.
        String port = System.getProperty("stub.port");
        process = new ProcessBuilder("python3", "stubs/server.py", port, file.getPath())
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Tries to connect up to 100 times, 50 ms apart (about 5 seconds); any connect failure is
        // retried.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", Integer.parseInt(port))) {
                return;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
        throw new AssertionError("stub server did not start");
    }

    public static void stop() throws InterruptedException {
        if (process != null) {
            process.destroy();
            process.waitFor();
            process = null;
        }
    }

    /**
     * Gives the shipped user with the expired plan a paid plan that runs for another month.
     */
    public static void startWithActivePlan() throws Exception {
        // Index 1 of users is the entry edited; the date is written as ISO text by
        // LocalDate.toString().
        start(data -> data.getJSONArray("users").getJSONObject(1)
                .put("expiry_date", java.time.LocalDate.now().plusMonths(1).toString()));
    }

    /**
     * Opens the login screen on device "device-1", waits for its messaging token and fills in the
     * given fields.
     */
    public static LoginActivity open(String mobileNo, String password) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // waitFor idles the main looper so the token callback can run; the fields are filled only
        // after it has.
        waitFor(() -> activity.token != null);
        activity.binding.etMobileNo.setText(mobileNo);
        activity.binding.etPassword.setText(password);
        return activity;
    }

    public static LoginActivity login(String mobileNo, String password) throws Exception {
        LoginActivity activity = open(mobileNo, password);
        activity.binding.btnLogin.performClick();
        return activity;
    }

    /**
     * Waits for the activity to open another screen and returns the intent, which it takes off
     * the list of started activities.
     */
    public static Intent next(Activity activity) throws Exception {
        // Peeking first leaves the list alone while waiting; only the final get removes the
        // intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep and a main-looper idle (about 5 seconds); the idle
        // runs callbacks posted to the main thread, such as replies.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last check turns a timeout into a failed test rather than a silent return.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Lets a test edit the parsed data before it is written; any exception passes out of start().
     */
    public interface Change {
        void apply(JSONObject data) throws Exception;
    }
}
