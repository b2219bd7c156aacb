/*
 * Resolves the app's layouts to their binding classes in two steps. INTERNAL_LAYOUT_ID_LOOKUP
 * turns a layout resource id into a private number from 1 to 28. That number picks a switch case,
 * which checks the root view's tag before it constructs the binding. getLayoutId runs the reverse
 * path, from a tag string back to the resource id, and convertBrIdToString turns BR numbers back
 * into names. The two nested holder classes build their tables only when first used, and
 * collectDependencies names the base-adapters mapper to whatever merges this one.
 */
package com.evderen.tv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.databinding.ActivityBaseBindingImpl;
import com.evderen.tv.databinding.ActivityFavoritesBindingImpl;
import com.evderen.tv.databinding.ActivityMainBindingImpl;
import com.evderen.tv.databinding.ActivityPlayerBindingImpl;
import com.evderen.tv.databinding.ActivityRemoteControlBindingImpl;
import com.evderen.tv.databinding.ActivityScheduleBindingImpl;
import com.evderen.tv.databinding.ActivitySettingsBindingImpl;
import com.evderen.tv.databinding.CastItemLayoutBindingImpl;
import com.evderen.tv.databinding.ChannelListHeaderItemBindingImpl;
import com.evderen.tv.databinding.ExoPlayerControlViewBindingImpl;
import com.evderen.tv.databinding.FragmentDialogCastConnectedBindingImpl;
import com.evderen.tv.databinding.FragmentDialogCastListBindingImpl;
import com.evderen.tv.databinding.FragmentTvBindingImpl;
import com.evderen.tv.databinding.ListItemAdBindingImpl;
import com.evderen.tv.databinding.ListItemChannelsBindingImpl;
import com.evderen.tv.databinding.ListItemChannelsHeaderBindingImpl;
import com.evderen.tv.databinding.ListItemControllerChannelsBindingImpl;
import com.evderen.tv.databinding.ListItemCustomListsBindingImpl;
import com.evderen.tv.databinding.ListItemFavoritesBindingImpl;
import com.evderen.tv.databinding.ListItemFirstViewTypeBindingImpl;
import com.evderen.tv.databinding.ListItemFirstViewTypeItemBindingImpl;
import com.evderen.tv.databinding.ListItemGroupBindingImpl;
import com.evderen.tv.databinding.ListItemScheduleBindingImpl;
import com.evderen.tv.databinding.ListItemSecondViewTypeBindingImpl;
import com.evderen.tv.databinding.ListItemSecondViewTypeFirstItemBindingImpl;
import com.evderen.tv.databinding.ListItemSecondViewTypeItemBindingImpl;
import com.evderen.tv.databinding.ListItemThirdViewTypeBindingImpl;
import com.evderen.tv.databinding.ListItemThirdViewTypeItemBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each of the app's data-bound layouts to its binding class, checking the root tag that
 * data binding wrote into the processed layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout numbers run from 1 to 28 without gaps. 0 is left free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of this
   * app's layouts".
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYFAVORITES = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPLAYER = 4;

  private static final int LAYOUT_ACTIVITYREMOTECONTROL = 5;

  private static final int LAYOUT_ACTIVITYSCHEDULE = 6;

  private static final int LAYOUT_ACTIVITYSETTINGS = 7;

  private static final int LAYOUT_CASTITEMLAYOUT = 8;

  private static final int LAYOUT_CHANNELLISTHEADERITEM = 9;

  private static final int LAYOUT_EXOPLAYERCONTROLVIEW = 10;

  private static final int LAYOUT_FRAGMENTDIALOGCASTCONNECTED = 11;

  private static final int LAYOUT_FRAGMENTDIALOGCASTLIST = 12;

  private static final int LAYOUT_FRAGMENTTV = 13;

  private static final int LAYOUT_LISTITEMAD = 14;

  private static final int LAYOUT_LISTITEMCHANNELS = 15;

  private static final int LAYOUT_LISTITEMCHANNELSHEADER = 16;

  private static final int LAYOUT_LISTITEMCONTROLLERCHANNELS = 17;

  private static final int LAYOUT_LISTITEMCUSTOMLISTS = 18;

  private static final int LAYOUT_LISTITEMFAVORITES = 19;

  private static final int LAYOUT_LISTITEMFIRSTVIEWTYPE = 20;

  private static final int LAYOUT_LISTITEMFIRSTVIEWTYPEITEM = 21;

  private static final int LAYOUT_LISTITEMGROUP = 22;

  private static final int LAYOUT_LISTITEMSCHEDULE = 23;

  private static final int LAYOUT_LISTITEMSECONDVIEWTYPE = 24;

  private static final int LAYOUT_LISTITEMSECONDVIEWTYPEFIRSTITEM = 25;

  private static final int LAYOUT_LISTITEMSECONDVIEWTYPEITEM = 26;

  private static final int LAYOUT_LISTITEMTHIRDVIEWTYPE = 27;

  /**
   * The last number, 28, equals the layout count and the capacity given to both lookup tables. A
   * new layout needs a new number, an entry in the static block, a switch case and a tag in
   * InnerLayoutIdLookup, or one of the lookups will miss it.
   */
  private static final int LAYOUT_LISTITEMTHIRDVIEWTYPEITEM = 28;

  /**
   * Keyed by R.layout resource id and valued by private number. The static initializer fills it
   * once when the class loads, and afterwards it is only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each line pairs one resource id with its private number. A layout left out here makes
    // getDataBinder return null for it, even if its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.activity_favorites, LAYOUT_ACTIVITYFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.activity_remote_control, LAYOUT_ACTIVITYREMOTECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.activity_schedule, LAYOUT_ACTIVITYSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.cast_item_layout, LAYOUT_CASTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.channel_list_header_item, LAYOUT_CHANNELLISTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.exo_player_control_view, LAYOUT_EXOPLAYERCONTROLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.fragment_dialog_cast_connected, LAYOUT_FRAGMENTDIALOGCASTCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.fragment_dialog_cast_list, LAYOUT_FRAGMENTDIALOGCASTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.fragment_tv, LAYOUT_FRAGMENTTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_ad, LAYOUT_LISTITEMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_channels, LAYOUT_LISTITEMCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_channels_header, LAYOUT_LISTITEMCHANNELSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_controller_channels, LAYOUT_LISTITEMCONTROLLERCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_custom_lists, LAYOUT_LISTITEMCUSTOMLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_favorites, LAYOUT_LISTITEMFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_first_view_type, LAYOUT_LISTITEMFIRSTVIEWTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_first_view_type_item, LAYOUT_LISTITEMFIRSTVIEWTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_group, LAYOUT_LISTITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_schedule, LAYOUT_LISTITEMSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_second_view_type, LAYOUT_LISTITEMSECONDVIEWTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_second_view_type_first_item, LAYOUT_LISTITEMSECONDVIEWTYPEFIRSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_second_view_type_item, LAYOUT_LISTITEMSECONDVIEWTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_third_view_type, LAYOUT_LISTITEMTHIRDVIEWTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evderen.tv.R.layout.list_item_third_view_type_item, LAYOUT_LISTITEMTHIRDVIEWTYPEITEM);
  }

  /**
   * Builds the binding for one inflated root view. Example: layoutId = R.layout.fragment_tv looks
   * up 13, so the view's tag must equal "layout/fragment_tv_0", and the result is a new
   * FragmentTvBindingImpl over component and view. A resource id not in the table looks up 0, and
   * the method returns null without reading the tag at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0, the SparseIntArray default, so they fail the check below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A view from one of them that lacks the tag fails
      // here, before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        // The missing-tag failure is a RuntimeException and is the same for every layout; a wrong
        // but present tag gets the layout-specific IllegalArgumentException instead.
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a null-safe comparison happens even for
      // odd tags. A tag that is not a String, or a string for another layout, never matches and
      // ends in an IllegalArgumentException that names the layout and echoes the tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          // Reached when a tag is present but differs, e.g. a view inflated from activity_main
          // passed in with activity_base's resource id.
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITES: {
          if ("layout/activity_favorites_0".equals(tag)) {
            return new ActivityFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new ActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTECONTROL: {
          if ("layout/activity_remote_control_0".equals(tag)) {
            return new ActivityRemoteControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULE: {
          if ("layout/activity_schedule_0".equals(tag)) {
            return new ActivityScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTITEMLAYOUT: {
          if ("layout/cast_item_layout_0".equals(tag)) {
            return new CastItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELLISTHEADERITEM: {
          if ("layout/channel_list_header_item_0".equals(tag)) {
            return new ChannelListHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_list_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXOPLAYERCONTROLVIEW: {
          if ("layout/exo_player_control_view_0".equals(tag)) {
            return new ExoPlayerControlViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exo_player_control_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCASTCONNECTED: {
          if ("layout/fragment_dialog_cast_connected_0".equals(tag)) {
            return new FragmentDialogCastConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_cast_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCASTLIST: {
          if ("layout/fragment_dialog_cast_list_0".equals(tag)) {
            return new FragmentDialogCastListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_cast_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTV: {
          if ("layout/fragment_tv_0".equals(tag)) {
            return new FragmentTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMAD: {
          if ("layout/list_item_ad_0".equals(tag)) {
            return new ListItemAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHANNELS: {
          if ("layout/list_item_channels_0".equals(tag)) {
            return new ListItemChannelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_channels is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHANNELSHEADER: {
          if ("layout/list_item_channels_header_0".equals(tag)) {
            return new ListItemChannelsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_channels_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONTROLLERCHANNELS: {
          if ("layout/list_item_controller_channels_0".equals(tag)) {
            return new ListItemControllerChannelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_controller_channels is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCUSTOMLISTS: {
          if ("layout/list_item_custom_lists_0".equals(tag)) {
            return new ListItemCustomListsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_custom_lists is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFAVORITES: {
          if ("layout/list_item_favorites_0".equals(tag)) {
            return new ListItemFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFIRSTVIEWTYPE: {
          if ("layout/list_item_first_view_type_0".equals(tag)) {
            return new ListItemFirstViewTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_first_view_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFIRSTVIEWTYPEITEM: {
          if ("layout/list_item_first_view_type_item_0".equals(tag)) {
            return new ListItemFirstViewTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_first_view_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGROUP: {
          if ("layout/list_item_group_0".equals(tag)) {
            return new ListItemGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCHEDULE: {
          if ("layout/list_item_schedule_0".equals(tag)) {
            return new ListItemScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSECONDVIEWTYPE: {
          if ("layout/list_item_second_view_type_0".equals(tag)) {
            return new ListItemSecondViewTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_second_view_type is invalid. Received: " + tag);
        }
        // list_item_second_view_type_first_item and list_item_second_view_type_item differ only in
        // the middle of their names. The exact equals is what keeps their bindings apart: a tag
        // for one reaching the other's case throws.
        case  LAYOUT_LISTITEMSECONDVIEWTYPEFIRSTITEM: {
          if ("layout/list_item_second_view_type_first_item_0".equals(tag)) {
            return new ListItemSecondViewTypeFirstItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_second_view_type_first_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSECONDVIEWTYPEITEM: {
          if ("layout/list_item_second_view_type_item_0".equals(tag)) {
            return new ListItemSecondViewTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_second_view_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTHIRDVIEWTYPE: {
          if ("layout/list_item_third_view_type_0".equals(tag)) {
            return new ListItemThirdViewTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_third_view_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTHIRDVIEWTYPEITEM: {
          if ("layout/list_item_third_view_type_item_0".equals(tag)) {
            return new ListItemThirdViewTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_third_view_type_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the table. Every one of the 28 known numbers has
    // a case that either returns or throws.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. It returns null for a null or empty array
   * before any lookup. For a known layout it still requires views[0] to carry a tag, but the
   * switch has no cases, so any call that passes the tag check returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its layout resource id, e.g. "layout/list_item_group_0" gives
   * R.layout.list_item_group. A null tag, or a string not among the 28 keys, gives 0, the same
   * value the private lookup uses for "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys here is what loads InnerLayoutIdLookup and builds its map. The
    // Integer is unboxed only after the null test, so a miss returns 0 instead of throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id back into its variable name, e.g. 8 gives "viewModel". An id with no entry, such
   * as 3 or anything above 8, gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on every call, naming the base-adapters mapper as this mapper's
   * only dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initializes it on the first access to sKeys, so the name table is built
   * only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 8 matches the eight names put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Keys are the BR values and must stay equal to them. There is no key 3, just as BR defines
      // no constant with that value.
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "item");
      sKeys.put(4, "listener");
      sKeys.put(5, "playerInteractionsListener");
      sKeys.put(6, "position");
      sKeys.put(7, "utils");
      sKeys.put(8, "viewModel");
    }
  }

  /**
   * Second holder, loaded the first time getLayoutId reads sKeys. It reverses the tag checks in
   * getDataBinder, so each key must be the exact string that layout's case compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Every value is an R.layout id that is also in INTERNAL_LAYOUT_ID_LOOKUP, so a layout found
      // by its tag here can then be bound by getDataBinder.
      sKeys.put("layout/activity_base_0", com.evderen.tv.R.layout.activity_base);
      sKeys.put("layout/activity_favorites_0", com.evderen.tv.R.layout.activity_favorites);
      sKeys.put("layout/activity_main_0", com.evderen.tv.R.layout.activity_main);
      sKeys.put("layout/activity_player_0", com.evderen.tv.R.layout.activity_player);
      sKeys.put("layout/activity_remote_control_0", com.evderen.tv.R.layout.activity_remote_control);
      sKeys.put("layout/activity_schedule_0", com.evderen.tv.R.layout.activity_schedule);
      sKeys.put("layout/activity_settings_0", com.evderen.tv.R.layout.activity_settings);
      sKeys.put("layout/cast_item_layout_0", com.evderen.tv.R.layout.cast_item_layout);
      sKeys.put("layout/channel_list_header_item_0", com.evderen.tv.R.layout.channel_list_header_item);
      sKeys.put("layout/exo_player_control_view_0", com.evderen.tv.R.layout.exo_player_control_view);
      sKeys.put("layout/fragment_dialog_cast_connected_0", com.evderen.tv.R.layout.fragment_dialog_cast_connected);
      sKeys.put("layout/fragment_dialog_cast_list_0", com.evderen.tv.R.layout.fragment_dialog_cast_list);
      sKeys.put("layout/fragment_tv_0", com.evderen.tv.R.layout.fragment_tv);
      sKeys.put("layout/list_item_ad_0", com.evderen.tv.R.layout.list_item_ad);
      sKeys.put("layout/list_item_channels_0", com.evderen.tv.R.layout.list_item_channels);
      sKeys.put("layout/list_item_channels_header_0", com.evderen.tv.R.layout.list_item_channels_header);
      sKeys.put("layout/list_item_controller_channels_0", com.evderen.tv.R.layout.list_item_controller_channels);
      sKeys.put("layout/list_item_custom_lists_0", com.evderen.tv.R.layout.list_item_custom_lists);
      sKeys.put("layout/list_item_favorites_0", com.evderen.tv.R.layout.list_item_favorites);
      sKeys.put("layout/list_item_first_view_type_0", com.evderen.tv.R.layout.list_item_first_view_type);
      sKeys.put("layout/list_item_first_view_type_item_0", com.evderen.tv.R.layout.list_item_first_view_type_item);
      sKeys.put("layout/list_item_group_0", com.evderen.tv.R.layout.list_item_group);
      sKeys.put("layout/list_item_schedule_0", com.evderen.tv.R.layout.list_item_schedule);
      sKeys.put("layout/list_item_second_view_type_0", com.evderen.tv.R.layout.list_item_second_view_type);
      sKeys.put("layout/list_item_second_view_type_first_item_0", com.evderen.tv.R.layout.list_item_second_view_type_first_item);
      sKeys.put("layout/list_item_second_view_type_item_0", com.evderen.tv.R.layout.list_item_second_view_type_item);
      sKeys.put("layout/list_item_third_view_type_0", com.evderen.tv.R.layout.list_item_third_view_type);
      sKeys.put("layout/list_item_third_view_type_item_0", com.evderen.tv.R.layout.list_item_third_view_type_item);
    }
  }
}
