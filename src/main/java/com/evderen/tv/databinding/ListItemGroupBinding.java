/*
 * Declares the views and bindable variables of the list_item_group layout. The views are a
 * RecyclerView for the group's channels and a TextView for its name. The variables are a row
 * position and a TVViewModel, which a concrete subclass turns into view content. Every static
 * inflate and bind overload ends in a framework call with R.layout.list_item_group. The setters
 * are abstract, so the subclass decides how a change marks the row dirty and triggers a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.R;
import com.evderen.tv.data.main.tv.TVViewModel;

public abstract class ListItemGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final TextView groupName;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected TVViewModel mViewModel;

  protected ListItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView channelsRecyclerView, TextView groupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelsRecyclerView = channelsRecyclerView;
    this.groupName = groupName;
  }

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

  /**
   * Uses the default binding component. When attachToRoot is false, the parent only supplies
   * layout params and the returned root is not yet added to it.
   */
  @NonNull
  public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemGroupBinding>inflateInternal(inflater, R.layout.list_item_group, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent at all, so the root gets no layout params from a container until one
   * adds it.
   */
  @NonNull
  public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemGroupBinding>inflateInternal(inflater, R.layout.list_item_group, null, false, component);
  }

  /**
   * Wraps an already inflated list_item_group view and reuses its hierarchy instead of inflating a
   * new one.
   */
  public static ListItemGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemGroupBinding)bind(component, view, R.layout.list_item_group);
  }
}
