/*
 * Declares the binding surface for the channel card layout list_item_third_view_type_item. It
 * exposes the card and three text views and holds the bindable click-listener and MiniChannel item
 * variables. Static factories inflate the layout, or bind an existing view, through the data
 * binding library, while a concrete subclass supplies the setters that trigger rebinding.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.R;
import com.evderen.tv.data.models.MiniChannel;
import com.evderen.tv.ui.main.tv.ChannelInteractionListener;

public abstract class ListItemThirdViewTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * The subclass setters write these fields. The getters return them as stored, whether or not a
   * rebind has happened yet.
   */
  @Bindable
  protected ChannelInteractionListener mClickListener;

  @Bindable
  protected MiniChannel mItem;

  /**
   * The subclass passes its own count of observed local fields.
   */
  protected ListItemThirdViewTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView2, TextView textView6, TextView textView7, TextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView2 = cardView2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  public abstract void setClickListener(@Nullable ChannelInteractionListener clickListener);

  @Nullable
  public ChannelInteractionListener getClickListener() {
    return mClickListener;
  }

  public abstract void setItem(@Nullable MiniChannel item);

  @Nullable
  public MiniChannel getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemThirdViewTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload and the other non-deprecated one delegate to the deprecated overloads,
    // supplying the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemThirdViewTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root's context. When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<ListItemThirdViewTypeItemBinding>inflateInternal(inflater, R.layout.list_item_third_view_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemThirdViewTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemThirdViewTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ListItemThirdViewTypeItemBinding>inflateInternal(inflater, R.layout.list_item_third_view_type_item, null, false, component);
  }

  public static ListItemThirdViewTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemThirdViewTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for this layout id. The cast assumes the view was inflated
    // from list_item_third_view_type_item.
    return (ListItemThirdViewTypeItemBinding) ViewDataBinding.bind(component, view, R.layout.list_item_third_view_type_item);
  }
}
