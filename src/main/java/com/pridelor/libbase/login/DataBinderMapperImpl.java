/*
 * Maps this module's ten layout resources to their data-binding classes and answers the related
 * lookups for the data-binding runtime. LAYOUT_IDS first turns a layout id into a small local
 * number. getDataBinder then checks the root view's tag against the expected "layout/<name>_0"
 * string before it constructs the matching binding. getLayoutId does the reverse lookup from tag
 * to layout. convertBrIdToString names binding variable ids, and collectDependencies supplies the
 * two other mappers consulted for layouts this one does not handle.
 */
package com.pridelor.libbase.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.login.databinding.BindPhoneBinding;
import com.pridelor.libbase.login.databinding.BindPhoneRepeatBindDialogBindingImpl;
import com.pridelor.libbase.login.databinding.CropHeadBindingImpl;
import com.pridelor.libbase.login.databinding.UpdateNameBindingImpl;
import com.pridelor.libbase.login.databinding.UpdateHeadBindingImpl;
import com.pridelor.libbase.login.databinding.MyVipContainerBinding;
import com.pridelor.libbase.login.databinding.LogoutAccountBinding;
import com.pridelor.libbase.login.databinding.UserInfoFragmentBindingImpl;
import com.pridelor.libbase.login.databinding.SafeCenterFragmentBindingImpl;
import com.pridelor.libbase.login.databinding.VerifyOriPhoneFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers only need to be distinct and positive, because 0 from LAYOUT_IDS means an
   * unknown layout; they need not follow the layout order, e.g. user_info is 9 and
   * verify_ori_phone is 10.
   */
  private static final int LAYOUT_BIND_PHONE_FRAGMENT = 1;

  private static final int LAYOUT_BIND_PHONE_REPEAT_BIND_DIALOG = 2;

  private static final int LAYOUT_FRAGMENT_CROP_HEAD = 3;

  private static final int LAYOUT_FRAGMENT_PREVIEW_HEAD = 4;

  private static final int LAYOUT_FRAGMENT_UPDATE_NAME = 5;

  private static final int LAYOUT_LOGIN_MY_FRAGMENT_TOP_CONTAINER = 6;

  private static final int LAYOUT_LOGOUT_ACCOUNT_FRAGMENT = 7;

  private static final int LAYOUT_SAFE_CENTER_FRAGMENT = 8;

  private static final int LAYOUT_VERIFY_ORI_PHONE_FRAGMENT = 10;

  private static final int LAYOUT_USER_INFO_FRAGMENT = 9;

  /**
   * Keyed by R.layout id; SparseIntArray.get returns 0 for a missing key, which the lookups treat
   * as a layout this mapper does not handle. The capacity matches the ten entries.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(10);

  static {
    LAYOUT_IDS.put(R.layout.bind_phone_fragment, LAYOUT_BIND_PHONE_FRAGMENT);
    LAYOUT_IDS.put(R.layout.bind_phone_repeat_bind_dialog, LAYOUT_BIND_PHONE_REPEAT_BIND_DIALOG);
    LAYOUT_IDS.put(R.layout.fragment_crop_head, LAYOUT_FRAGMENT_CROP_HEAD);
    LAYOUT_IDS.put(R.layout.fragment_preview_head, LAYOUT_FRAGMENT_PREVIEW_HEAD);
    LAYOUT_IDS.put(R.layout.fragment_update_name, LAYOUT_FRAGMENT_UPDATE_NAME);
    LAYOUT_IDS.put(R.layout.login_my_fragment_top_container, LAYOUT_LOGIN_MY_FRAGMENT_TOP_CONTAINER);
    LAYOUT_IDS.put(R.layout.logout_account_fragment, LAYOUT_LOGOUT_ACCOUNT_FRAGMENT);
    LAYOUT_IDS.put(R.layout.safe_center_fragment, LAYOUT_SAFE_CENTER_FRAGMENT);
    LAYOUT_IDS.put(R.layout.user_info_fragment, LAYOUT_USER_INFO_FRAGMENT);
    LAYOUT_IDS.put(R.layout.verify_ori_phone_fragment, LAYOUT_VERIFY_ORI_PHONE_FRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout outside the ten falls through to return null, so it is left to another mapper.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout whose root view has no tag is a hard error, not a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BIND_PHONE_FRAGMENT: {
          // The tag must match this exact string, including the _0 suffix; a layout found in
          // LAYOUT_IDS with any other tag throws IllegalArgumentException instead of returning
          // null.
          if ("layout/bind_phone_fragment_0".equals(tag)) {
            return new BindPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_phone_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIND_PHONE_REPEAT_BIND_DIALOG: {
          if ("layout/bind_phone_repeat_bind_dialog_0".equals(tag)) {
            return new BindPhoneRepeatBindDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_phone_repeat_bind_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_CROP_HEAD: {
          if ("layout/fragment_crop_head_0".equals(tag)) {
            return new CropHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crop_head is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_PREVIEW_HEAD: {
          if ("layout/fragment_preview_head_0".equals(tag)) {
            // Here the binding class name does not follow the layout name: fragment_preview_head
            // maps to UpdateHeadBindingImpl, and login_my_fragment_top_container below maps to
            // MyVipContainerBinding.
            return new UpdateHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_head is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_UPDATE_NAME: {
          if ("layout/fragment_update_name_0".equals(tag)) {
            return new UpdateNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_name is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGIN_MY_FRAGMENT_TOP_CONTAINER: {
          if ("layout/login_my_fragment_top_container_0".equals(tag)) {
            return new MyVipContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_my_fragment_top_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGOUT_ACCOUNT_FRAGMENT: {
          if ("layout/logout_account_fragment_0".equals(tag)) {
            return new LogoutAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for logout_account_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SAFE_CENTER_FRAGMENT: {
          if ("layout/safe_center_fragment_0".equals(tag)) {
            return new SafeCenterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for safe_center_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USER_INFO_FRAGMENT: {
          if ("layout/user_info_fragment_0".equals(tag)) {
            return new UserInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VERIFY_ORI_PHONE_FRAGMENT: {
          if ("layout/verify_ori_phone_fragment_0".equals(tag)) {
            return new VerifyOriPhoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for verify_ori_phone_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for a binding that spans several root views; a null or empty array returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so after the tag check every layout returns null here; the tag check
      // still throws when a known layout's first view has no tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check in getDataBinder: "layout/safe_center_fragment_0" gives
    // R.layout.safe_center_fragment, while a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagHolder.TAG_TO_LAYOUT_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 3, so an unknown id comes back as null.
    String tmpVal = BrIdHolder.BR_ID_NAMES.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper and the com.pridelor.libbase mapper make two entries, so the list
    // is sized 2.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pridelor.libbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * The tables sit in nested classes, so each one is built on the first call that touches it
   * rather than when DataBinderMapperImpl loads.
   */
  private static class BrIdHolder {
    static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(4);

    static {
      BR_ID_NAMES.put(0, "_all");
      BR_ID_NAMES.put(1, "click");
      BR_ID_NAMES.put(2, "entryAdapter");
      BR_ID_NAMES.put(3, "vm");
    }
  }

  private static class LayoutTagHolder {
    /**
     * Keys must match the tag strings checked in getDataBinder exactly, and each value must also
     * be a key in LAYOUT_IDS; otherwise a tag resolves to a layout that getDataBinder does not
     * bind.
     */
    static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(10);

    static {
      TAG_TO_LAYOUT_ID.put("layout/bind_phone_fragment_0", R.layout.bind_phone_fragment);
      TAG_TO_LAYOUT_ID.put("layout/bind_phone_repeat_bind_dialog_0", R.layout.bind_phone_repeat_bind_dialog);
      TAG_TO_LAYOUT_ID.put("layout/fragment_crop_head_0", R.layout.fragment_crop_head);
      TAG_TO_LAYOUT_ID.put("layout/fragment_preview_head_0", R.layout.fragment_preview_head);
      TAG_TO_LAYOUT_ID.put("layout/fragment_update_name_0", R.layout.fragment_update_name);
      TAG_TO_LAYOUT_ID.put("layout/login_my_fragment_top_container_0", R.layout.login_my_fragment_top_container);
      TAG_TO_LAYOUT_ID.put("layout/logout_account_fragment_0", R.layout.logout_account_fragment);
      TAG_TO_LAYOUT_ID.put("layout/safe_center_fragment_0", R.layout.safe_center_fragment);
      TAG_TO_LAYOUT_ID.put("layout/user_info_fragment_0", R.layout.user_info_fragment);
      TAG_TO_LAYOUT_ID.put("layout/verify_ori_phone_fragment_0", R.layout.verify_ori_phone_fragment);
    }
  }
}
