/*
 * Binds the player control layout, exo_player_control_view, to typed view references and to one
 * bindable MediaPlayerInteractionsListener. The static inflate and bind factories resolve the
 * layout through ViewDataBinding using its layout id, and the result is cast to this type. The
 * object returned is a concrete subclass. That subclass locates each view, passes it to the
 * protected constructor, and implements setListener so that it stores mListener and schedules a
 * rebind. getListener reads that field back. Click handling lives in the subclass, so this class
 * only holds references and state.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.R;
import com.evderen.tv.player.MediaPlayerInteractionsListener;
import com.evderen.tv.utilities.casting.CastButton;

public abstract class ExoPlayerControlViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomControlsConstraint;

  @NonNull
  public final ImageView buttonNext;

  @NonNull
  public final ImageView buttonPrevious;

  @NonNull
  public final CastButton castButton;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final AppCompatImageView mute;

  @NonNull
  public final AppCompatImageView options;

  @NonNull
  public final AppCompatImageView orientation;

  @NonNull
  public final AppCompatImageView pause;

  @NonNull
  public final AppCompatImageView pip;

  @NonNull
  public final LinearLayout playerRootView;

  @NonNull
  public final RecyclerView recyclerChannelsList;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final TextView textChannelName;

  /**
   * Stays null until setListener runs. The subclass reads this field when a click happens, not
   * when views are bound, so replacing the listener takes effect without reattaching click
   * handlers.
   */
  @Bindable
  protected MediaPlayerInteractionsListener mListener;

  protected ExoPlayerControlViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomControlsConstraint, ImageView buttonNext, ImageView buttonPrevious,
      CastButton castButton, ConstraintLayout constraintLayout2, AppCompatImageView menu,
      AppCompatImageView mute, AppCompatImageView options, AppCompatImageView orientation,
      AppCompatImageView pause, AppCompatImageView pip, LinearLayout playerRootView,
      RecyclerView recyclerChannelsList, ConstraintLayout rootConstraintLayout,
      TextView textChannelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControlsConstraint = bottomControlsConstraint;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.castButton = castButton;
    this.constraintLayout2 = constraintLayout2;
    this.menu = menu;
    this.mute = mute;
    this.options = options;
    this.orientation = orientation;
    this.pause = pause;
    this.pip = pip;
    this.playerRootView = playerRootView;
    this.recyclerChannelsList = recyclerChannelsList;
    this.rootConstraintLayout = rootConstraintLayout;
    this.textChannelName = textChannelName;
  }

  /**
   * Implementations store the listener and mark it changed. Passing null makes later clicks do
   * nothing, because the click dispatch checks for null.
   */
  public abstract void setListener(@Nullable MediaPlayerInteractionsListener Listener);

  @Nullable
  public MediaPlayerInteractionsListener getListener() {
    return mListener;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the returned root view stays detached.
   */
  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument variant, and both go through
   * inflateInternal with this layout id.
   */
  @Deprecated
  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExoPlayerControlViewBinding>inflateInternal(inflater, R.layout.exo_player_control_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: the two-argument overload passes a null root and attachToRoot
   * false.
   */
  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExoPlayerControlViewBinding>inflateInternal(inflater, R.layout.exo_player_control_view, null, false, component);
  }

  /**
   * Intended for a view already inflated from exo_player_control_view, because the lookup is keyed
   * by this layout id.
   */
  public static ExoPlayerControlViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExoPlayerControlViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExoPlayerControlViewBinding)bind(component, view, R.layout.exo_player_control_view);
  }
}
