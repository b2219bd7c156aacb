/*
 * Binds the list_item_third_view_type layout, which holds a RecyclerView and a title TextView, to
 * a TVViewModel and a row position. The static inflate and bind factories pass this layout's
 * resource id to ViewDataBinding, which returns the concrete subclass. Callers set the view model
 * and position through the abstract setters, and the getters read back the protected fields.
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

public abstract class ListItemThirdViewTypeBinding extends ViewDataBinding {

  @Bindable
  protected TVViewModel mViewModel;

  /**
   * A boxed Integer, so it can be null until setPosition is called; unboxing it without a check
   * would throw.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Fixed at construction; callers reach the nested list directly through this field to attach an
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerSecondViewType;

  @NonNull
  public final TextView textViewListTitle;

  /**
   * Views arrive already located by the subclass, so both fields are set once construction
   * finishes.
   */
  protected ListItemThirdViewTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerSecondViewType, TextView textViewListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerSecondViewType = recyclerSecondViewType;
    this.textViewListTitle = textViewListTitle;
  }

  /**
   * Abstract so the implementing class can record the change and schedule a rebind in addition to
   * storing the field.
   */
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
   * Uses the default component; with attachToRoot false, a non-null root only supplies layout
   * parameters.
   */
  @NonNull
  public static ListItemThirdViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemThirdViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemThirdViewTypeBinding>inflateInternal(inflater, R.layout.list_item_third_view_type, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root attributes are not resolved against a container.
   */
  @NonNull
  public static ListItemThirdViewTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemThirdViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemThirdViewTypeBinding>inflateInternal(inflater, R.layout.list_item_third_view_type, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one, using the default component.
   */
  public static ListItemThirdViewTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemThirdViewTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemThirdViewTypeBinding)bind(component, view, R.layout.list_item_third_view_type);
  }
}
