/*
 * Shows a screen with one update button, and each click asks the shared application helper for
 * storage permission. When the system reports the permission result, a grant for the helper's
 * request code makes the same helper call again. D-pad up or down presses restyle the button as
 * selected so that a remote control can reach it.
 */
package com.tv.mitivi.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.tv.mitivi.R;
import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.databinding.ActivityAppUpdateBinding;

public class AppUpdateActivity extends AppCompatActivity {

    ActivityAppUpdateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.setDefaultTheme(AppUpdateActivity.this);
        binding = ActivityAppUpdateBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        initView();
    }

    private void initView() {
        binding.btnUpdateApp.setOnClickListener(v -> {
            MyApplication.requestStoragePermission(AppUpdateActivity.this);
        });

    }

    /**
     * Once storage permission is granted, the download starts without a second tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the helper's request code counts, and an empty result array, which the system can
        // deliver when the request is interrupted, is treated like a denial.
        if (requestCode == MyApplication.STORAGE_PERMISSION_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            MyApplication.requestStoragePermission(AppUpdateActivity.this);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent events) {

        // Up and down only set focusable, clickable, white text and the selected background, and
        // no key here turns them back. Every key, handled or not, still goes on to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:

                binding.btnUpdateApp.setFocusable(true);
                binding.btnUpdateApp.setClickable(true);
                binding.btnUpdateApp.setTextColor(getResources().getColor(R.color.colorWhite));
                binding.btnUpdateApp.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_select_item, null));
                break;
        }
        return super.onKeyDown(keyCode, events);
    }
}
