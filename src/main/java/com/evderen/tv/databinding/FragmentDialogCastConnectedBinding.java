/*
 * Binds the cast-connected dialog layout, fragment_dialog_cast_connected, to typed references for
 * its cancel button, OK button and text view. The layout declares no bindable variables. The
 * static factories inflate or bind through ViewDataBinding using this layout id. A concrete
 * subclass supplies the three views through the protected constructor.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.R;

public abstract class FragmentDialogCastConnectedBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView textView3;

  /**
   * Subclasses pass the views they located. Each final field is assigned once and never changes.
   */
  protected FragmentDialogCastConnectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, Button okButton, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.textView3 = textView3;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only provides layout
   * parameters.
   */
  @NonNull
  public static FragmentDialogCastConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every overload funnels into inflateInternal with this layout id. The component argument is
   * passed through unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogCastConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogCastConnectedBinding>inflateInternal(inflater, R.layout.fragment_dialog_cast_connected, root, attachToRoot, component);
  }

  /**
   * Produces a detached root view: the delegate uses a null parent and attachToRoot false.
   */
  @NonNull
  public static FragmentDialogCastConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogCastConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogCastConnectedBinding>inflateInternal(inflater, R.layout.fragment_dialog_cast_connected, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_dialog_cast_connected, because the lookup uses that
   * layout id.
   */
  public static FragmentDialogCastConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogCastConnectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDialogCastConnectedBinding)bind(component, view, R.layout.fragment_dialog_cast_connected);
  }
}
