/*
 * Abstract binding for the activity_schedule layout. It exposes final references to four views
 * (the emptyText text view, a RecyclerView list, a FrameLayout container and a SwipeRefreshLayout)
 * plus one bindable ScheduleViewModel. The static factories inflate or bind
 * R.layout.activity_schedule through the ViewDataBinding base and cast the result to this type.
 * The view model is then supplied through the abstract setter that a subclass implements.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evderen.tv.R;
import com.evderen.tv.data.schedule.ScheduleViewModel;

public abstract class ActivityScheduleBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerChannelsList;

  @NonNull
  public final FrameLayout scheduleFragment;

  @NonNull
  public final SwipeRefreshLayout scheduleRefresh;

  /**
   * Null until setViewModel is called; getViewModel returns it without any check.
   */
  @Bindable
  protected ScheduleViewModel mViewModel;

  /**
   * Stores the views the subclass looked up; _localFieldCount is the number of observable inputs
   * the subclass registers.
   */
  protected ActivityScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, RecyclerView recyclerChannelsList, FrameLayout scheduleFragment,
      SwipeRefreshLayout scheduleRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.recyclerChannelsList = recyclerChannelsList;
    this.scheduleFragment = scheduleFragment;
    this.scheduleRefresh = scheduleRefresh;
  }

  
  /**
   * Abstract so the subclass can pair storing the view model with marking it changed and
   * rebinding.
   */
  public abstract void setViewModel(@Nullable ScheduleViewModel viewModel);

  @Nullable
  public ScheduleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the activity_schedule layout producing a binding of this type.
    return ViewDataBinding.<ActivityScheduleBinding>inflateInternal(inflater, R.layout.activity_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so attachToRoot is always false here.
    return ViewDataBinding.<ActivityScheduleBinding>inflateInternal(inflater, R.layout.activity_schedule, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_schedule; the layout id passed along must match
   * that view's layout.
   */
  public static ActivityScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static ActivityScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScheduleBinding)bind(component, view, R.layout.activity_schedule);
  }
}
