/*
 * Declares the bound views and variables of the list_item_favorites layout. The views are a holder
 * LinearLayout, a CardView, two SimpleDraweeView images, a LottieAnimationView named imageFavorite
 * and a name TextView. Three bindable variables, a MiniChannel item, a
 * FavoritesInteractionListener and a GeneralUtility, have abstract setters that the concrete class
 * implements and getters that return the stored field. The static inflate and bind methods build
 * an instance through ViewDataBinding, falling back to the default DataBindingComponent when none
 * is given.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.tv.R;
import com.evderen.tv.data.models.MiniChannel;
import com.evderen.tv.ui.favorites.FavoritesInteractionListener;
import com.evderen.tv.utilities.GeneralUtility;

public abstract class ListItemFavoritesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardHolderChannel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SimpleDraweeView imageChannel;

  @NonNull
  public final LottieAnimationView imageFavorite;

  @NonNull
  public final SimpleDraweeView imagePlay;

  @NonNull
  public final TextView textChannelName;

  /**
   * Only the subclass setter assigns this field, so getClickListener returns null until a listener
   * is set.
   */
  @Bindable
  protected FavoritesInteractionListener mClickListener;

  /**
   * Holds the channel shown in the row, and stays null until setItem runs.
   */
  @Bindable
  protected MiniChannel mItem;

  /**
   * Stored for use by the layout's expressions, and null until setUtils runs.
   */
  @Bindable
  protected GeneralUtility mUtils;

  /**
   * _localFieldCount is the number of observable slots the concrete binding tracks. The six view
   * references are fixed here and cannot change afterwards.
   */
  protected ListItemFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardHolderChannel, CardView cardView, SimpleDraweeView imageChannel,
      LottieAnimationView imageFavorite, SimpleDraweeView imagePlay, TextView textChannelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHolderChannel = cardHolderChannel;
    this.cardView = cardView;
    this.imageChannel = imageChannel;
    this.imageFavorite = imageFavorite;
    this.imagePlay = imagePlay;
    this.textChannelName = textChannelName;
  }

  public abstract void setClickListener(@Nullable FavoritesInteractionListener clickListener);

  @Nullable
  public FavoritesInteractionListener getClickListener() {
    return mClickListener;
  }

  public abstract void setItem(@Nullable MiniChannel item);

  @Nullable
  public MiniChannel getItem() {
    return mItem;
  }

  /**
   * Implementations store the utility object and schedule a rebind.
   */
  public abstract void setUtils(@Nullable GeneralUtility utils);

  @Nullable
  public GeneralUtility getUtils() {
    return mUtils;
  }

  @NonNull
  public static ListItemFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFavoritesBinding>inflateInternal(inflater, R.layout.list_item_favorites, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied and the view is not
    // attached.
    return ViewDataBinding.<ListItemFavoritesBinding>inflateInternal(inflater, R.layout.list_item_favorites, null, false, component);
  }

  public static ListItemFavoritesBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a list_item_favorites layout, and the base result is cast to
    // this type.
    return (ListItemFavoritesBinding)bind(component, view, R.layout.list_item_favorites);
  }
}
