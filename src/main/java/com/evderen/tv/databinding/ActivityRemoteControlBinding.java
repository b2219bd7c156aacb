/*
 * Abstract binding for the activity_remote_control layout: it holds final references to twelve
 * views, mostly the image buttons for off, volume, previous/next channel and mute, plus their
 * containers. It also holds one bindable RemoteInteractionListener. The static inflate and bind
 * factories hand R.layout.activity_remote_control to the ViewDataBinding base and return the
 * binding cast to this type. The caller then sets the listener, and the subclass setter decides
 * how it reaches the views.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.R;
import com.evderen.tv.utilities.casting.RemoteInteractionListener;

public abstract class ActivityRemoteControlBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelTextView;

  @NonNull
  public final LinearLayout channelsLinearLayout;

  @NonNull
  public final TextView groupTextView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final AppCompatImageButton muteImageButton;

  @NonNull
  public final FrameLayout muteView;

  @NonNull
  public final AppCompatImageButton nextImageButton;

  @NonNull
  public final AppCompatImageButton offImageView;

  @NonNull
  public final AppCompatImageButton prevImageButton;

  @NonNull
  public final AppCompatImageButton volDownImageButton;

  @NonNull
  public final LinearLayout volLinearLayout;

  @NonNull
  public final AppCompatImageButton volUpImageButton;

  /**
   * Null until setListener is called; getListener returns it as stored.
   */
  @Bindable
  protected RemoteInteractionListener mListener;

  /**
   * Stores the views the subclass looked up; _localFieldCount is the number of observable inputs
   * the subclass registers.
   */
  protected ActivityRemoteControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelTextView, LinearLayout channelsLinearLayout, TextView groupTextView,
      LinearLayout linearLayout3, AppCompatImageButton muteImageButton, FrameLayout muteView,
      AppCompatImageButton nextImageButton, AppCompatImageButton offImageView,
      AppCompatImageButton prevImageButton, AppCompatImageButton volDownImageButton,
      LinearLayout volLinearLayout, AppCompatImageButton volUpImageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelTextView = channelTextView;
    this.channelsLinearLayout = channelsLinearLayout;
    this.groupTextView = groupTextView;
    this.linearLayout3 = linearLayout3;
    this.muteImageButton = muteImageButton;
    this.muteView = muteView;
    this.nextImageButton = nextImageButton;
    this.offImageView = offImageView;
    this.prevImageButton = prevImageButton;
    this.volDownImageButton = volDownImageButton;
    this.volLinearLayout = volLinearLayout;
    this.volUpImageButton = volUpImageButton;
  }

  
  /**
   * Abstract so the subclass decides what a new listener triggers; the subclass reads it at tap
   * time instead of wiring it into the views.
   */
  public abstract void setListener(@Nullable RemoteInteractionListener listener);

  @Nullable
  public RemoteInteractionListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  @NonNull
  public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this factory to activity_remote_control; the cast relies on that layout
    // producing a binding of this type.
    return ViewDataBinding.<ActivityRemoteControlBinding>inflateInternal(inflater, R.layout.activity_remote_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  @NonNull
  public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so attachToRoot is fixed to false and the returned root is unattached.
    return ViewDataBinding.<ActivityRemoteControlBinding>inflateInternal(inflater, R.layout.activity_remote_control, null, false, component);
  }

  /**
   * For a view already inflated from activity_remote_control; it binds without inflating again.
   */
  public static ActivityRemoteControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static ActivityRemoteControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRemoteControlBinding)bind(component, view, R.layout.activity_remote_control);
  }
}
