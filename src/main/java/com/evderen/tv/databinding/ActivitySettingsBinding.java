/*
 * Declares the settings-screen binding. It holds the theme radio group with its auto, light and
 * dark buttons, the theme icon, the dark-mode label, the card and the version text, together with
 * a bindable SettingsViewModel. Every static inflate and bind helper ends in ViewDataBinding's
 * inflateInternal or bind with the activity_settings layout. The overloads that take no component
 * pass DataBindingUtil's default component. ActivitySettingsBindingImpl supplies setViewModel and
 * the view wiring.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.R;
import com.evderen.tv.data.settings.SettingsViewModel;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton autoTheme;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView darkModeTextView;

  @NonNull
  public final RadioButton darkTheme;

  @NonNull
  public final RadioButton lightTheme;

  @NonNull
  public final ImageView themeIcon;

  @NonNull
  public final RadioGroup themeRadios;

  @NonNull
  public final TextView versionTV;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; it stays null until set.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * The views arrive already resolved from the inflated layout. _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton autoTheme, CardView cardView, TextView darkModeTextView, RadioButton darkTheme,
      RadioButton lightTheme, ImageView themeIcon, RadioGroup themeRadios, TextView versionTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoTheme = autoTheme;
    this.cardView = cardView;
    this.darkModeTextView = darkModeTextView;
    this.darkTheme = darkTheme;
    this.lightTheme = lightTheme;
    this.themeIcon = themeIcon;
    this.themeRadios = themeRadios;
    this.versionTV = versionTV;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is neither attached nor given parent-derived layout
    // parameters.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The cast assumes the view came from
    // activity_settings.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
