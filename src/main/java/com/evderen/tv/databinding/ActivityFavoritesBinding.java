/*
 * Holds references to the favorites views, set once by the constructor, and the FavoritesViewModel
 * variable. Every inflate and bind overload resolves R.layout.activity_favorites through
 * ViewDataBinding; the overloads without a component use DataBindingUtil.getDefaultComponent().
 * The model is written only through the abstract setViewModel, whose implementation marks it dirty
 * and schedules a rebind.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evderen.tv.R;
import com.evderen.tv.data.favorites.FavoritesViewModel;

/**
 * Binding for the activity_favorites layout: the favorites grid, its pull-to-refresh container,
 * the empty text and one bindable FavoritesViewModel.
 */
public abstract class ActivityFavoritesBinding extends ViewDataBinding {
  /**
   * Its visibility is set from viewModel.channels on every rebind, so a value set elsewhere is
   * overwritten at the next pass.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerViewFavorites;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Null until setViewModel runs. A null model makes the binding treat the list as empty and show
   * emptyText.
   */
  @Bindable
  protected FavoritesViewModel mViewModel;

  protected ActivityFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, RecyclerView recyclerViewFavorites,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.recyclerViewFavorites = recyclerViewFavorites;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * This must be called for the empty text to follow the channel list at all.
   */
  public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);

  @Nullable
  public FavoritesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated tree is added to root, as with
   * LayoutInflater.
   */
  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFavoritesBinding>inflateInternal(inflater, R.layout.activity_favorites, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFavoritesBinding>inflateInternal(inflater, R.layout.activity_favorites, null, false, component);
  }

  /**
   * The view must come from activity_favorites, because the result is cast to this type.
   */
  public static ActivityFavoritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFavoritesBinding)bind(component, view, R.layout.activity_favorites);
  }
}
