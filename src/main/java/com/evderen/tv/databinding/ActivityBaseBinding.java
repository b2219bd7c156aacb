/*
 * Holds references to the shell layout's views, set once in the constructor, and one view model
 * variable. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_base, which return the binding for that layout. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The view model is written only through the
 * abstract setViewModel, so the implementation decides whether anything rebinds.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.R;
import com.evderen.tv.ui.base.BaseViewModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for activity_base, the shell every BaseActivity screen is inflated into: the app bar
 * with its toolbar and cast button, and the frame that holds the screen's own layout. Its one
 * variable is the screen's view model.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is the binding of the included cast_item_layout, not a view; the cast button is reached
   * through it.
   */
  @NonNull
  public final CastItemLayoutBinding castLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel is first called; getViewModel returns whatever was last stored.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CastItemLayoutBinding castLayout, FrameLayout frame, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.castLayout = castLayout;
    this.frame = frame;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated tree is added to root, as with
   * LayoutInflater.
   */
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, null, false, component);
  }

  /**
   * The view must come from activity_base, because the result is cast to this type.
   */
  public static ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseBinding)bind(component, view, R.layout.activity_base);
  }
}
