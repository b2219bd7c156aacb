/*
 * Declares the bindable variables of the list_item_first_view_type_item layout, a
 * ChannelInteractionListener and a MiniChannel, with no public view fields. The static inflate and
 * bind overloads all reach ViewDataBinding.inflateInternal or bind with that layout id. When no
 * component is given, they use DataBindingUtil.getDefaultComponent(). The setters are abstract and
 * must store into mClickListener and mItem, which the getters return.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.R;
import com.evderen.tv.data.models.MiniChannel;
import com.evderen.tv.ui.main.tv.ChannelInteractionListener;

public abstract class ListItemFirstViewTypeItemBinding extends ViewDataBinding {
  @Bindable
  protected ChannelInteractionListener mClickListener;

  @Bindable
  protected MiniChannel mItem;

  /**
   * There are no view arguments because the subclass keeps the root card and the image as private
   * fields.
   */
  protected ListItemFirstViewTypeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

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

  @NonNull
  public static ListItemFirstViewTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated card is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemFirstViewTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFirstViewTypeItemBinding>inflateInternal(inflater, R.layout.list_item_first_view_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemFirstViewTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemFirstViewTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachment give a root with no parent and no container layout
    // parameters.
    return ViewDataBinding.<ListItemFirstViewTypeItemBinding>inflateInternal(inflater, R.layout.list_item_first_view_type_item, null, false, component);
  }

  public static ListItemFirstViewTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemFirstViewTypeItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of an inflated list_item_first_view_type_item layout.
    return (ListItemFirstViewTypeItemBinding)bind(component, view, R.layout.list_item_first_view_type_item);
  }
}
