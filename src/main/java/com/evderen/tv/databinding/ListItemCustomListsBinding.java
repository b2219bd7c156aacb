/*
 * Declares the single bound view of the list_item_custom_lists layout, the RecyclerView
 * recyclerCustomLists, and one bindable TVViewModel. setViewModel is left to the concrete class,
 * which turns the call into a rebind. The static inflate and bind methods create an instance
 * through ViewDataBinding, using the default DataBindingComponent when none is passed.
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

public abstract class ListItemCustomListsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerCustomLists;

  /**
   * Only the subclass setter assigns this field, so getViewModel returns null until then.
   */
  @Bindable
  protected TVViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for the concrete
   * binding.
   */
  protected ListItemCustomListsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerCustomLists) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerCustomLists = recyclerCustomLists;
  }

  public abstract void setViewModel(@Nullable TVViewModel viewModel);

  @Nullable
  public TVViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemCustomListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCustomListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCustomListsBinding>inflateInternal(inflater, R.layout.list_item_custom_lists, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCustomListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCustomListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the view.
    return ViewDataBinding.<ListItemCustomListsBinding>inflateInternal(inflater, R.layout.list_item_custom_lists, null, false, component);
  }

  public static ListItemCustomListsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCustomListsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a list_item_custom_lists layout.
    return (ListItemCustomListsBinding)bind(component, view, R.layout.list_item_custom_lists);
  }
}
