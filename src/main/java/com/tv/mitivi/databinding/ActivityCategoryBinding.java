/*
 * Gives typed access to activity_category's back button, title and list. WebEpisodeActivity uses
 * it for its episode grid, filling txtTitle and recyclerViewMobile. inflate creates the views and
 * hands the root to bind, which casts it and resolves each id once through the constructor.
 */
package com.tv.mitivi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tv.mitivi.R;

/**
 * View binding for activity_category. Each view field is looked up once, in bind.
 */
public final class ActivityCategoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imgBack;
  public final TextView txtTitle;
  public final RecyclerView recyclerViewMobile;

  private ActivityCategoryBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the whole tree under the root; an id missing from the layout leaves
    // its field null.
    imgBack = rootView.findViewById(R.id.imgBack);
    txtTitle = rootView.findViewById(R.id.txtTitle);
    recyclerViewMobile = rootView.findViewById(R.id.recyclerViewMobile);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCategoryBinding bind(View rootView) {
    // The cast requires activity_category's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ActivityCategoryBinding((LinearLayout) rootView);
  }
}
