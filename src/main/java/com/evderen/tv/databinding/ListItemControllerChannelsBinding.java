/*
 * Declares the bound views and variables of the list_item_controller_channels layout, a channel
 * card made of a holder FrameLayout, a CardView, two SimpleDraweeView images and a name TextView.
 * It carries two bindable variables, a MiniChannel item and a PlayerControllerChannelsListener.
 * Their setters are abstract, and the concrete class turns each one into a dirty bit and a rebind.
 * The static inflate and bind methods build an instance through ViewDataBinding, falling back to
 * the default DataBindingComponent when none is given.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.tv.R;
import com.evderen.tv.data.models.MiniChannel;
import com.evderen.tv.player.PlayerControllerChannelsListener;

public abstract class ListItemControllerChannelsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardHolderChannel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SimpleDraweeView imageChannel;

  @NonNull
  public final SimpleDraweeView imagePlay;

  @NonNull
  public final TextView textChannelName;

  /**
   * Only the subclass setter assigns this field, so getClickListener returns null until a listener
   * is set.
   */
  @Bindable
  protected PlayerControllerChannelsListener mClickListener;

  /**
   * Holds the channel shown on the card, and stays null until setItem runs.
   */
  @Bindable
  protected MiniChannel mItem;

  /**
   * _localFieldCount is the number of observable slots the concrete binding tracks. The view
   * references are fixed here and cannot change afterwards.
   */
  protected ListItemControllerChannelsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout cardHolderChannel, CardView cardView,
      SimpleDraweeView imageChannel, SimpleDraweeView imagePlay, TextView textChannelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHolderChannel = cardHolderChannel;
    this.cardView = cardView;
    this.imageChannel = imageChannel;
    this.imagePlay = imagePlay;
    this.textChannelName = textChannelName;
  }

  /**
   * Implementations store the listener and schedule a rebind. The click handler reads this
   * listener at click time.
   */
  public abstract void setClickListener(@Nullable PlayerControllerChannelsListener clickListener);

  @Nullable
  public PlayerControllerChannelsListener getClickListener() {
    return mClickListener;
  }

  public abstract void setItem(@Nullable MiniChannel item);

  @Nullable
  public MiniChannel getItem() {
    return mItem;
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static ListItemControllerChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemControllerChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and wraps the result in the
    // binding for that layout.
    return ViewDataBinding.<ListItemControllerChannelsBinding>inflateInternal(inflater, R.layout.list_item_controller_channels, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemControllerChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemControllerChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemControllerChannelsBinding>inflateInternal(inflater, R.layout.list_item_controller_channels, null, false, component);
  }

  /**
   * The view must be the root of a list_item_controller_channels layout.
   */
  public static ListItemControllerChannelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemControllerChannelsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type.
    return (ListItemControllerChannelsBinding)bind(component, view, R.layout.list_item_controller_channels);
  }
}
