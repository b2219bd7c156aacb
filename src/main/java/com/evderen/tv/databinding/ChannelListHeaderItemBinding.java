/*
 * Declares the binding for a channel-list header card. It exposes the logo image, the bottom
 * controls area, the play button and three text views. It holds two bindable variables: the
 * MiniChannel item and a ChannelInteractionListener for clicks. The subclass implements the
 * setters so that storing a value also requests a rebind, and the getters return the stored
 * fields. The static inflate and bind helpers resolve to the channel_list_header_item layout,
 * using DataBindingUtil's default component when none is given.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.tv.R;
import com.evderen.tv.data.models.MiniChannel;
import com.evderen.tv.ui.main.tv.ChannelInteractionListener;

public abstract class ChannelListHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView appCompatImageView3;

  @NonNull
  public final ConstraintLayout bottomControlsConstraint;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView9;

  /**
   * May be null; the subclass's click handler checks for null before calling it.
   */
  @Bindable
  protected ChannelInteractionListener mClickListener;

  /**
   * Supplies the logo, names and click argument; null leaves the bound texts and image with null
   * values.
   */
  @Bindable
  protected MiniChannel mItem;

  /**
   * The views are resolved by the subclass from the inflated layout and stored here unchanged.
   */
  protected ChannelListHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView appCompatImageView3, ConstraintLayout bottomControlsConstraint,
      AppCompatImageView playButton, TextView textView4, TextView textView5, TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView3 = appCompatImageView3;
    this.bottomControlsConstraint = bottomControlsConstraint;
    this.playButton = playButton;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView9 = textView9;
  }

  /**
   * Implementations store the listener and request a rebind.
   */
  public abstract void setClickListener(@Nullable ChannelInteractionListener clickListener);

  @Nullable
  public ChannelInteractionListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implementations store the item and mark the image and text views for rewriting.
   */
  public abstract void setItem(@Nullable MiniChannel item);

  @Nullable
  public MiniChannel getItem() {
    return mItem;
  }

  @NonNull
  public static ChannelListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the card is added to root or only takes layout parameters from
    // it.
    return ViewDataBinding.<ChannelListHeaderItemBinding>inflateInternal(inflater, R.layout.channel_list_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, which suits views created for a list before they are attached.
    return ViewDataBinding.<ChannelListHeaderItemBinding>inflateInternal(inflater, R.layout.channel_list_header_item, null, false, component);
  }

  public static ChannelListHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelListHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from channel_list_header_item.
    return (ChannelListHeaderItemBinding)bind(component, view, R.layout.channel_list_header_item);
  }
}
