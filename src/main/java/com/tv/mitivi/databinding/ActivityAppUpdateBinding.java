/*
 * Gives typed access to activity_app_update. inflate builds the view tree, bind wraps an existing
 * root, and the private constructor looks up the single button under that root. Callers pass
 * getRoot to setContentView and use btnUpdateApp directly.
 */
package com.tv.mitivi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tv.mitivi.R;

/**
 * View binding for activity_app_update. Each view field is looked up once, in bind.
 */
public final class ActivityAppUpdateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnUpdateApp;

  private ActivityAppUpdateBinding(LinearLayout rootView) {
    this.rootView = rootView;
    btnUpdateApp = rootView.findViewById(R.id.btnUpdateApp);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAppUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from parent without attaching
    // it. The view is added below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAppUpdateBinding bind(View rootView) {
    return new ActivityAppUpdateBinding((LinearLayout) rootView);
  }
}
