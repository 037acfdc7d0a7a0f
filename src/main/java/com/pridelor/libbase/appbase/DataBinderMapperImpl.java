/*
 * Maps this module's layouts to their data-binding classes for the Android Data Binding library.
 * LAYOUT_ID_MAP first turns a layout resource id into a small local id. The root view's tag, which
 * must read layout/<name>_0, then picks the binding class to construct. getLayoutId runs the link
 * backward from tag to resource id, convertBrIdToString names the bindable variables, and
 * collectDependencies hands over the mappers of the libraries this module relies on. A layout
 * missing from LAYOUT_ID_MAP or from the switch gets null from getDataBinder.
 */
package com.pridelor.libbase.appbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.appbase.databinding.AboutFragmentBindingImpl;
import com.pridelor.libbase.appbase.databinding.DialogCommonSaveBindingImpl;
import com.pridelor.libbase.appbase.databinding.EntryListFragmentBindingImpl;
import com.pridelor.libbase.appbase.databinding.FragmentContainerBindingImpl;
import com.pridelor.libbase.appbase.databinding.ImageTitleBindingImpl;
import com.pridelor.libbase.appbase.databinding.ItemNameBindingImpl;
import com.pridelor.libbase.appbase.databinding.TabFragmentBindingImpl;
import com.pridelor.libbase.appbase.databinding.TitleRightTextBindingImpl;
import com.pridelor.libbase.appbase.databinding.VideoEditSaveDialogBindingImpl;
import com.pridelor.libbase.appbase.databinding.WelcomeChildFragmentBindingImpl;
import com.pridelor.libbase.appbase.databinding.WelcomeFragmentDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats 0 as not this module's layout. Declaration order does not matter (4 is declared before
   * 3), but each value must be distinct.
   */
  private static final int ID_ABOUT_FRAGMENT = 1;

  private static final int ID_APPBASE_DIALOG_VIDEO_EDIT_SAVE = 2;

  private static final int ID_DIALOG_COMMON_SAVE = 4;

  private static final int ID_BASE_ITEM_ENTRY = 3;
  
  private static final int ID_ENTRY_LIST_FRAGMENT = 5;

  private static final int ID_ITEM_ABOUT = 6;

  private static final int ID_LAYOUT_HOME_MENU_ITEM = 7;

  private static final int ID_QNET_APPBASE_ACTIVITY_MAIN = 8;

  private static final int ID_TAB_FRAGMENT = 9;

  private static final int ID_WELCOME_CHILD_FRAGMENT = 10;

  private static final int ID_WELCOME_FRAGMENT_DIALOG = 11;

  /**
   * Capacity 11 fits the eleven entries put below. Keys are R.layout ids and values are the local
   * ids.
   */
  private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(11);

  static {
    LAYOUT_ID_MAP.put(R.layout.about_fragment, ID_ABOUT_FRAGMENT);
    LAYOUT_ID_MAP.put(R.layout.appbase_dialog_video_edit_save, ID_APPBASE_DIALOG_VIDEO_EDIT_SAVE);
    LAYOUT_ID_MAP.put(R.layout.base_item_entry, ID_BASE_ITEM_ENTRY);
    LAYOUT_ID_MAP.put(R.layout.dialog_common_save, ID_DIALOG_COMMON_SAVE);
    LAYOUT_ID_MAP.put(R.layout.entry_list_fragment, ID_ENTRY_LIST_FRAGMENT);
    LAYOUT_ID_MAP.put(R.layout.item_about, ID_ITEM_ABOUT);
    LAYOUT_ID_MAP.put(R.layout.layout_home_menu_item, ID_LAYOUT_HOME_MENU_ITEM);
    LAYOUT_ID_MAP.put(R.layout.qnet_appbase_activity_main, ID_QNET_APPBASE_ACTIVITY_MAIN);
    LAYOUT_ID_MAP.put(R.layout.tab_fragment, ID_TAB_FRAGMENT);
    LAYOUT_ID_MAP.put(R.layout.welcome_child_fragment, ID_WELCOME_CHILD_FRAGMENT);
    LAYOUT_ID_MAP.put(R.layout.welcome_fragment_dialog, ID_WELCOME_FRAGMENT_DIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids read as 0 here and end in null rather than an error.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the inflated layout variant. Without one the view can't be matched, so
      // the method throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own _0 tag. A view whose tag names anything else throws
      // IllegalArgumentException carrying the received tag.
      switch(localizedLayoutId) {
        case  ID_ABOUT_FRAGMENT: {
          if("layout/about_fragment_0".equals(tag)) {
            return new AboutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
        }
        case  ID_APPBASE_DIALOG_VIDEO_EDIT_SAVE: {
          if("layout/appbase_dialog_video_edit_save_0".equals(tag)) {
            return new VideoEditSaveDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appbase_dialog_video_edit_save is invalid. Received: " + tag);
        }
        // base_item_entry binds to ImageTitleBindingImpl. Several cases pair a layout with a
        // binding class of another name, so the switch, not the name, decides the class.
        case  ID_BASE_ITEM_ENTRY: {
          if("layout/base_item_entry_0".equals(tag)) {
            return new ImageTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_item_entry is invalid. Received: " + tag);
        }
        case  ID_DIALOG_COMMON_SAVE: {
          if("layout/dialog_common_save_0".equals(tag)) {
            return new DialogCommonSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_save is invalid. Received: " + tag);
        }
        case  ID_ENTRY_LIST_FRAGMENT: {
          if("layout/entry_list_fragment_0".equals(tag)) {
            return new EntryListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_list_fragment is invalid. Received: " + tag);
        }
        case  ID_ITEM_ABOUT: {
          if("layout/item_about_0".equals(tag)) {
            return new TitleRightTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_about is invalid. Received: " + tag);
        }
        case  ID_LAYOUT_HOME_MENU_ITEM: {
          if("layout/layout_home_menu_item_0".equals(tag)) {
            return new ItemNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_menu_item is invalid. Received: " + tag);
        }
        case  ID_QNET_APPBASE_ACTIVITY_MAIN: {
          if("layout/qnet_appbase_activity_main_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qnet_appbase_activity_main is invalid. Received: " + tag);
        }
        case  ID_TAB_FRAGMENT: {
          if("layout/tab_fragment_0".equals(tag)) {
            return new TabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_fragment is invalid. Received: " + tag);
        }
        case  ID_WELCOME_CHILD_FRAGMENT: {
          if("layout/welcome_child_fragment_0".equals(tag)) {
            return new WelcomeChildFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_child_fragment is invalid. Received: " + tag);
        }
        case  ID_WELCOME_FRAGMENT_DIALOG: {
          if("layout/welcome_fragment_dialog_0".equals(tag)) {
            return new WelcomeFragmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_fragment_dialog is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layouts outside LAYOUT_ID_MAP or a local id with no case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is never out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For a known layout the method returns null once the first view
      // carries a tag, and throws when it carries none.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, which is never a valid resource id, so it signals no
    // match.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 4 is absent from brNames, and SparseArray.get then returns null.
    return BrIdHolder.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns fresh mappers for the base adapters and the two other libbase modules, so bindings
    // from those modules can be resolved alongside this one's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pridelor.libbase.DataBinderMapperImpl());
    result.add(new com.pridelor.libbase.login.DataBinderMapperImpl());
    return result;
  }

  /**
   * The tag map is built on the first getLayoutId call, not when the mapper loads, and class
   * initialization makes that build happen once.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds;

    static {
      // Keys repeat the exact tag strings compared in getDataBinder. A change in only one place
      // breaks only one direction of the lookup.
      layoutIds = new HashMap<String, Integer>(11);
      layoutIds.put("layout/about_fragment_0", R.layout.about_fragment);
      layoutIds.put("layout/appbase_dialog_video_edit_save_0", R.layout.appbase_dialog_video_edit_save);
      layoutIds.put("layout/base_item_entry_0", R.layout.base_item_entry);
      layoutIds.put("layout/dialog_common_save_0", R.layout.dialog_common_save);
      layoutIds.put("layout/entry_list_fragment_0", R.layout.entry_list_fragment);
      layoutIds.put("layout/item_about_0", R.layout.item_about);
      layoutIds.put("layout/layout_home_menu_item_0", R.layout.layout_home_menu_item);
      layoutIds.put("layout/qnet_appbase_activity_main_0", R.layout.qnet_appbase_activity_main);
      layoutIds.put("layout/tab_fragment_0", R.layout.tab_fragment);
      layoutIds.put("layout/welcome_child_fragment_0", R.layout.welcome_child_fragment);
      layoutIds.put("layout/welcome_fragment_dialog_0", R.layout.welcome_fragment_dialog);
    }
  }

  /**
   * Built lazily, like LayoutIdHolder, on the first convertBrIdToString call. Index 0, _all, is
   * the id data binding uses for changes to all properties at once.
   */
  private static class BrIdHolder {
    static final SparseArray<String> brNames;

    static {
      brNames = new SparseArray<String>(5);
      brNames.put(0, "_all");
      brNames.put(1, "adapter");
      brNames.put(2, "click");
      brNames.put(3, "entryAdapter");
      brNames.put(4, "vm");
    }
  }
}
