/*
 * Declares the views and bindable variables of the list_item_second_view_type layout. The views
 * are a RecyclerView and a title TextView. The variables are a TVViewModel and a row position,
 * which a concrete subclass turns into a titled list of channels. The abstract setters leave
 * change tracking and rebinding to that subclass. Every inflate and bind overload ends in a
 * framework call with R.layout.list_item_second_view_type.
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

public abstract class ListItemSecondViewTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerSecondViewType;

  @NonNull
  public final TextView textViewListTitle;

  /**
   * Source of the custom-lists LiveData the subclass reads from; may be null, in which case the
   * row is bound with nulls.
   */
  @Bindable
  protected TVViewModel mViewModel;

  /**
   * Row index into the view model's custom lists. It is boxed so it can be null; the subclass
   * unboxes null as 0.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Both views are stored unchanged. Their order must match the order in which the subclass passes
   * its bindings array entries.
   */
  protected ListItemSecondViewTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerSecondViewType, TextView textViewListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerSecondViewType = recyclerSecondViewType;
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

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * params.
   */
  @NonNull
  public static ListItemSecondViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemSecondViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSecondViewTypeBinding>inflateInternal(inflater, R.layout.list_item_second_view_type, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets layout params only once a container adds it.
   */
  @NonNull
  public static ListItemSecondViewTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemSecondViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSecondViewTypeBinding>inflateInternal(inflater, R.layout.list_item_second_view_type, null, false, component);
  }

  /**
   * Wraps an existing list_item_second_view_type view instead of inflating a new one.
   */
  public static ListItemSecondViewTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSecondViewTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemSecondViewTypeBinding)bind(component, view, R.layout.list_item_second_view_type);
  }
}
