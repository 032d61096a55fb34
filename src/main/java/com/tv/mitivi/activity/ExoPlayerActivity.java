/*
 * Plays one stream, taking its URL and a source type from the launching intent. onCreate builds
 * the player through loadStreamData only when the network check passes, then wires the back, close
 * and fullscreen buttons, which need the controller views that loadStreamData looks up. Vertical
 * slides on the controller area go through MyGestureListener to change window brightness or the
 * music stream volume, and other touches on the activity toggle the controller. The lifecycle
 * methods pause playback on pause and stop, rebuild the player on resume and release it on
 * destroy.
 */
package com.tv.mitivi.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cj.videoprogressview.LightProgressView;
import com.cj.videoprogressview.VolumeProgressView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tv.mitivi.R;
import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.connection.NetworksInfo;
import com.tv.mitivi.databinding.ActivityExoPlayerBinding;
import com.tv.mitivi.utils.PlayerUtils;

public class ExoPlayerActivity extends AppCompatActivity {
    String DRM_LICENSE_URL;
    SimpleExoPlayer player;
    DefaultDrmSessionManager drmSessionManager;
    PlayerView playerView;
    String mFilePath, mSourceType;
    ActivityExoPlayerBinding binding;
    ImageView btnFullScreen, btnClose;
    /**
     * True after setLandscapeScreen and false after setPortraitScreen, and the fullscreen button
     * reads it to switch to the other layout.
     */
    boolean fullscreen = false;
    RelativeLayout mainControllerLy;
    /**
     * Set after the first loadStreamData, so only that first load forces landscape; rebuilds from
     * onResume keep the current orientation.
     */
    Boolean landscapeStatus = false;
    /**
     * Kept in step with the controller by the visibility listener set in loadStreamData, and read
     * by onTouchEvent to decide whether a touch hides or shows the controller.
     */
    Boolean isShowingController = false;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper; onDestroy clears every message it holds.
     */
    Handler handler = new Handler();
    GestureDetector mGestureDetector;
    LightProgressView mLightProgressView;
    VolumeProgressView mVolumeProgressView;
    /**
     * Volume and brightness captured at each touch-down; a slide adds its offset to these
     * baselines, not to the live values.
     */
    protected int mStreamVolume;
    protected float mBrightness;
    AudioManager mAudioManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.setDefaultTheme(ExoPlayerActivity.this);
        binding = ActivityExoPlayerBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        if (getIntent().getExtras() != null) {
            mFilePath = getIntent().getStringExtra("streamURL");

            mSourceType = getIntent().getStringExtra("source_type");

        }

        if (NetworksInfo.isConnected(this)) {
            loadStreamData();
        } else {
            Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        }

