/*
 * Declares nine view references for the list_item_schedule layout and one bindable Schedule item.
 * The views are a card with a logo, a badge, three text lines and the layouts around them. The
 * constructor only stores the views a subclass hands in. The abstract setItem leaves it to that
 * subclass to record the change and rebind. Every inflate and bind overload ends in a framework
 * call with R.layout.list_item_schedule, so they all yield the same binding type.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.tv.R;
import com.evderen.tv.data.models.Schedule;

public abstract class ListItemScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout cardHolderSchedule;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SimpleDraweeView logo;

  @NonNull
  public final TextView programChannel;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  @NonNull
  public final LinearLayout textLinLay;

  /**
   * The schedule entry shown by the card. It may be null; the subclass then feeds null to every
   * bound view.
   */
  @Bindable
  protected Schedule mItem;

  /**
   * Each view argument is stored as is into a final field. The parameter order must match the
   * order in which the subclass pulls entries out of its bindings array, or views land in the
   * wrong fields.
   */
  protected ListItemScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge, LinearLayout cardHolderSchedule, CardView cardView,
      FrameLayout contentFrame, SimpleDraweeView logo, TextView programChannel, 
      TextView programName, TextView programTime, LinearLayout textLinLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.cardHolderSchedule = cardHolderSchedule;
    this.cardView = cardView;
    this.contentFrame = contentFrame;
    this.logo = logo;
    this.programChannel = programChannel;
    this.programName = programName;
    this.programTime = programTime;
    this.textLinLay = textLinLay;
  }

  /**
   * The concrete version stores the item and schedules a rebind; it does not update views
   * synchronously.
   */
  public abstract void setItem(@Nullable Schedule item);

  @Nullable
  public Schedule getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * params.
   */
  @NonNull
  public static ListItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemScheduleBinding>inflateInternal(inflater, R.layout.list_item_schedule, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root gets no layout params until a container adds it.
   */
  @NonNull
  public static ListItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemScheduleBinding>inflateInternal(inflater, R.layout.list_item_schedule, null, false, component);
  }

  /**
   * Binds an already inflated list_item_schedule view instead of creating new views.
   */
  public static ListItemScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemScheduleBinding)bind(component, view, R.layout.list_item_schedule);
  }
}
