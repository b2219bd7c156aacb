/*
 * Exposes the ad list row's layout as a typed binding that holds one image view and a bindable TV
 * view model slot, whose setter a subclass must supply. Every static inflate and bind entry point
 * resolves to the list_item_ad layout. The plain overloads pass DataBindingUtil's default
 * component to the deprecated overloads, which take a component explicitly. A caller inflates a
 * new view tree or binds an existing one, then sets the view model so the bindings can run.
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
import com.evderen.tv.data.main.tv.TVViewModel;
import com.evderen.tv.ui.custom_view.WrapContentDraweeView;

public abstract class ListItemAdBinding extends ViewDataBinding {
  @NonNull
  public final WrapContentDraweeView imageChannel;

  @Bindable
  protected TVViewModel mViewModel;

  protected ListItemAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WrapContentDraweeView imageChannel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageChannel = imageChannel;
  }

  /**
   * Abstract so the concrete class can store the value, mark it dirty and schedule a rebind, while
   * getViewModel only returns the stored field.
   */
  public abstract void setViewModel(@Nullable TVViewModel viewModel);

  @Nullable
  public TVViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the inflated row is
    // not added to it.
    return ViewDataBinding.<ListItemAdBinding>inflateInternal(inflater, R.layout.list_item_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned row has no container layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<ListItemAdBinding>inflateInternal(inflater, R.layout.list_item_ad, null, false, component);
  }

  public static ListItemAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_ad.
    return (ListItemAdBinding)bind(component, view, R.layout.list_item_ad);
  }
}
