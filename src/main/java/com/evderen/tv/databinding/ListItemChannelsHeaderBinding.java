/*
 * Gives typed access to the channels header row, which holds a nested RecyclerView, with bindable
 * slots for an Integer position and the TV view model. Subclasses implement the two setters, and
 * the getters only return the stored fields. Position is a boxed Integer, so callers must handle
 * null. All inflate and bind overloads resolve to list_item_channels_header, and the plain
 * variants pass DataBindingUtil's default component to the deprecated ones.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.R;
import com.evderen.tv.data.main.tv.TVViewModel;

public abstract class ListItemChannelsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerHeader;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected TVViewModel mViewModel;

  /**
   * The RecyclerView is captured once from the subclass's bound views and stays the same for the
   * life of the binding.
   */
  protected ListItemChannelsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerHeader = recyclerHeader;
  }

  /**
   * Abstract so the concrete class can mark the value dirty and request a rebind; null clears the
   * stored position.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setViewModel(@Nullable TVViewModel viewModel);

  @Nullable
  public TVViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemChannelsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChannelsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the header is not
    // added to it.
    return ViewDataBinding.<ListItemChannelsHeaderBinding>inflateInternal(inflater, R.layout.list_item_channels_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChannelsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChannelsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the header gets no container layout parameters here.
    return ViewDataBinding.<ListItemChannelsHeaderBinding>inflateInternal(inflater, R.layout.list_item_channels_header, null, false, component);
  }

  public static ListItemChannelsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChannelsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_channels_header.
    return (ListItemChannelsHeaderBinding)bind(component, view, R.layout.list_item_channels_header);
  }
}
