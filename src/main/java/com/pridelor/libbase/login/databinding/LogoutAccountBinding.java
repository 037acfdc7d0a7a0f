/*
 * Binds the logout-account screen: a button whose clicks go to a settable click handler, and an
 * included toolbar binding that it invalidates, checks, rebinds and passes the lifecycle owner to
 * along with itself. Variables arrive through setVariable or the typed setters. Each change is
 * recorded as a bit in mDirtyFlags under the object lock, and requestRebind leads to
 * executeBindings, which takes and clears those bits. The button listener is attached on full
 * passes only, and the handler is looked up only when a click happens.
 */
package com.pridelor.libbase.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pridelor.libbase.R;
import com.pridelor.libbase.databinding.IncludeBaseToolbarBinding;
import com.pridelor.libbase.login.BR;
import com.pridelor.libbase.login.generated.callback.ClickCallback;
import com.pridelor.libbase.login.ui.logoutaccount.LogoutAccountFragment;
import com.pridelor.libbase.login.ui.logoutaccount.LogoutAccountViewModel;

public class LogoutAccountBinding extends LogoutAccountFragmentBinding implements ClickCallback.ClickCallbackListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four binding slots: the layout at slot 0 includes the toolbar layout, whose binding lands in
    // slot 2, and slot 3 holds the remind container, which has an id but no expressions.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0
        , new String[] {"include_base_toolbar"}
        , new int[] {2}
        , new int[] {R.layout.include_base_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.pridelor.libbase.login.R.id.ll_remind_container, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // listeners
  @NonNull
  private final View.OnClickListener mCallback5;

  /**
   * Bits: 0x1 means local field 0 changed, 0x4 means a handler was set, 0x8 means a full
   * invalidation. The field starts all-ones until the constructor's invalidateAll narrows it to
   * 0x8.
   */
  private long mDirtyFlags = -1L;
  public LogoutAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LogoutAccountBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the number of observed local fields; field 0 is the one routed through onFieldChange.
    // The button comes from slot 1, the container from slot 3 and the toolbar from slot 2.
    super(bindingComponent, root, 1
      , (AppCompatButton) bindings[1]
      , (LinearLayoutCompat) bindings[3]
      , (IncludeBaseToolbarBinding) bindings[2]
      );
    this.logoutButton.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the included toolbar binding as a child of this one.
    setContainedBinding(this.titleBar);
    setRootTag(root);
    // listeners
    mCallback5 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so only 0x8 remains, and that bit makes executeBindings attach
        // the button listener.
        mDirtyFlags = 0x8L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending pass in the included toolbar counts as pending here too.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((LogoutAccountViewModel) variable);
    }
    else if (BR.handler == variableId) {
      setClickHandler((LogoutAccountFragment.LogoutClickHandler) variable);
    }
    else {
      // Any other id is not a variable of this layout; returning false tells the caller nothing
      // was stored.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LogoutAccountViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setClickHandler(@Nullable LogoutAccountFragment.LogoutClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.handler);
    // executeBindings tests only 0x8, so this rebind changes no view. Clicks pick up the new
    // handler because they read mClickHandler when they happen.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner to the included toolbar so its own observations follow the same lifecycle.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelToolbar((IncludeBaseToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelToolbar(IncludeBaseToolbarBinding ViewModelToolbar, int fieldId) {
    // Only BR._all marks the field dirty. Returning false for any other id means no rebind is
    // scheduled.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Take and clear the flags under the lock, so bits set while this pass runs schedule a new
      // pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    LogoutAccountFragment.LogoutClickHandler clickHandler = mClickHandler;
    // 0x8 is set only by invalidateAll, so the listener is attached on the first pass and again
    // after each full invalidation.
    if ((dirtyFlags & 0x8L) != 0) {
      this.logoutButton.setOnClickListener(mCallback5);
    }
    // Runs the toolbar's pending bindings in the same pass, after this layout's own.
    executeBindingsOn(titleBar);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    LogoutAccountFragment.LogoutClickHandler clickHandler = mClickHandler;
    boolean clickHandlerJavaLangObjectNull = false;

    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    // With no handler set yet, the click does nothing.
    if (clickHandlerJavaLangObjectNull) {
      clickHandler.onClick();
    }
  }
}
