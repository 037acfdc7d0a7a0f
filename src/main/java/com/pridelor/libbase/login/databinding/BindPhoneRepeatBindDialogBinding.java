/*
 * Declares the typed view fields and the two bindable variables of the repeat-bind dialog layout,
 * and offers static ways to inflate that layout or bind an existing view of it. The setters are
 * abstract, so a concrete subclass decides how a new value reaches the views. The inflate and bind
 * methods return the instance the data binding runtime creates for this layout id.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.ui.dialog.BindPhoneRepeatDialog.DismissAction;
import com.pridelor.libbase.login.ui.dialog.RepeatBindViewModel;

public abstract class BindPhoneRepeatBindDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvTitle;
    /**
     * Held here so the getters work; only the subclass setters write these fields.
     */
    @Bindable
    protected RepeatBindViewModel mViewModel;
    @Bindable
    protected DismissAction mListener;

    /**
     * The view order is icon, hint, then title. Hint and title share a type, so passing them
     * swapped would still compile.
     */
    protected BindPhoneRepeatBindDialogBinding(Object _bindingComponent, View _root, int
            _localFieldCount, ImageView iconView, TextView hintView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        ivIcon = iconView;
        tvHint = hintView;
        tvTitle = titleView;
    }

    @Nullable
    public RepeatBindViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public DismissAction getListener() {
        return mListener;
    }

    /**
     * Uses the default binding component and the bind_phone_repeat_bind_dialog layout.
     */
    @NonNull
    public static BindPhoneRepeatBindDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the overload above but with an explicit component, which may be null.
     */
    @Deprecated
    @NonNull
    public static BindPhoneRepeatBindDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BindPhoneRepeatBindDialogBinding>inflateInternal(inflater, R.layout.bind_phone_repeat_bind_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static BindPhoneRepeatBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BindPhoneRepeatBindDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BindPhoneRepeatBindDialogBinding>inflateInternal(inflater, R.layout.bind_phone_repeat_bind_dialog, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static BindPhoneRepeatBindDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BindPhoneRepeatBindDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (BindPhoneRepeatBindDialogBinding)bind(component, view, R.layout.bind_phone_repeat_bind_dialog);
    }

    /**
     * Both setters belong to the implementation, which decides whether a new value triggers a
     * rebind.
     */
    public abstract void setViewModel(@Nullable RepeatBindViewModel viewModel);
    public abstract void setListener(@Nullable DismissAction listener);
}
