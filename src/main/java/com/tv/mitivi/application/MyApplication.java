/*
 * Static helpers shared by the activities: theming, a list-item margin, the update check and APK
 * download, and opening the player. None keeps state of its own; each works on the Activity passed
 * in. checkForUpdate and requestStoragePermission form the update path: the first starts
 * AppUpdateActivity with the APK URL in extra "apk_url", and the second reads that URL back from
 * the same activity's Intent.
 */
package com.tv.mitivi.application;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.mitivi.R;
import com.tv.mitivi.activity.AppUpdateActivity;
import com.tv.mitivi.activity.ExoPlayerActivity;

public class MyApplication extends Application {

    /**
     * The permission result arrives in the activity with this request code, which tells it the
     * storage request was answered.
     */
    public static final int STORAGE_PERMISSION_CODE = 101;

    public static void setDefaultTheme(Activity activity) {
        // Every activity calls this right after super.onCreate and before inflating, because a
        // theme set after the views are built does not reach them.
        activity.setTheme(R.style.AppTheme);
    }

    /**
     * Gives every item of the list a 4 dp margin. A list that already has its margin is left as
     * it is, so rebinding a row does not add another.
     */
    public static void setRecyclerItemMargin(Activity activity, RecyclerView recyclerView) {
        // Any existing decoration counts, not only this margin, so a list that already has some
        // other decoration gets no margin.
        if (recyclerView.getItemDecorationCount() > 0) {
            return;
        }
        // The dp value is scaled by screen density and truncated: at density 2.0 this is 8 px, at
        // 1.5 it is 6 px. Every side gets it, so two neighbouring items end up 16 px apart at
        // density 2.0.
        int margin = (int) (4 * activity.getResources().getDisplayMetrics().density);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(margin, margin, margin, margin);
            }
        });
    }

    /**
     * Opens the update screen, with the APK's URL as extra "apk_url", when the server's version
     * code is above this build's.
     */
    public static void checkForUpdate(Activity activity, String versionCode, String apkUrl) {
        try {
            int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // For example, a server value of "12" against an installed 11 opens the update screen,
            // while "11" does nothing. A non-numeric or null value throws NumberFormatException,
            // which is caught below, and nothing opens.
            if (Integer.parseInt(versionCode) > current) {
                Intent intent = new Intent(activity, AppUpdateActivity.class);
                intent.putExtra("apk_url", apkUrl);
                activity.startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the APK named by the activity's "apk_url" extra once storage permission is held.
     * Without it, the permission is asked for and the activity calls back here when it is granted.
     */
    public static void requestStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request is answered asynchronously, so this call returns without downloading;
            // the download happens on the later call the activity makes once permission is
            // granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
            return;
        }
        // The saved file is named after the URL's last path segment: a URL ending in
        // /files/app.apk is saved as app.apk in Downloads.
        Uri uri = Uri.parse(activity.getIntent().getStringExtra("apk_url"));
        // The system DownloadManager performs the transfer and shows a notification while it runs
        // and after it completes, even after the activity is gone.
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(activity.getString(R.string.app_name))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * Plays a stream: opens the player with extras "streamURL" and "source_type".
     */
    public static void setRecyclerClickData(Activity activity, String sourceType, String url) {
        // The Intent carries no flags, so each call starts a new player on top of the calling
        // activity.
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("streamURL", url);
        intent.putExtra("source_type", sourceType);
        activity.startActivity(intent);
    }
}
