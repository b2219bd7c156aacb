/*
 * Binds the cast device dialog layout, fragment_dialog_cast_list, to typed references for an
 * empty-state text, a RecyclerView list and a title text. The layout has no bindable variables.
 * The static factories inflate or bind through ViewDataBinding keyed by the layout id. A concrete
 * subclass hands the located views to the protected constructor.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.R;

public abstract class FragmentDialogCastListBinding extends ViewDataBinding {
  @NonNull
  public final TextView castListEmpty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView textView3;

  /**
   * Stores each view passed in by the subclass. The fields are final, so they are set once per
   * binding.
   */
  protected FragmentDialogCastListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView castListEmpty, RecyclerView list, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castListEmpty = castListEmpty;
    this.list = list;
    this.textView3 = textView3;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDialogCastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the parentless variant, both passing this layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogCastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogCastListBinding>inflateInternal(inflater, R.layout.fragment_dialog_cast_list, root, attachToRoot, component);
  }

  /**
   * Inflates detached, because the delegate passes a null parent and attachToRoot false.
   */
  @NonNull
  public static FragmentDialogCastListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogCastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogCastListBinding>inflateInternal(inflater, R.layout.fragment_dialog_cast_list, null, false, component);
  }

  /**
   * The view must come from fragment_dialog_cast_list, because the lookup is keyed by that layout
   * id.
   */
  public static FragmentDialogCastListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogCastListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogCastListBinding)bind(component, view, R.layout.fragment_dialog_cast_list);
  }
}
