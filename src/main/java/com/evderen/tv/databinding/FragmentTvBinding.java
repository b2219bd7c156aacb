/*
 * Binds the TV list screen layout, fragment_tv, to its RecyclerView and SwipeRefreshLayout, and
 * holds one bindable TVViewModel. The static factories inflate or bind through ViewDataBinding
 * with the layout id. A concrete subclass supplies the views and implements setViewModel. It
 * stores the model in mViewModel, which getViewModel returns.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evderen.tv.R;
import com.evderen.tv.data.main.tv.TVViewModel;

public abstract class FragmentTvBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mainTvRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Null until setViewModel runs. The subclass reads it on each binding pass to find the status
   * LiveData that controls the refresh indicator.
   */
  @Bindable
  protected TVViewModel mViewModel;

  /**
   * Called by subclasses after they have located both views. _localFieldCount sets how many
   * observed fields the base class tracks.
   */
  protected FragmentTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mainTvRecyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainTvRecyclerView = mainTvRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Implementations store the model, mark it changed and schedule a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable TVViewModel ViewModel);

  @Nullable
  public TVViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only provides layout
   * parameters.
   */
  @NonNull
  public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTvBinding>inflateInternal(inflater, R.layout.fragment_tv, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the delegate passes a null parent and attachToRoot false.
   */
  @NonNull
  public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTvBinding>inflateInternal(inflater, R.layout.fragment_tv, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_tv, since the lookup uses that layout id.
   */
  public static FragmentTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTvBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTvBinding)bind(component, view, R.layout.fragment_tv);
  }
}
