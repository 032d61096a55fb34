package com.cj.videoprogressview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Stand-in for the brightness bar: a vertical bar filled to the level in yellow.
 */
public class LightProgressView extends VolumeProgressView {
    public LightProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the fill colour differs from the volume bar.
        paint.setColor(Color.YELLOW);
    }
}
