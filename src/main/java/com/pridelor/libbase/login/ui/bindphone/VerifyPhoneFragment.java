/*
 * The view model drives the data-bound layout, and ClickHandler receives its clicks. The get-code
 * click sets loading and sends the typed phone with the "verify" type; the verify click shows the
 * loading dialog and sends the phone with the code. The two result LiveData are observed with the
 * view's lifecycle, and each handler acts once and then sets the value back to null, so a later
 * observer does not replay it. When the check succeeds, BindPhoneActivity opens for a rebind and
 * this activity closes.
 */
package com.pridelor.libbase.login.ui.bindphone;

import android.os.Bundle;
import android.view.View;

import com.jay.phone_text_watcher.PhoneTextWatcher;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.login.BR;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.databinding.VerifyOriPhoneFragmentBinding;
import com.pridelor.libbase.utils.ToastUtils;
import com.zhouyou.http.exception.ApiException;

/**
 * Before the bound phone is changed: the user types the bound phone, gets an SMS code for it and
 * sends the code back; once the server accepts it the phone page opens for the new number.
 */
public class VerifyPhoneFragment extends BaseFragment {
    /**
     * Value sent as the SMS type from this page.
     */
    public static final String TYPE_VERIFY = "verify";

    private BindPhoneViewModel viewModel;
    private VerifyOriPhoneFragmentBinding binding;
    private final PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher();

    @Override
    protected void initData() {
        // getBindingConfig passes the viewModel field as it is at that call, so initData must
        // already have set it.
        viewModel = getViewModel(BindPhoneViewModel.class);
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        return new ViewModelHolder(R.layout.verify_ori_phone_fragment, BR.viewModel, viewModel)
                .putExtra(BR.handler, new ClickHandler());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (VerifyOriPhoneFragmentBinding) getBinding();
        // Shows the bound phone as stored on the cached user, as a hint to the number to type.
        binding.tvTipsNumber.setText(UserInfoManager.getInstance().getUserPhone());
        binding.etInputPhone.addTextChangedListener(phoneTextWatcher);
        // Only the validity flag is used; it feeds phoneValid for the layout.
        phoneTextWatcher.setPhoneChangeListener((formatPhone, isValid) -> viewModel.phoneValid.setValue(isValid));
        viewModel.codeResult.observe(getViewLifecycleOwner(), this::onCodeResult);
        viewModel.verifyResult.observe(getViewLifecycleOwner(), this::onVerifyResult);
    }

    private String phone() {
        // The number sent is what the watcher's getPhoneNumber returns for the formatted box text,
        // not the raw text.
        return phoneTextWatcher.getPhoneNumber(binding.etInputPhone.getText().toString().trim());
    }

    private void onCodeResult(Object result) {
        // The null set at the end of this method comes back through the observer and stops here.
        if (result == null) {
            return;
        }
        // Code requests track progress with viewModel.loading, while the verify request uses
        // showLoading and dismissLoading.
        viewModel.loading.setValue(false);
        if (result instanceof ApiException) {
            ToastUtils.show(activity, getString(R.string.bind_phone_send_verification_code_error) + " code : " + ((ApiException) result).getCode());
        } else {
            ToastUtils.show(activity, getString(R.string.bind_phone_request_verification_code_success));
        }
        viewModel.codeResult.setValue(null);
    }

    private void onVerifyResult(Object result) {
        if (result == null) {
            return;
        }
        dismissLoading();
        if (result instanceof ApiException) {
            ToastUtils.show(activity, getString(R.string.bind_phone_check_verification_code_error) + " code : " + ((ApiException) result).getCode());
        } else {
            // The new-number page opens only after the server accepts the code.
            BindPhoneActivity.launch(activity, BindPhoneFragment.TYPE_REBIND);
            activity.finish();
        }
        viewModel.verifyResult.setValue(null);
    }

    /**
     * Called from the layout through the BR.handler variable; onSendCodeClick and onSubmitClick
     * repeat onGetCodeClick and onVerifyCodeClick under other names.
     */
    public class ClickHandler {
        public void onBackClick() {
            onBackPressed2();
        }

        public void onGetCodeClick() {
            viewModel.loading.setValue(true);
            viewModel.sendCode(phone(), TYPE_VERIFY);
        }

        public void onSendCodeClick() {
            onGetCodeClick();
        }

        public void onVerifyCodeClick() {
            showLoading();
            viewModel.verifyPhone(phone(), binding.etInputVerification.getText().toString().trim());
        }

        public void onSubmitClick() {
            onVerifyCodeClick();
        }
    }
}
