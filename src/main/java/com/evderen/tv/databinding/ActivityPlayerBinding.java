/*
 * Abstract binding for the activity_player layout: it holds final references to seven views from
 * that layout and three bindable variables (view model, click navigator, player interactions
 * listener) that a subclass assigns through the abstract setters. Callers get an instance from the
 * static inflate or bind factories, which pass R.layout.activity_player to the ViewDataBinding
 * base. They then set the variables so the subclass can push them into the views.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evderen.tv.R;
import com.evderen.tv.player.MediaPlayerActivityNavigator;
import com.evderen.tv.player.MediaPlayerInteractionsListener;
import com.evderen.tv.player.MediaPlayerViewModel;

public abstract class ActivityPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar buffer;

  @NonNull
  public final LinearLayout controlsRoot;

  @NonNull
  public final TextView debugTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView playerStateView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PlayerView videoFrame;

  /**
   * Stays null until setViewModel is called; getViewModel returns it exactly as stored.
   */
  @Bindable
  protected MediaPlayerViewModel mViewModel;

  @Bindable
  protected MediaPlayerActivityNavigator mClickListener;

  @Bindable
  protected MediaPlayerInteractionsListener mPlayerInteractionsListener;

  /**
   * Receives the views the subclass already looked up and stores them; _localFieldCount tells the
   * base class how many observable inputs the subclass watches.
   */
  protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar buffer, LinearLayout controlsRoot, TextView debugTextView,
      LinearLayout linearLayout, TextView playerStateView, ConstraintLayout root,
      PlayerView videoFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buffer = buffer;
    this.controlsRoot = controlsRoot;
    this.debugTextView = debugTextView;
    this.linearLayout = linearLayout;
    this.playerStateView = playerStateView;
    this.root = root;
    this.videoFrame = videoFrame;
  }

  
  /**
   * Abstract so the subclass can set its dirty bit and request a rebind besides storing the value.
   */
  public abstract void setViewModel(@Nullable MediaPlayerViewModel viewModel);

  @Nullable
  public MediaPlayerViewModel getViewModel() {
    return mViewModel;
  }

  
  public abstract void setClickListener(@Nullable MediaPlayerActivityNavigator clickListener);

  @Nullable
  public MediaPlayerActivityNavigator getClickListener() {
    return mClickListener;
  }

  
  public abstract void setPlayerInteractionsListener(
      @Nullable MediaPlayerInteractionsListener playerInteractionsListener);

  @Nullable
  public MediaPlayerInteractionsListener getPlayerInteractionsListener() {
    return mPlayerInteractionsListener;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout params
   * and the new views are not added to it.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding cast to this class, so the layout id must belong
    // to a binding of this type.
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and has no parent layout params.
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_player instead of inflating; the layout id passed
   * along must match that view.
   */
  public static ActivityPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static ActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlayerBinding)bind(component, view, R.layout.activity_player);
  }
}
