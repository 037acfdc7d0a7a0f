/*
 * Abstract data binding for appbase_dialog_video_edit_save, a layout with no bound views or
 * variables; it only provides typed inflation.
 */
package com.pridelor.libbase.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.appbase.R;

/**
 * Generated base binding of appbase_dialog_video_edit_save (no variables).
 */
public abstract class VideoEditSaveDialogBinding extends ViewDataBinding {
  /**
   * Holds no fields of its own; everything lives in the ViewDataBinding base.
   */
  protected VideoEditSaveDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VideoEditSaveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the dialog layout with the default binding component; there is no bind method for
    // an existing view.
    return ViewDataBinding.<VideoEditSaveDialogBinding>inflateInternal(inflater,
        R.layout.appbase_dialog_video_edit_save, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
