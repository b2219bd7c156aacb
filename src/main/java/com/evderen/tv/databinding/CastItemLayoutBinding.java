/*
 * Binding for the cast item layout. It exposes the CastButton and its enclosing ConstraintLayout
 * and has no bindable variables. The inflate and bind helpers work like those of the other
 * bindings: they end in inflateInternal or bind with cast_item_layout, and use DataBindingUtil's
 * default component when none is given.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.R;
import com.evderen.tv.utilities.casting.CastButton;

public abstract class CastItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CastButton castButton;

  @NonNull
  public final ConstraintLayout castConstraint;

  /**
   * With no variables, the subclass has nothing to observe; the count is passed straight to the
   * base.
   */
  protected CastItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CastButton castButton, ConstraintLayout castConstraint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castButton = castButton;
    this.castConstraint = castConstraint;
  }

  @NonNull
  public static CastItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<CastItemLayoutBinding>inflateInternal(inflater, R.layout.cast_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CastItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<CastItemLayoutBinding>inflateInternal(inflater, R.layout.cast_item_layout, null, false, component);
  }

  public static CastItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cast_item_layout.
    return (CastItemLayoutBinding)bind(component, view, R.layout.cast_item_layout);
  }
}
