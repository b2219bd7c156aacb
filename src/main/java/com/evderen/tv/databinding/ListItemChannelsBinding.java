/*
 * Gives typed access to the channel list row: seven non-null view fields, captured once in the
 * constructor, and two bindable slots for the channel item and the interaction listener, whose
 * setters a subclass implements. The static inflate and bind overloads all target
 * list_item_channels. The plain overloads pass DataBindingUtil's default component to the
 * deprecated ones that take a component explicitly. A caller inflates or binds the row, then sets
 * the item and the listener, and the getters return whatever was stored last.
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.tv.R;
import com.evderen.tv.data.models.MiniChannel;
import com.evderen.tv.ui.main.tv.ChannelInteractionListener;

public abstract class ListItemChannelsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardHolderChannel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SimpleDraweeView imageChannel;

  @NonNull
  public final LottieAnimationView imageFavorite;

  @NonNull
  public final SimpleDraweeView imagePlay;

  @NonNull
  public final TextView textChannelName;

  @NonNull
  public final TextView textChannelRealName;

  @Bindable
  protected ChannelInteractionListener mClickListener;

  @Bindable
  protected MiniChannel mItem;

  /**
   * The view arguments arrive from the subclass, which reads them out of its bindings array by
   * index, so their order here must match that call.
   */
  protected ListItemChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardHolderChannel, CardView cardView, SimpleDraweeView imageChannel,
      LottieAnimationView imageFavorite, SimpleDraweeView imagePlay, TextView textChannelName,
      TextView textChannelRealName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHolderChannel = cardHolderChannel;
    this.cardView = cardView;
    this.imageChannel = imageChannel;
    this.imageFavorite = imageFavorite;
    this.imagePlay = imagePlay;
    this.textChannelName = textChannelName;
    this.textChannelRealName = textChannelRealName;
  }

  /**
   * Abstract so the concrete class can set its dirty bit and request a rebind along with storing
   * the field.
   */
  public abstract void setClickListener(@Nullable ChannelInteractionListener clickListener);

  @Nullable
  public ChannelInteractionListener getClickListener() {
    return mClickListener;
  }

  /**
   * Same contract as setClickListener: the subclass stores the item and schedules the view updates
   * that depend on it.
   */
  public abstract void setItem(@Nullable MiniChannel item);

  @Nullable
  public MiniChannel getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the row is not added
    // to it.
    return ViewDataBinding.<ListItemChannelsBinding>inflateInternal(inflater, R.layout.list_item_channels, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no container layout parameters here.
    return ViewDataBinding.<ListItemChannelsBinding>inflateInternal(inflater, R.layout.list_item_channels, null, false, component);
  }

  public static ListItemChannelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChannelsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_channels.
    return (ListItemChannelsBinding)bind(component, view, R.layout.list_item_channels);
  }
}
