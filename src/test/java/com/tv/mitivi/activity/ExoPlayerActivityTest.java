/*
 * Robolectric tests of the stream player, opened the way a channel tile opens it. The play helper
 * captures the intent that setRecyclerClickData starts, builds the player from it and runs the
 * looper past the delayed prepare. Tests then check the MIME type and DRM choice per source type,
 * and the failures on a device without Widevine or without a network. They also cover the
 * full-screen and close buttons, touch-slide volume and brightness with their clamping, and pause
 * and release through the lifecycle.
 */
package com.tv.mitivi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.MimeTypes;
import com.tv.mitivi.R;
import com.tv.mitivi.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ExoPlayerActivityTest {

    /**
     * Opens the player as a tile does, and lets the delayed prepare run.
     */
    private static ActivityController<ExoPlayerActivity> play(String sourceType, String url) {
        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class);
        // The unstarted activity serves only as the context that starts the player; the shadow
        // keeps the intent so the real extras are used.
        MyApplication.setRecyclerClickData(controller.get(), sourceType, url);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        controller = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup();
        // The checks that follow read the player, so they depend on this one second of looper time
        // covering the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    @Test
    public void m3u8PlaysAsHlsAndAnyOtherTypeAsDashWithDrm() {
        ExoPlayerActivity activity = play("m3u8", "https://streams.example/live/news24/index.m3u8").get();
        // An m3u8 source gets the HLS MIME type, the URL unchanged, and no DRM session manager.
        assertEquals(MimeTypes.APPLICATION_M3U8, activity.player.getCurrentMediaItem().playbackProperties.mimeType);
        assertEquals("https://streams.example/live/news24/index.m3u8", activity.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertNull(activity.drmSessionManager);

        // Any other type, dash here, gets the MPD MIME type and a DRM session manager.
        activity = play("dash", "https://streams.example/live/world/manifest.mpd").get();
        assertEquals(MimeTypes.APPLICATION_MPD, activity.player.getCurrentMediaItem().playbackProperties.mimeType);
        assertNotNull(activity.drmSessionManager);
    }

    /**
     * A device whose MediaDrm has no Widevine.
     */
    @Implements(MediaDrm.class)
    public static class ShadowMediaDrmWithoutWidevine {
        /**
         * Replacing the constructor makes every scheme UUID throw, as on a device that lacks the
         * scheme.
         */
        @Implementation
        protected void __constructor__(UUID uuid) throws UnsupportedSchemeException {
            throw new UnsupportedSchemeException("no Widevine");
        }
    }

    @Test
    @Config(shadows = ShadowMediaDrmWithoutWidevine.class)
    public void dashWithoutWidevineSaysSoAndOnlyBackWorks() {
        ExoPlayerActivity activity = play("dash", "https://streams.example/live/world/manifest.mpd").get();
        // The failure is reported in a toast and no player is made, yet the back image still
        // finishes the activity.
        assertEquals("This stream is not supported on this device", ShadowToast.getTextOfLatestToast());
        assertNull(activity.player);
        activity.binding.imgBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullScreenCloseAndTouchWorkTheControls() {
        ExoPlayerActivity activity = play("m3u8", "https://streams.example/a.m3u8").get();
        // The player opens landscape with the action bar hidden. One press of full screen gives
        // portrait, the bar and a height of 220 dp cast to int, e.g. 440 px at density 2. A second
        // press restores match_parent.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.binding.llActionBar.getVisibility());

        activity.btnFullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.binding.llActionBar.getVisibility());
        assertEquals((int) (220 * activity.getResources().getDisplayMetrics().density), activity.playerView.getLayoutParams().height);
        activity.btnFullScreen.performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.playerView.getLayoutParams().height);

        // The volume bar is shown by hand so that close can be seen hiding it together with the
        // controller.
        activity.mVolumeProgressView.setVisibility(View.VISIBLE);
        activity.btnClose.performClick();
        assertFalse(activity.playerView.isControllerVisible());
        assertEquals(View.GONE, activity.mVolumeProgressView.getVisibility());
        // A plain touch on the activity brings the controller back.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(activity.playerView.isControllerVisible());
    }

    /**
     * Slides up on the given half of the controller, in three moves.
     */
    private static void slideUp(ExoPlayerActivity activity, boolean rightHalf) {
        View surface = activity.playerView.findViewById(R.id.rlController);
        // A quarter or three quarters of the controller's width picks the left or right half.
        float x = rightHalf ? surface.getWidth() * 0.75f : surface.getWidth() * 0.25f;
        long time = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 300, 0));
        // After a down at y 300, the moves go to 250, 200 and 150, stamped 50, 100 and 150 ms
        // after the down, so each step is a 50 px rise.
        for (int y = 250; y >= 150; y -= 50) {
            surface.dispatchTouchEvent(MotionEvent.obtain(time, time + 300 - y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
    }

    @Test
    public void verticalSlideChangesVolumeOnTheRightAndBrightnessOnTheLeft() {
        ExoPlayerActivity activity = play("m3u8", "https://streams.example/a.m3u8").get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 2 so it has room to rise. A right-side slide must raise it and show the
        // volume bar, while the window brightness stays negative, the platform's value for no
        // override.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        slideUp(activity, true);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 2);
        assertEquals(View.VISIBLE, activity.mVolumeProgressView.getVisibility());
        assertTrue(activity.getWindow().getAttributes().screenBrightness < 0);

        slideUp(activity, false);
        // A left-side slide sets a window brightness above one half and shows the brightness bar.
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.5f);
        assertEquals(View.VISIBLE, activity.mLightProgressView.getVisibility());
    }

    @Test
    public void slidesAreClampedToTheirRanges() {
        ExoPlayerActivity activity = play("m3u8", "https://streams.example/a.m3u8").get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Deltas far past either end pin the volume to 0 and the stream maximum, and the
        // brightness to 0 and 1.
        activity.slideToChangeVolume(100000);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.slideToChangeVolume(-100000);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.slideToChangeBrightness(100000);
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0);
        activity.slideToChangeBrightness(-100000);
        assertEquals(0f, activity.getWindow().getAttributes().screenBrightness, 0);
    }

    @Test
    public void pauseStopsPlayingAndDestroyReleases() {
        ActivityController<ExoPlayerActivity> controller = play("m3u8", "https://streams.example/a.m3u8");
        // The prepare leaves playWhenReady on. Pausing the activity clears it, and after stop and
        // destroy the released player reports STATE_IDLE.
        assertTrue(controller.get().player.getPlayWhenReady());
        controller.pause();
        assertFalse(controller.get().player.getPlayWhenReady());
        controller.stop().destroy();
        assertEquals(Player.STATE_IDLE, controller.get().player.getPlaybackState());
    }

    @Test
    public void withoutAConnectionOnlyBackWorks() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity look offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Built directly with the extras a tile sends, the player activity shows a toast, makes no
        // player, and leaves only back working.
        ExoPlayerActivity activity = Robolectric.buildActivity(ExoPlayerActivity.class,
                new Intent().putExtra("streamURL", "https://streams.example/a.m3u8").putExtra("source_type", "m3u8")).setup().get();
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertNull(activity.player);
        activity.binding.imgBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
