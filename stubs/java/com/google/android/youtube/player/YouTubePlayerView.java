package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the video player view, which no registry serves: an empty frame.
 */
public class YouTubePlayerView extends FrameLayout {
    /**
     * There is no initialize method, unlike the real player view.
     */
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
