/*
 * Data binding lookup for this module's layouts: a layout resource id maps to a small local index,
 * the root view's tag is checked against the expected "layout/<name>_0" value, and the matching
 * binding class is constructed. getLayoutId performs the reverse lookup from tag to resource id,
 * convertBrIdToString names binding variable ids, and collectDependencies lists other modules'
 * mappers for the data binding runtime to consult as well. Ids not in the table return null.
 */
package com.pridelor.libbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.databinding.BaseItemSetBindingImpl;
import com.pridelor.libbase.databinding.FragmentPreviewBindingImpl;
import com.pridelor.libbase.databinding.ImageSelectFragmentBindingImpl;
import com.pridelor.libbase.databinding.IndividualityAdBindingImpl;
import com.pridelor.libbase.databinding.ItemImageSelectedBindingImpl;
import com.pridelor.libbase.databinding.ItemImageSelectorBindingImpl;
import com.pridelor.libbase.databinding.LayoutPermissionSettingBindingImpl;
import com.pridelor.libbase.databinding.SettingFragmentBindingImpl;
import com.pridelor.libbase.databinding.ToolbarDividerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks an
   * id that is not one of this module's layouts.
   */
  private static final int BASE_ITEM_SET_LAYOUT = 1;

  private static final int BASE_SETTING_FRAGMENT_LAYOUT = 2;

  private static final int IMAGE_PREVIEW_FRAGMENT_LAYOUT = 3;

  private static final int IMAGE_SELECT_FRAGMENT_LAYOUT = 4;

  private static final int INCLUDE_BASE_TOOLBAR_LAYOUT = 5;

  private static final int INDIVIDUALITY_SETTING_FRAGMENT_LAYOUT = 6;

  private static final int ITEM_IMAGE_SELECTED_LAYOUT = 7;

  private static final int ITEM_IMAGE_SELECTOR_LAYOUT = 8;

  private static final int LAYOUT_REJECT_LAYOUT = 9;

  /**
   * Capacity 9 matches the nine layouts registered below.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(9);

  static {
    LAYOUT_IDS.put(R.layout.base_item_set, BASE_ITEM_SET_LAYOUT);
    LAYOUT_IDS.put(R.layout.base_setting_fragment, BASE_SETTING_FRAGMENT_LAYOUT);
    LAYOUT_IDS.put(R.layout.image_preview_fragment, IMAGE_PREVIEW_FRAGMENT_LAYOUT);
    LAYOUT_IDS.put(R.layout.image_select_fragment, IMAGE_SELECT_FRAGMENT_LAYOUT);
    LAYOUT_IDS.put(R.layout.include_base_toolbar, INCLUDE_BASE_TOOLBAR_LAYOUT);
    LAYOUT_IDS.put(R.layout.individuality_setting_fragment, INDIVIDUALITY_SETTING_FRAGMENT_LAYOUT);
    LAYOUT_IDS.put(R.layout.item_image_selected, ITEM_IMAGE_SELECTED_LAYOUT);
    LAYOUT_IDS.put(R.layout.item_image_selector, ITEM_IMAGE_SELECTOR_LAYOUT);
    LAYOUT_IDS.put(R.layout.layout_reject, LAYOUT_REJECT_LAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.include_base_toolbar maps to 5 and selects ToolbarDividerBinding,
    // while a layout id from another module gives 0 and falls through to return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout variant the view was inflated from; a view without one cannot be
      // matched, so the lookup fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  BASE_ITEM_SET_LAYOUT: {
          // Only the "_0" variant is accepted for each layout, so any other tag for a known layout
          // throws IllegalArgumentException.
          if ("layout/base_item_set_0".equals(tag)) {
            return new BaseItemSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_item_set is invalid. Received: " + tag);
        }
        case  BASE_SETTING_FRAGMENT_LAYOUT: {
          if ("layout/base_setting_fragment_0".equals(tag)) {
            // Binding class names do not always follow the layout names (base_setting_fragment
            // builds SettingFragmentBindingImpl), so match by this switch rather than by name when
            // changing a layout.
            return new SettingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_setting_fragment is invalid. Received: " + tag);
        }
        case  IMAGE_PREVIEW_FRAGMENT_LAYOUT: {
          if ("layout/image_preview_fragment_0".equals(tag)) {
            return new FragmentPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_preview_fragment is invalid. Received: " + tag);
        }
        case  IMAGE_SELECT_FRAGMENT_LAYOUT: {
          if ("layout/image_select_fragment_0".equals(tag)) {
            return new ImageSelectFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_select_fragment is invalid. Received: " + tag);
        }
        case  INCLUDE_BASE_TOOLBAR_LAYOUT: {
          if ("layout/include_base_toolbar_0".equals(tag)) {
            return new ToolbarDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_base_toolbar is invalid. Received: " + tag);
        }
        case  INDIVIDUALITY_SETTING_FRAGMENT_LAYOUT: {
          if ("layout/individuality_setting_fragment_0".equals(tag)) {
            return new IndividualityAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for individuality_setting_fragment is invalid. Received: " + tag);
        }
        case  ITEM_IMAGE_SELECTED_LAYOUT: {
          if ("layout/item_image_selected_0".equals(tag)) {
            return new ItemImageSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_selected is invalid. Received: " + tag);
        }
        case  ITEM_IMAGE_SELECTOR_LAYOUT: {
          if ("layout/item_image_selector_0".equals(tag)) {
            return new ItemImageSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_REJECT_LAYOUT: {
          if ("layout/layout_reject_0".equals(tag)) {
            return new LayoutPermissionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reject is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked, and the switch below has no cases, so after the tag
      // check this method returns null for every id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.LAYOUT_ID_MAP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside the four registered names.
    String tmpVal = BrIdNames.BR_ID_NAMES.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pridelor.libbase.login.DataBinderMapperImpl());
    return result;
  }

  private static class BrIdNames {
    static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(4);

    static {
      // Id 0, "_all", is the data binding id that stands for every property; ids 1 to 3 are this
      // module's variable names.
      BR_ID_NAMES.put(0, "_all");
      BR_ID_NAMES.put(1, "click");
      BR_ID_NAMES.put(2, "entryAdapter");
      BR_ID_NAMES.put(3, "vm");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each tag accepted there maps back to its layout id
   * here, so a new layout needs an entry in both places.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> LAYOUT_ID_MAP = new HashMap<String, Integer>(9);

    static {
      LAYOUT_ID_MAP.put("layout/base_item_set_0", R.layout.base_item_set);
      LAYOUT_ID_MAP.put("layout/base_setting_fragment_0", R.layout.base_setting_fragment);
      LAYOUT_ID_MAP.put("layout/image_preview_fragment_0", R.layout.image_preview_fragment);
      LAYOUT_ID_MAP.put("layout/image_select_fragment_0", R.layout.image_select_fragment);
      LAYOUT_ID_MAP.put("layout/include_base_toolbar_0", R.layout.include_base_toolbar);
      LAYOUT_ID_MAP.put("layout/individuality_setting_fragment_0", R.layout.individuality_setting_fragment);
      LAYOUT_ID_MAP.put("layout/item_image_selected_0", R.layout.item_image_selected);
      LAYOUT_ID_MAP.put("layout/item_image_selector_0", R.layout.item_image_selector);
      LAYOUT_ID_MAP.put("layout/layout_reject_0", R.layout.layout_reject);
    }
  }
}
