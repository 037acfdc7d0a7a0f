/*
 * Reads the sign-in type from the intent and fills the page from the cached user: the phone for
 * the two phone types, and the third-party name and avatar for the others. The single action
 * button opens a confirm dialog whose kind depends on the type and on whether a phone is bound.
 * Confirming a phone change opens the rebind page. Confirming an unlink calls the activity-scoped
 * view model, and this page observes its bindPhoneResult to show an error or to clear the stored
 * third-party type and close.
 */
package com.pridelor.libbase.login.ui.bindphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.config.LoginType;
import com.pridelor.libbase.login.databinding.QnetBindInfoActivityBinding;
import com.pridelor.libbase.login.ui.dialog.UnbindConfirmDialog2;
import com.pridelor.libbase.login.utils.PhoneBindHelper;
import com.pridelor.libbase.utils.ToastUtils;
import com.zhouyou.http.exception.ApiException;

/**
 * The account bound for one sign-in type (phone, WeChat or QQ): shows it and offers to change the
 * phone or unlink the third-party account, each after the confirm dialog.
 */
public class BindInfoActivity extends BaseActivity {
    private LoginType loginType;

    /**
     * The type travels as its enum name, which onCreate turns back with valueOf. A non-Activity
     * context has no task to join, so the intent then needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context, LoginType loginType) {
        Intent intent = new Intent(context, BindInfoActivity.class);
        intent.putExtra("loginType", loginType.name());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QnetBindInfoActivityBinding binding = QnetBindInfoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // The extra must hold a LoginType name; if it is missing or unknown, valueOf throws and
        // the page does not open.
        loginType = LoginType.valueOf(getIntent().getStringExtra("loginType"));
        UserInfoManager user = UserInfoManager.getInstance();
        boolean phone = loginType == LoginType.PHONE_VERIFICATION_CODE || loginType == LoginType.PHONE_ONE_LICK;
        binding.ivPhoneDefaultIcon.setVisibility(phone ? View.VISIBLE : View.GONE);
        binding.ivUserIcon.setVisibility(phone ? View.GONE : View.VISIBLE);
        binding.tvUserName.setText(phone ? user.getUserPhone() : user.getThirdUserName());
        binding.tvUnbind.setText(phone ? R.string.update_phone_btn : R.string.unbind_confirm_sure);
        if (!phone) {
            Glide.with(this).load(user.getThirdUserAvatar()).into(binding.ivUserIcon);
        }
        // ViewModelProvider(this) scopes the view model to this activity, so the observer and the
        // unbind call share one instance.
        BindPhoneViewModel viewModel = new ViewModelProvider(this).get(BindPhoneViewModel.class);
        viewModel.bindPhoneResult.observe(this, this::onUnbindResult);
        binding.tvUnbind.setOnClickListener(v -> confirm(phone, viewModel));
    }

    private void confirm(boolean phone, BindPhoneViewModel viewModel) {
        // QQ_CODE counts as QQ; every other non-phone type is treated as WeChat, both in the
        // dialog kind and in the platform sent.
        boolean qq = loginType == LoginType.QQ || loginType == LoginType.QQ_CODE;
        String type;
        if (phone) {
            type = UnbindConfirmDialog2.TYPE_PHONE;
        } else if (PhoneBindHelper.isPhoneBound()) {
            type = qq ? UnbindConfirmDialog2.TYPE_UNBIND_QQ : UnbindConfirmDialog2.TYPE_UNBIND_WX;
        } else {
            // the only sign-in of the account can't be unlinked: the dialog only says so
            type = qq ? UnbindConfirmDialog2.TYPE_ONLY_QQ : UnbindConfirmDialog2.TYPE_ONLY_WX;
        }
        UnbindConfirmDialog2 dialog = UnbindConfirmDialog2.newInstance(type);
        dialog.setConfirmListener(() -> {
            if (phone) {
                BindPhoneActivity.launch(this, BindPhoneFragment.TYPE_REBIND);
                finish();
            } else if (type.startsWith("unbind")) {
                viewModel.unbindThird(qq ? "qq" : "");
            }
        });
        dialog.show(getSupportFragmentManager(), "UnbindConfirmDialog");
    }

    /**
     * A null value is ignored, and any other non-ApiException value counts as a successful unlink.
     */
    private void onUnbindResult(Object result) {
        if (result instanceof ApiException) {
            ToastUtils.show(this, getString(R.string.qnet_bind_third_error) + " code : " + ((ApiException) result).getCode());
        } else if (result != null) {
            UserInfoManager.getInstance().setThirdLoginType("");
            finish();
        }
    }
}
