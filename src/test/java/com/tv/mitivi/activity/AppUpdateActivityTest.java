/*
 * Robolectric tests of the version check that the login screen runs. When the served version code
 * is 2, the login screen starts the update screen with an apk_url extra; default data starts
 * nothing. The update test then drives that screen by remote key and click, and checks that the
 * download waits for the storage permission result before it is queued once for the same URL.
 */
package com.tv.mitivi.activity;

import static com.tv.mitivi.activity.StubServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import com.tv.mitivi.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateActivityTest {

    @Test
    public void newerVersionOpensUpdateThatDownloadsOnceStorageIsGranted() throws Exception {
        // The lambda changes the served data so its version code is 2, which the check takes as a
        // newer build.
        StubServer.start(data -> data.put("version_code", 2));
        Intent intent = next(StubServer.open("", ""));
        assertEquals(AppUpdateActivity.class.getName(), intent.getComponent().getClassName());
        String apkUrl = intent.getStringExtra("apk_url");
        assertTrue(apkUrl.endsWith("/app-release.apk"));

        AppUpdateActivity activity = Robolectric.buildActivity(AppUpdateActivity.class, intent).setup().get();
        // DPAD_UP moves the highlight onto the update button, and the focus and white text show
        // it.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
        assertTrue(activity.binding.btnUpdateApp.isFocusable());
        assertEquals(Color.WHITE, activity.binding.btnUpdateApp.getCurrentTextColor());

        activity.binding.btnUpdateApp.performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // No request yet: the click only asked for the permission.
        assertEquals(0, downloads.getRequestCount());

        shadowOf(activity.getApplication()).grantPermissions(asked);
        // The result is delivered by hand with the app's storage request code, and only this
        // queues the download.
        activity.onRequestPermissionsResult(MyApplication.STORAGE_PERMISSION_CODE, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, downloads.getRequestCount());
        assertEquals(apkUrl, shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void sameVersionOpensNothing() throws Exception {
        StubServer.start(null);
        LoginActivity activity = StubServer.open("", "");
        // The hidden progress bar shows the check has finished, so a null next activity means
        // nothing was started rather than not yet.
        StubServer.waitFor(() -> activity.binding.progressBar.getVisibility() == View.GONE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