        clickListener();

    }


    private void clickListener() {
        binding.imgBack.setOnClickListener(v -> {
            onBackPressed();
        });

        // Player controls only exist once the stream has been loaded
        if (playerView == null) {
            return;
        }

        // Closing hides the controller and any brightness or volume indicator that a slide left
        // visible.
        btnClose.setOnClickListener(v -> {
            //set music progress bar status gone
            playerView.hideController();
            if (mLightProgressView.getVisibility() == View.VISIBLE) {
                mLightProgressView.setVisibility(View.GONE);
            }
            if (mVolumeProgressView.getVisibility() == View.VISIBLE) {
                mVolumeProgressView.setVisibility(View.GONE);
            }
        });

        // The flag follows the current layout, so each tap switches between portrait and
        // landscape.
        btnFullScreen.setOnClickListener(view -> {
            if (fullscreen) {
                setPortraitScreen();
            } else {
                setLandscapeScreen();
            }

        });

    }

    /**
     * Called from onCreate and again from onResume. Each call builds a new player and media source
     * and posts a new delayed prepare, and onResume releases the previous player before calling
     * it.
     */
    private void loadStreamData() {

        // Adaptive selection capped at standard definition, preferring English audio and subtitles
        // when the stream offers them.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        trackSelector.setParameters(trackSelector.getParameters().buildUpon()
                .setMaxVideoSizeSd()
                .setPreferredTextLanguage("en")
                .setPreferredAudioLanguage("en")
                .build());


        // The test ignores case, so "m3u8" or "M3U8" selects HLS with no DRM, and any other value
        // is played as DASH protected by Widevine.
        if (mSourceType.equalsIgnoreCase("m3u8")) {
            player = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).build();
        } else {

            // Bind to DRM License URL
            try {
                HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(DRM_LICENSE_URL,
                        new DefaultHttpDataSourceFactory(Util.getUserAgent(getApplicationContext(), getApplicationContext().getString(R.string.app_name))));

                // The session manager is built from the Widevine UUID and the HTTP license
                // callback; FrameworkMediaDrm.newInstance throws UnsupportedDrmException when the
                // device lacks Widevine.
                drmSessionManager = new DefaultDrmSessionManager(C.WIDEVINE_UUID, FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID), drmCallback, null);
                player = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).build();

            } catch (UnsupportedDrmException e) {
                // Without Widevine no player is built, and only back works, as with no connection.
                e.printStackTrace();
                Toast.makeText(this, "This stream is not supported on this device", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        playerView = binding.simplePlayer;
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING);
        playerView.hideController();
        playerView.setControllerVisibilityListener(visibility -> isShowingController = visibility == View.VISIBLE);


        btnFullScreen = playerView.findViewById(R.id.exo_fullscreen_icon);
        btnClose = playerView.findViewById(R.id.imgClose);
        mainControllerLy = playerView.findViewById(R.id.mainControllerLy);
        LinearLayout rlController = playerView.findViewById(R.id.rlController);
        mLightProgressView = playerView.findViewById(R.id.lpv);
        mVolumeProgressView = playerView.findViewById(R.id.vpv);
        // Brightness is read twice, here through the activity found by PlayerUtils and again below
        // from this window. MyGestureListener.onDown takes a fresh reading before any slide uses
        // it.
        mBrightness = PlayerUtils.scanForActivity(ExoPlayerActivity.this).getWindow().getAttributes().screenBrightness;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mGestureDetector = new GestureDetector(this, new MyGestureListener());
        mStreamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mBrightness = getWindow().getAttributes().screenBrightness;


        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(
                        getApplicationContext(),
                        Util.getUserAgent(getApplicationContext(), getApplicationContext().getString(R.string.app_name)));

        MediaSource videoSource;
        // This test must match the one above, because the DASH branch uses the DRM session manager
        // that only the non-HLS path creates.
        if (mSourceType.equalsIgnoreCase("m3u8")) {
            videoSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(mFilePath));

        } else {
            videoSource = new DashMediaSource.Factory(dataSourceFactory).setDrmSessionManager(drmSessionManager)
                    .createMediaSource(Uri.parse(mFilePath));
        }

        player.addListener(new PlayerEventListener());
        playerView.setPlayer(player);
        // RESIZE_MODE_FILL stretches the video to the view's bounds and ignores its aspect ratio.
        binding.simplePlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Preparing starts 1000 ms later on the main thread. The runnable reads the player field
        // when it runs, not when it is posted. onDestroy removes it if it has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                player.prepare(videoSource);
                player.setPlayWhenReady(true);
            }
        }, 1000);
        if (!landscapeStatus) setLandscapeScreen();
        landscapeStatus = true;

        // Touches on this area go only to the gesture detector and are consumed there, so
        // brightness and volume slides never reach the activity's onTouchEvent.
        rlController.setOnTouchListener((v, event) -> {
            mGestureDetector.onTouchEvent(event);
            return true;
        });
    }


    /**
     * Receives touches that no view consumed, and each event that arrives flips the controller.
     * When the controller is hidden, the brightness and volume indicators are cleared and the main
     * controller layout is forced visible before it is shown. Until loadStreamData has set up the
     * view, touches go straight to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (playerView == null) {
            return super.onTouchEvent(event);
        }
        if (isShowingController) {
            playerView.hideController();
        } else {
            mLightProgressView.setVisibility(View.GONE);
            mVolumeProgressView.setVisibility(View.GONE);
            mainControllerLy.setVisibility(View.VISIBLE);
            playerView.showController();
        }
        // The event also goes to the gesture detector, so its down and scroll tracking sees
        // touches outside the controller area.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Restores the action bar row and the system bars, locks portrait and gives the player a fixed
     * height of 220 dp in pixels, for example 440 px at density 2.0. The cast requires the player
     * view's parent to be a RelativeLayout.
     */
    private void setPortraitScreen() {
        binding.llActionBar.setVisibility(View.VISIBLE);
        btnFullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_open));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (getSupportActionBar() != null)
            getSupportActionBar().show();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) (220 * getApplicationContext().getResources().getDisplayMetrics().density);
        playerView.setLayoutParams(params);
        fullscreen = false;
    }

    /**
     * Hides the action bar row and, with sticky immersive flags, the status and navigation bars,
     * then locks landscape and lets the player fill its parent.
     */
    private void setLandscapeScreen() {
        binding.llActionBar.setVisibility(View.GONE);
        btnFullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_close));

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerView.setLayoutParams(params);
        fullscreen = true;
    }

    /**
     * Maps the slide distance to window brightness, so a slide of half the screen height changes
     * it by 1.0. With height 1080, a 270 px upward slide gives 2*270/1080 = 0.5, so a baseline of
     * 0.5 becomes 1.0; the result is clamped to 0..1.
     */
    protected void slideToChangeBrightness(float deltaY) {
        Window window = PlayerUtils.scanForActivity(ExoPlayerActivity.this).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int height = PlayerUtils.getScreenHeight(getApplicationContext(), false);

        // A window screenBrightness of -1 means no override, so the system level applies and the
        // slide starts from the middle of the range.
        if (mBrightness == -1.0f) {
            mBrightness = 0.5f;
        }
        float percent = (2 * deltaY / height * 1.0f);
        float brightness = mBrightness + percent;
        if (brightness < 0) {
            brightness = 0f;
        }
        if (brightness > 1.0f) {
            brightness = 1.0f;
        }

        //adjust view
        mLightProgressView.setProgress(brightness);
        attributes.screenBrightness = brightness;
        window.setAttributes(attributes);
    }

    /**
     * A slide of half the screen height spans the full volume range. With 15 steps and height
     * 1080, a 270 px upward slide adds 2*270/1080*15 = 7.5, so baseline 5 gives 12.5; the
     * indicator shows 12.5/15, but the cast truncates and step 12 is set.
     */
    protected void slideToChangeVolume(float deltaY) {
        final int streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int height = PlayerUtils.getScreenHeight(getApplicationContext(), false);
        float percent = 2 * deltaY / height * streamMaxVolume;
        float stepVolume = mStreamVolume + percent;
        if (stepVolume > streamMaxVolume) {
            stepVolume = streamMaxVolume;
        }
        if (stepVolume < 0) {
            stepVolume = 0;
        }

        //adjust view
        mVolumeProgressView.setProgress(stepVolume / streamMaxVolume);
        int realStep = (int) stepVolume;
        // Flag 0 changes the volume without showing the system volume UI or playing a sound.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, realStep, 0);
    }

    /**
     * Follows one slide from touch-down: onDown takes the volume and brightness baselines and
     * clears the mode, the first scroll event only picks the mode, and later scroll events apply
     * it.
     */
    protected class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        private boolean mFirstTouch;
        private boolean mChangeVolume;
        private boolean mChangeBrightness;

        @Override
        public boolean onDown(MotionEvent e) {
            mStreamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mBrightness = getWindow().getAttributes().screenBrightness;
            mFirstTouch = true;
            mChangeBrightness = false;
            mChangeVolume = false;
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null) return false;
            // e1 is the touch-down event, so deltaY is the total upward travel of the whole slide,
            // positive when the finger moves up. Applying it to the onDown baselines keeps
            // repeated scroll events from adding up.
            float deltaY = e1.getY() - e2.getY();
            if (mFirstTouch) {
                // A mostly vertical slide picks brightness on the left half and volume on the
                // right half. Each later move of the same slide applies the pick.
                if (Math.abs(distanceX) < Math.abs(distanceY)) {
                    mChangeBrightness = e1.getX() < playerView.getWidth() / 2f;
                    mChangeVolume = !mChangeBrightness;
                }
                // If the first move is mostly horizontal, both flags stay false and the rest of
                // the slide changes nothing.
                mFirstTouch = false;
            } else if (mChangeBrightness) {
                mLightProgressView.setVisibility(View.VISIBLE);
                slideToChangeBrightness(deltaY);
            } else if (mChangeVolume) {
                mVolumeProgressView.setVisibility(View.VISIBLE);
                slideToChangeVolume(deltaY);
            }
            return true;
        }

    }

    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {


        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The screen stays on only while play is requested and the state is ready or
            // buffering; idle, ended or paused playback lets it turn off.
            if ((playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED)
                    || !playWhenReady) {
                playerView.setKeepScreenOn(false);
            } else { // STATE_READY, STATE_BUFFERING
                playerView.setKeepScreenOn(true);
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Each of the three listed types is logged with the message of its own cause, and
            // other types fall through without a log.
            switch (error.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    Log.e("TEST", "TYPE_SOURCE: " + error.getSourceException().getMessage());
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    Log.e("TEST", "TYPE_RENDERER: " + error.getRendererException().getMessage());
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    Log.e("TEST", "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                    break;
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing play-when-ready pauses without unloading the media; onResume then replaces the
        // player.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player built in onCreate already exists when the first resume follows, so that
        // resume also stops, releases and rebuilds it. A prepare already posted reads the field
        // when it runs and so acts on the new player.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            loadStreamData();
        }
    }

    /**
     * Drops a prepare that has not run yet and releases the player when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
