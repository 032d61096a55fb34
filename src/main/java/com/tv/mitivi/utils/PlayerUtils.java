/*
 * Static helpers for the player screens. The first walks a chain of context wrappers down to the
 * Activity behind it. The second reads the screen height, either from the resource display metrics
 * or, when the navigation bar should count, from the real metrics of the default display.
 */
package com.tv.mitivi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class PlayerUtils {

    /**
     * Unwraps context wrappers until an Activity is found. Returns null when there is none.
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Recurses once per wrapper layer. A base context that is neither an Activity nor a
            // wrapper ends the walk with null.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Screen height in pixels. With isIncludeNav the height of the navigation bar is counted too.
     */
    public static int getScreenHeight(Context context, boolean isIncludeNav) {
        if (!isIncludeNav) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
