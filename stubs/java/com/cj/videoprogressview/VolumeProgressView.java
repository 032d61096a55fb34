package com.cj.videoprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the volume bar: a gray vertical bar filled from the bottom to the level (0 to 1)
 * in white.
 */
public class VolumeProgressView extends View {
    final Paint paint = new Paint();
    private float progress;

    public VolumeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        paint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Progress 0.25 on a 100-pixel-high view fills y 75 to 100; values outside 0 to 1 are not
        // clamped.
        canvas.drawRect(0, getHeight() * (1 - progress), getWidth(), getHeight(), paint);
    }
}
