/*
 * Drives the top container of the My page from a MyPageViewModel. Six LiveData fields
 * (hidesSwitch, vipInfo, avatarRes, vipCheck, userInfo and loggedIn) are observed through local
 * field slots 0 to 5, and each change, setter call or full invalidation sets a bit in mDirtyFlags.
 * executeBindings takes those bits, reads only the LiveData groups whose bits are set, and pushes
 * visibility, enabled, selected, text and avatar values to the views. The hidesSwitch value steers
 * much of the rest: when true it blanks the avatar URL, disables two clickable areas and shows a
 * fixed welcome string; when false it reads user info to choose a user name or login title. Four
 * click listeners route to the TopClickHandler read at click time.
 */
package com.pridelor.libbase.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.libbase.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.libbase.login.BR;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.generated.callback.ClickCallback;
import com.pridelor.libbase.login.http.entity.bean.UserInfoBean;
import com.pridelor.libbase.binding.BindingAdapters;
import com.pridelor.libbase.login.binding.viewadapter.image.ImageBindingAdapter;
import com.pridelor.libbase.login.ui.my.MyPageFragment;
import com.pridelor.libbase.login.ui.my.MyPageViewModel;

public class MyVipContainerBinding extends MyFragmentTopContainerBinding implements ClickCallback.ClickCallbackListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 11 is the center-line view, which has an id but no expressions; mapBindings fills the
    // other eleven slots from the layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.csl_vip_container_center_line, 11);
  }
  // views
  @NonNull
  private final View mboundView4;
  // listeners
  @NonNull
  private final View.OnClickListener mCallback1;
  @NonNull
  private final View.OnClickListener mCallback2;
  @NonNull
  private final View.OnClickListener mCallback3;
  @NonNull
  private final View.OnClickListener mCallback4;

  /**
   * Bits 0x1 to 0x20 are local fields 0 to 5, 0x40 is the view model, 0x80 is the handler and
   * 0x100 is a full invalidation. Bits from 0x200 up are set only on the local copy inside
   * executeBindings, to record which branch each value took.
   */
  private long mDirtyFlags = -1L;
  public MyVipContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private MyVipContainerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 6 matches the six LiveData slots that executeBindings registers.
    super(bindingComponent, root, 6
      , (ConstraintLayout) bindings[5]
      , (View) bindings[11]
      , (ImageView) bindings[3]
      , (ShapeableImageView) bindings[1]
      , (ImageView) bindings[6]
      , (ImageView) bindings[7]
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[10]
      , (TextView) bindings[2]
      , (TextView) bindings[9]
      , (TextView) bindings[8]
      );
    this.vipContainer.setTag(null);
    this.vipIcon.setTag(null);
    this.avatar.setTag(null);
    this.vipBadge.setTag(null);
    this.vipCrown.setTag(null);
    this.moreContainer.setTag(null);
    this.mboundView4 = (View) bindings[4];
    this.mboundView4.setTag(null);
    this.moreText.setTag(null);
    this.welcomeText.setTag(null);
    this.sloganText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ClickCallback(this, 3);
    mCallback2 = new ClickCallback(this, 2);
    mCallback1 = new ClickCallback(this, 1);
    mCallback4 = new ClickCallback(this, 4);
    // Narrows the all-ones start value to 0x100 and schedules the first pass, which then reads and
    // applies everything.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 is inside every group mask tested by executeBindings (0x17f, 0x155, 0x151, 0x142,
        // 0x148, 0x160 and 0x141), so one full pass re-reads every value.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // This layout's variable ids are model and handlers; any other id returns false.
    if (BR.model == variableId) {
      setViewModel((MyPageViewModel) variable);
    }
    else if (BR.handlers == variableId) {
      setHandler((MyPageFragment.TopClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MyPageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x40 is inside every data mask, so a new view model makes the next pass re-read and
      // re-register all six LiveData fields.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void setHandler(@Nullable MyPageFragment.TopClickHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // 0x80 lies outside 0x17f and every apply mask, so a handler change alone updates no view.
      // Clicks read mHandler at the moment they happen.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.handlers);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Each slot number here matches the first argument given to updateLiveDataRegistration in
        // executeBindings, and each cast matches the LiveData stored there. By that mapping, slot
        // 2 carries avatarRes and slot 3 carries vipCheck.
        return onChangeViewModelVipFlag((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelVipInfo((MutableLiveData<VipInfoEntity>) object, fieldId);
      case 2 :
        return onChangeViewModelVipCount((MutableLiveData<Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelUserInfo((MutableLiveData<UserInfoBean>) object, fieldId);
      case 5 :
        return onChangeViewModelLoggedIn((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelVipFlag(MutableLiveData<Boolean> ViewModelVipFlag, int fieldId) {
    // Only BR._all, the id that LiveData changes arrive with, marks the field dirty. Returning
    // true makes the base class schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVipInfo(MutableLiveData<VipInfoEntity> ViewModelVipInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVipCount(MutableLiveData<Integer> ViewModelVipCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUserInfo(MutableLiveData<UserInfoBean> ViewModelUserInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoggedIn(MutableLiveData<Boolean> ViewModelLoggedIn, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Take and clear the flags under the lock, so a change that lands during the pass sets fresh
      // bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local copies keep a setter running during the pass from swapping the view model or handler
    // halfway through.
    MyPageViewModel viewModel = mViewModel;
    MyPageFragment.TopClickHandler handler = mHandler;
    MutableLiveData<Boolean> viewModelVipFlag = null;
    MutableLiveData<Integer> viewModelVipCount1 = null;
    MutableLiveData<VipInfoEntity> viewModelVipInfo = null;
    MutableLiveData<Boolean> viewModelVipVipContainer = null;
    MutableLiveData<Boolean> viewModelLoggedIn = null;
    MutableLiveData<UserInfoBean> viewModelUserInfo = null;
    VipInfoEntity viewModelVipInfoValue = null;
    UserInfoBean viewModelUserInfoValue = null;
    boolean viewModelVipFlagGetValue = false;
    int viewModelVipCount = 0;
    boolean moreContainerEnabled = false;
    boolean welcomeTextEnabled = false;
    String viewModelVipInfoSlogan = null;
    String viewModelVipInfoTitle = null;
    boolean viewModelVipInfoIsVip = false;
    String androidStringMyVipContainerMoreTextSelectedViewModelVipInfoIsVipMoreText = null;
    boolean viewModelVipVipContainerGetValue = false;
    boolean viewModelLoggedInGetValue = false;
    String viewModelUserInfoIconUrl = null;
    boolean viewModelUserInfoIsLogin = false;
    String viewModelUserInfoUserName = null;
    String viewModelLoginTitle = null;
    String welcomeTextValue = null;

    // 0x17f covers every data bit plus the view-model and full-invalidation bits, so a
    // handler-only change skips all reads.
    if ((dirtyFlags & 0x17fL) != 0) {
        // 0x155 means a full pass, a new view model, or a change to hidesSwitch, avatarRes or
        // userInfo: everything that feeds the avatar and the welcome text.
        if ((dirtyFlags & 0x155L) != 0) {
                if (viewModel != null) {
                    // read viewModel.vipFlag
                    viewModelVipFlag = viewModel.hidesSwitch;
                    // read viewModel.vipCount
                    viewModelVipCount1 = viewModel.avatarRes;
                }
                // With no view model, these registrations are given null, which drops any earlier
                // observer in slots 0 and 2.
                updateLiveDataRegistration(0, viewModelVipFlag);
                updateLiveDataRegistration(2, viewModelVipCount1);

                // safeUnbox turns a null value into false or 0, so an unset LiveData reads as the
                // switch being off and avatarRes being 0.
                viewModelVipFlagGetValue = ViewDataBinding.safeUnbox(viewModelVipFlag != null ? viewModelVipFlag.getValue() : null);
                viewModelVipCount = ViewDataBinding.safeUnbox(viewModelVipCount1 != null ? viewModelVipCount1.getValue() : null);

            // 0x800 (switch off) opens the user-info read below, and 0x1000 marks the switch as
            // on.
            if(viewModelVipFlagGetValue) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            if((dirtyFlags & 0x141L) != 0) {
                if(viewModelVipFlagGetValue) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x151L) != 0) {
                if(viewModelVipFlagGetValue) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x141L) != 0) {
                // both are only enabled while the vip flag is off and the login vip feature is on
                moreContainerEnabled = viewModelVipFlagGetValue ? false : moreContainer.getResources().getBoolean(R.bool.isOpenLoginVip);
                welcomeTextEnabled = viewModelVipFlagGetValue ? false : welcomeText.getResources().getBoolean(R.bool.isOpenLoginVip);
            }
        }
        // 0x142 is the vipInfo group. A null entity leaves slogan and title null and isVip false,
        // so the views show the unselected state and the unselected more-text string.
        if ((dirtyFlags & 0x142L) != 0) {
                if (viewModel != null) {
                    // read viewModel.vipInfo
                    viewModelVipInfo = viewModel.vipInfo;
                }
                updateLiveDataRegistration(1, viewModelVipInfo);

                if (viewModelVipInfo != null) {
                    // read viewModel.vipInfo.getValue()
                    viewModelVipInfoValue = viewModelVipInfo.getValue();
                }

                if (viewModelVipInfoValue != null) {
                    viewModelVipInfoSlogan = viewModelVipInfoValue.slogan;
                    viewModelVipInfoIsVip = viewModelVipInfoValue.isVip;
                    viewModelVipInfoTitle = viewModelVipInfoValue.title;
                }
            if(viewModelVipInfoIsVip) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
                androidStringMyVipContainerMoreTextSelectedViewModelVipInfoIsVipMoreText = viewModelVipInfoIsVip ? moreText.getResources().getString(R.string.my_vip_container_more_text_selected) : moreText.getResources().getString(R.string.my_vip_container_more_text_unselected);
        }
        // 0x148 covers vipCheck, whose unboxed value sets the visibility of vipContainer.
        if ((dirtyFlags & 0x148L) != 0) {
                if (viewModel != null) {
                    // read viewModel.vipVipContainer
                    viewModelVipVipContainer = viewModel.vipCheck;
                }
                updateLiveDataRegistration(3, viewModelVipVipContainer);

                viewModelVipVipContainerGetValue = ViewDataBinding.safeUnbox(viewModelVipVipContainer != null ? viewModelVipVipContainer.getValue() : null);
        }
        // 0x160 covers loggedIn, whose unboxed value sets the visibility of vipIcon.
        if ((dirtyFlags & 0x160L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loggedIn
                    viewModelLoggedIn = viewModel.loggedIn;
                }
                updateLiveDataRegistration(5, viewModelLoggedIn);

                viewModelLoggedInGetValue = ViewDataBinding.safeUnbox(viewModelLoggedIn != null ? viewModelLoggedIn.getValue() : null);
        }
    }
    // 0x20800 combines 0x800 and 0x20000, and both are set only when hidesSwitch is false, so user
    // info is read in this pass only then.
    if ((dirtyFlags & 0x20800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userInfo
                    viewModelUserInfo = viewModel.userInfo;
                }
                updateLiveDataRegistration(4, viewModelUserInfo);

                if (viewModelUserInfo != null) {
                    // read viewModel.userInfo.getValue()
                    viewModelUserInfoValue = viewModelUserInfo.getValue();
                }
        // The icon URL is taken only on the switch-off branch, and only from a non-null bean.
        if((dirtyFlags & 0x800L) != 0) {
                    if (viewModelUserInfoValue != null) {
                        viewModelUserInfoIconUrl = viewModelUserInfoValue.getIconUrl();
                    }
        }
        // 0x20000 comes from the 0x151 group with the switch off. It splits a logged-in user
        // (0x400000) from a logged-out one (0x200000); a null bean counts as logged out.
        if((dirtyFlags & 0x20000L) != 0) {
                    if (viewModelUserInfoValue != null) {
                        viewModelUserInfoIsLogin = viewModelUserInfoValue.isLogin();
                    }
                if(viewModelUserInfoIsLogin) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
        }
    }
    // no avatar url while the vip flag is set
    if ((dirtyFlags & 0x155L) == 0 || viewModelVipFlagGetValue) {
        viewModelUserInfoIconUrl = null;
    }
    // For a logged-out user, 0x400 means the isOpenLoginVip resource is true and the view model
    // supplies the title, while 0x200 means it is false.
    if ((dirtyFlags & 0x200000L) != 0) {
        if (welcomeText.getResources().getBoolean(R.bool.isOpenLoginVip)) {
                dirtyFlags |= 0x400L;
        }
        else {
                dirtyFlags |= 0x200L;
        }
    }
    // The user name is read only for a logged-in user with a non-null bean.
    if ((dirtyFlags & 0x400000L) != 0 && viewModelUserInfoValue != null) {
        viewModelUserInfoUserName = viewModelUserInfoValue.getUserName();
    }
    if ((dirtyFlags & 0x400L) != 0 && viewModel != null) {
        viewModelLoginTitle = viewModel.getLoginTitle();
    }
    // When the user is logged out and isOpenLoginVip is false, the title becomes the fixed welcome
    // string. In every other case outside the logged-out branch, the title is null.
    if ((dirtyFlags & 0x200000L) != 0) {
        if (!welcomeText.getResources().getBoolean(R.bool.isOpenLoginVip)) {
            viewModelLoginTitle = welcomeText.getResources().getString(R.string.text_welcome_use);
        }
    }
    else {
        viewModelLoginTitle = null;
    }
    if ((dirtyFlags & 0x20000L) != 0) {
        // logged out users see the login title instead of a user name
        if (!viewModelUserInfoIsLogin) {
            viewModelUserInfoUserName = viewModelLoginTitle;
        }
    }
    else {
        viewModelUserInfoUserName = null;
    }
    // Worked example: with hidesSwitch false, a logged-out user and isOpenLoginVip true, 0x800 and
    // 0x20000 are set, isLogin false gives 0x200000 and then 0x400, the title comes from
    // getLoginTitle(), the user name takes it, and the welcome text shows it. With hidesSwitch
    // true, the welcome text is the fixed welcome string instead.
    if ((dirtyFlags & 0x151L) != 0) {
        welcomeTextValue = viewModelVipFlagGetValue ? welcomeText.getResources().getString(R.string.text_welcome_use) : viewModelUserInfoUserName;
    }
    // batch finished
    if ((dirtyFlags & 0x100L) != 0) {
      this.vipContainer.setOnClickListener(mCallback3);
      this.moreContainer.setOnClickListener(mCallback1);
      BindingAdapters.setVisible(this.mboundView4, this.mboundView4.getResources().getBoolean(R.bool.is_show_vip_container_background_spit));
      this.moreText.setOnClickListener(mCallback4);
      this.welcomeText.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x148L) != 0) {
      BindingAdapters.setVisible(this.vipContainer, viewModelVipVipContainerGetValue);
    }
    if ((dirtyFlags & 0x160L) != 0) {
      BindingAdapters.setVisible(this.vipIcon, viewModelLoggedInGetValue);
    }
    if ((dirtyFlags & 0x155L) != 0) {
      // The avatar gets the URL, which is null when hidesSwitch is true, and the avatarRes int is
      // passed in both trailing arguments; that int is 0 when avatarRes is unset.
      ImageBindingAdapter.loadImage(this.avatar, viewModelUserInfoIconUrl, viewModelVipCount, viewModelVipCount);
    }
    if ((dirtyFlags & 0x142L) != 0) {
      // One isVip value sets the selected state of the badge, the crown and the three texts
      // together.
      BindingAdapters.setSelected(this.vipBadge, viewModelVipInfoIsVip);
      BindingAdapters.setSelected(this.vipCrown, viewModelVipInfoIsVip);
      TextViewBindingAdapter.setText(this.moreText, androidStringMyVipContainerMoreTextSelectedViewModelVipInfoIsVipMoreText);
      BindingAdapters.setSelected(this.moreText, viewModelVipInfoIsVip);
      TextViewBindingAdapter.setText(this.sloganText, viewModelVipInfoSlogan);
      BindingAdapters.setSelected(this.sloganText, viewModelVipInfoIsVip);
      TextViewBindingAdapter.setText(this.titleText, viewModelVipInfoTitle);
      BindingAdapters.setSelected(this.titleText, viewModelVipInfoIsVip);
    }
    if ((dirtyFlags & 0x141L) != 0) {
      // Both views are enabled only when hidesSwitch is false and isOpenLoginVip is true.
      BindingAdapters.setEnabled(this.moreContainer, moreContainerEnabled);
      BindingAdapters.setEnabled(this.welcomeText, welcomeTextEnabled);
    }
    if ((dirtyFlags & 0x151L) != 0) {
      // The welcome text is applied for the same 0x151 group that computed it above.
      TextViewBindingAdapter.setText(this.welcomeText, welcomeTextValue);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    MyPageFragment.TopClickHandler handler = mHandler;
    boolean handlerJavaLangObjectNull = false;

    // The cases match the ClickCallback ids from the constructor: 1 (moreContainer) and 2
    // (welcomeText) call onTopClick, and 3 (vipContainer) and 4 (moreText) call onVipClick. A null
    // handler means the click does nothing.
    switch(sourceId) {
      case 3: {
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onVipClick();
        }
        break;
      }
      case 2: {
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onTopClick();
        }
        break;
      }
      case 1: {
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onTopClick();
        }
        break;
      }
      case 4: {
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onVipClick();
        }
        break;
      }
    }
  }
}
