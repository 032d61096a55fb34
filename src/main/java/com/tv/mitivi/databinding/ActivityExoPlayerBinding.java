/*
 * Gives typed access to activity_exo_player: a RelativeLayout root holding an action-bar row with
 * a back image, and the ExoPlayer PlayerView. inflate and bind follow the same path as the other
 * bindings, with the root cast to RelativeLayout.
 */
package com.tv.mitivi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tv.mitivi.R;

/**
 * View binding for activity_exo_player. Each view field is looked up once, in bind.
 */
public final class ActivityExoPlayerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout llActionBar;
  public final ImageView imgBack;
  /**
   * PlayerView only displays a player; this binding creates none.
   */
  public final PlayerView simplePlayer;

  private ActivityExoPlayerBinding(RelativeLayout rootView) {
    this.rootView = rootView;
    llActionBar = rootView.findViewById(R.id.llActionBar);
    imgBack = rootView.findViewById(R.id.imgBack);
    simplePlayer = rootView.findViewById(R.id.simplePlayer);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityExoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. inflate(inflater) passes null and false,
   * the form an activity uses before calling setContentView(getRoot()).
   */
  public static ActivityExoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityExoPlayerBinding bind(View rootView) {
    return new ActivityExoPlayerBinding((RelativeLayout) rootView);
  }
}
