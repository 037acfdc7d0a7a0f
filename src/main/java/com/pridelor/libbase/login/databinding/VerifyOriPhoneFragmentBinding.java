/*
 * Declares the binding type for the verify_ori_phone_fragment layout. Each view a caller needs is
 * a final field, filled once by the constructor, next to two bindable variables: a
 * BindPhoneViewModel and a VerifyPhoneFragment.ClickHandler. Callers get an instance from the
 * static inflate or bind methods, which hand this layout id to ViewDataBinding and return the
 * binding it builds. Variables are set through the abstract setters, so a subclass decides what to
 * mark for rebinding. The getters only return the last value stored in the protected fields.
 */
package com.pridelor.libbase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.databinding.IncludeBaseToolbarBinding;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.ui.bindphone.BindPhoneViewModel;
import com.pridelor.libbase.login.ui.bindphone.VerifyPhoneFragment;

/**
 * Abstract, so a subclass fills the fields and evaluates the layout's expressions; outside code
 * sees only these fields, the getters and the factory methods.
 */
public abstract class VerifyOriPhoneFragmentBinding extends ViewDataBinding {

    public final AppCompatImageButton checkBox;
    @NonNull
    public final AppCompatEditText etInputPhone;
    @NonNull
    public final EditText etInputVerification;
    @NonNull
    public final IncludeBaseToolbarBinding includeBaseToolbar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ConstraintLayout layoutCode;
    @NonNull
    public final ConstraintLayout layoutPhone;
    @NonNull
    public final LinearLayout llCheck;
    @NonNull
    public final AppCompatButton btnSubmit;
    @NonNull
    public final TextView tvLoginHint;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvVerifyCode;
    @NonNull
    public final TextView tvMessageCode;
    @NonNull
    public final TextView tvNo;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTipsNumber;
    @NonNull
    public final TextView tvSendCode;
    @NonNull
    public final TextView tvVipLogin;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final View viewDivider2;
    @NonNull
    public final View viewVerificationLine;
    /**
     * Holds the last view model passed to setViewModel; it stays null until one is set, and
     * getViewModel returns it unchanged.
     */
    @Bindable
    protected BindPhoneViewModel mViewModel;
    /**
     * The subclass reads this handler when a bound view is clicked; while it is null, those clicks
     * do nothing.
     */
    @Bindable
    protected VerifyPhoneFragment.ClickHandler mHandler;
    
    /**
     * Receives views the subclass has already located in the inflated hierarchy. _localFieldCount
     * tells ViewDataBinding how many observed slots to reserve; the subclass passes 3.
     */
    protected VerifyOriPhoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageButton checkBox, AppCompatEditText etInputPhone, EditText etInputVerification
        , IncludeBaseToolbarBinding includeBaseToolbar, ImageView ivBack, ConstraintLayout layoutCode
        , ConstraintLayout layoutPhone, LinearLayout llCheck, AppCompatButton btnSubmit
        , TextView tvLoginHint, TextView tvGetCode, TextView tvVerifyCode, TextView tvMessageCode
        , TextView tvNo, TextView tvTips, TextView tvTipsNumber, TextView tvSendCode
        , TextView tvVipLogin, View viewDivider, View viewDivider2, View viewVerificationLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.etInputPhone = etInputPhone;
        this.etInputVerification = etInputVerification;
        this.includeBaseToolbar = includeBaseToolbar;
        this.ivBack = ivBack;
        this.layoutCode = layoutCode;
        this.layoutPhone = layoutPhone;
        this.llCheck = llCheck;
        this.btnSubmit = btnSubmit;
        this.tvLoginHint = tvLoginHint;
        this.tvGetCode = tvGetCode;
        this.tvVerifyCode = tvVerifyCode;
        this.tvMessageCode = tvMessageCode;
        this.tvNo = tvNo;
        this.tvTips = tvTips;
        this.tvTipsNumber = tvTipsNumber;
        this.tvSendCode = tvSendCode;
        this.tvVipLogin = tvVipLogin;
        this.viewDivider = viewDivider;
        this.viewDivider2 = viewDivider2;
        this.viewVerificationLine = viewVerificationLine;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind, so the views change on
     * the next binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable BindPhoneViewModel viewModel);

    @Nullable
    public BindPhoneViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setHandler(@Nullable VerifyPhoneFragment.ClickHandler handler);

    @Nullable
    public VerifyPhoneFragment.ClickHandler getHandler() {
        return mHandler;
    }

    /**
     * Inflates without a parent, so the root is not attached and no parent layout params are
     * applied.
     */
    @NonNull
    public static VerifyOriPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VerifyOriPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This overload takes an explicit binding component and passes a null root with false, so
        // the result stays detached.
        return ViewDataBinding.<VerifyOriPhoneFragmentBinding>inflateInternal(inflater, R.layout.verify_ori_phone_fragment, null, false, component);
    }

    @NonNull
    public static VerifyOriPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VerifyOriPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VerifyOriPhoneFragmentBinding>inflateInternal(inflater, R.layout.verify_ori_phone_fragment, root, attachToRoot, component);
    }

    /**
     * Binds to a hierarchy already inflated from verify_ori_phone_fragment, using the default
     * binding component.
     */
    public static VerifyOriPhoneFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VerifyOriPhoneFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout id so the library can build the matching binding, then casts the
        // result to this type.
        return (VerifyOriPhoneFragmentBinding)bind(component, view, R.layout.verify_ori_phone_fragment);
    }
}
