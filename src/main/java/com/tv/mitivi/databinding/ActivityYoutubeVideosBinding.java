/*
 * Gives typed access to the activity_youtube_videos layout, whose one exposed view is the
 * YouTubePlayerView held in youtubePlayer. Inflate overloads go through
 * ViewDataBinding.inflateInternal, and bind overloads wrap an already inflated view. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated versions.
 */
package com.tv.mitivi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.youtube.player.YouTubePlayerView;
import com.tv.mitivi.R;

public abstract class ActivityYoutubeVideosBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and final, so it keeps pointing at the same player inside this
   * binding's root for the binding's whole life.
   */
  public final YouTubePlayerView youtubePlayer;

  protected ActivityYoutubeVideosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, YouTubePlayerView youtubePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.youtubePlayer = youtubePlayer;
  }

  public static ActivityYoutubeVideosBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityYoutubeVideosBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityYoutubeVideosBinding>inflateInternal(inflater, R.layout.activity_youtube_videos, root, attachToRoot, component);
  }

  public static ActivityYoutubeVideosBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityYoutubeVideosBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityYoutubeVideosBinding>inflateInternal(inflater, R.layout.activity_youtube_videos, null, false, component);
  }

  public static ActivityYoutubeVideosBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityYoutubeVideosBinding bind(View view, Object component) {
    // The cast relies on ViewDataBinding.bind creating a binding for this same layout id.
    return (ActivityYoutubeVideosBinding)bind(component, view, R.layout.activity_youtube_videos);
  }
}
