/*
 * Binds the list_item_second_view_type_first_item layout to a MiniChannel item and a
 * ChannelInteractionListener. The static inflate and bind factories pass this layout's resource id
 * to ViewDataBinding, which returns the concrete subclass. Callers then supply data through the
 * abstract setters, and the getters read back the protected fields those setters write. The image
 * and title view references are fixed at construction and never reassigned.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.tv.R;
import com.evderen.tv.data.models.MiniChannel;
import com.evderen.tv.ui.main.tv.ChannelInteractionListener;

public abstract class ListItemSecondViewTypeFirstItemBinding extends ViewDataBinding {

  /**
   * Holds the listener set through setClickListener; the subclass reads it at click time rather
   * than when binding views.
   */
  @Bindable
  protected ChannelInteractionListener mClickListener;

  /**
   * Holds the channel whose logo and real name fill this card; it may be null, in which case the
   * views are bound with null values.
   */
  @Bindable
  protected MiniChannel mItem;

  @NonNull
  public final SimpleDraweeView imageChannel;

  @NonNull
  public final TextView textViewSecondViewTypeTitle;

  /**
   * The subclass passes views it has already located in the inflated hierarchy, so both fields are
   * non-null once construction finishes.
   */
  protected ListItemSecondViewTypeFirstItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView imageChannel, TextView textViewSecondViewTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageChannel = imageChannel;
    this.textViewSecondViewTypeTitle = textViewSecondViewTypeTitle;
  }

  /**
   * Abstract so the implementing class can record a dirty bit and schedule a rebind on top of
   * storing the field.
   */
  public abstract void setClickListener(@Nullable ChannelInteractionListener clickListener);

  @Nullable
  public ChannelInteractionListener getClickListener() {
    return mClickListener;
  }

  public abstract void setItem(@Nullable MiniChannel item);

  @Nullable
  public MiniChannel getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component; with attachToRoot false, a non-null root only supplies
   * layout parameters for the inflated view.
   */
  @NonNull
  public static ListItemSecondViewTypeFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemSecondViewTypeFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSecondViewTypeFirstItemBinding>inflateInternal(inflater, R.layout.list_item_second_view_type_first_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root attributes are not resolved against any
   * container.
   */
  @NonNull
  public static ListItemSecondViewTypeFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemSecondViewTypeFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSecondViewTypeFirstItemBinding>inflateInternal(inflater, R.layout.list_item_second_view_type_first_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static ListItemSecondViewTypeFirstItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSecondViewTypeFirstItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemSecondViewTypeFirstItemBinding)bind(component, view, R.layout.list_item_second_view_type_first_item);
  }
}
