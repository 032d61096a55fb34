/*
 * Gives typed access to the home layout MainActivity uses: the search field and four RecyclerViews
 * for search results, slider, category rows and web series. The private constructor finds each of
 * them under the LinearLayout root. MainActivity keeps one binding for its whole life, and its
 * reply callbacks reach the lists through it.
 */
package com.tv.mitivi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tv.mitivi.R;

/**
 * View binding for activity_main. Each view field is looked up once, in bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etSearch;
  public final RecyclerView recyclerViewSearch;
  public final RecyclerView recyclerViewSlider;
  public final RecyclerView recyclerViewCategory;
  public final RecyclerView recyclerViewWebChannel;

  private ActivityMainBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup runs once per binding; callers reuse these fields instead of calling
    // findViewById again.
    etSearch = rootView.findViewById(R.id.etSearch);
    recyclerViewSearch = rootView.findViewById(R.id.recyclerViewSearch);
    recyclerViewSlider = rootView.findViewById(R.id.recyclerViewSlider);
    recyclerViewCategory = rootView.findViewById(R.id.recyclerViewCategory);
    recyclerViewWebChannel = rootView.findViewById(R.id.recyclerViewWebChannel);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is created detached; setContentView(getRoot()) in MainActivity is what puts it on
    // screen.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    return new ActivityMainBinding((LinearLayout) rootView);
  }
}
