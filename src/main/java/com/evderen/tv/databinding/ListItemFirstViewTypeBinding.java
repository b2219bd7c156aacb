/*
 * Declares the views and bindable variables of the list_item_first_view_type layout: a
 * RecyclerView, a title TextView, a TVViewModel and an Integer position. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Subclasses supply the setters,
 * which must store into mViewModel and mPosition for the getters to return the value.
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

public abstract class ListItemFirstViewTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerFirstViewType;

  @NonNull
  public final TextView textViewListTitle;

  @Bindable
  protected TVViewModel mViewModel;

  @Bindable
  protected Integer mPosition;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the two views
   * come from the subclass's slot array.
   */
  protected ListItemFirstViewTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerFirstViewType, TextView textViewListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerFirstViewType = recyclerFirstViewType;
    this.textViewListTitle = textViewListTitle;
  }

  public abstract void setViewModel(@Nullable TVViewModel viewModel);

  @Nullable
  public TVViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ListItemFirstViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemFirstViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFirstViewTypeBinding>inflateInternal(inflater, R.layout.list_item_first_view_type, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemFirstViewTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemFirstViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachment leave the root view with no container and no layout
    // parameters from one.
    return ViewDataBinding.<ListItemFirstViewTypeBinding>inflateInternal(inflater, R.layout.list_item_first_view_type, null, false, component);
  }

  public static ListItemFirstViewTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemFirstViewTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated list_item_first_view_type layout, so
    // that bind returns this class for that layout id.
    return (ListItemFirstViewTypeBinding)bind(component, view, R.layout.list_item_first_view_type);
  }
}
