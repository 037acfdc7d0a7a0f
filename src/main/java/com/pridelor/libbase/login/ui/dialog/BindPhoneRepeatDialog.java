/*
 * Shows a data-bound dialog saying that an account of a given login type is already bound, and
 * picks its title and hint from that type. newInstance3 stores the type's enum name in the
 * arguments. onViewCreated looks up the two text views, reads the name back with LoginType.valueOf
 * and passes the type to setRepeatBindText. The layout is bound to a RepeatBindViewModel and to a
 * DismissAction whose dismiss closes the dialog.
 */
package com.pridelor.libbase.login.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.login.BR;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.config.LoginType;

public class BindPhoneRepeatDialog  extends PermissionDialogFragment {

    private TextView titleView;
    private TextView hintView;
    /**
     * newInstance3 stores the login type's enum name under this key, and onViewCreated reads it
     * back with the same key.
     */
    private static final String KEY_TYPE = "key_type";

    private RepeatBindViewModel viewModel;

    /**
     * Stores loginType.name() so the type travels through the Bundle as a String; a null loginType
     * throws here.
     */
    public static BindPhoneRepeatDialog newInstance3(LoginType loginType) {
        BindPhoneRepeatDialog dialog = new BindPhoneRepeatDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, loginType.name());
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitData() {
        // getDataBindingConfig passes this field into the binding, so it must be set before that
        // config is built.
        viewModel = getViewModel(RepeatBindViewModel.class);
    }

    @Override
    protected ViewModelHolder getDataBindingConfig() {
        // Binds the layout's viewModel variable to the view model and its back variable to a
        // DismissAction, so the layout can close the dialog.
        return new ViewModelHolder(R.layout.bind_phone_repeat_bind_dialog, BR.viewModel, viewModel)
                .putExtra(BR.back,  new DismissAction());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.tv_title);
        hintView = view.findViewById(R.id.tv_hint);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // valueOf throws if the stored string is missing or matches no constant; the null
            // check only covers a dialog created without arguments.
            LoginType loginType = LoginType.valueOf(bundle.getString(KEY_TYPE));
            setRepeatBindText(loginType);
        }
    }

    /**
     * Only WEIXIN, PHONE_VERIFICATION_CODE and QQ change the texts; any other type keeps the
     * layout's default title and hint. Call it only after onViewCreated has found both views, or
     * it fails on a null view.
     */
    public void setRepeatBindText(LoginType loginType) {
        if (loginType == LoginType.WEIXIN) {
            titleView.setText(activity.getResources().getString(R.string.bind_dialog_error_title_repeat_bind_wx));
            hintView.setText(activity.getResources().getString(R.string.bind_dialog_error_hint_repeat_bind_wx));
        } else if (loginType == LoginType.PHONE_VERIFICATION_CODE) {
            titleView.setText(activity.getResources().getString(R.string.bind_dialog_error_title_repeat_bind_phone));
            hintView.setText(activity.getResources().getString(R.string.bind_dialog_error_hint_repeat_bind_phone));
        } else if (loginType == LoginType.QQ) {
            titleView.setText(activity.getResources().getString(R.string.bind_dialog_error_title_repeat_bind_qq));
            hintView.setText(activity.getResources().getString(R.string.bind_dialog_error_hint_repeat_bind_qq));
        }
    }

    /**
     * A non-static inner class, so dismiss can reach the enclosing dialog;
     * dismissAllowingStateLoss lets it close even after state has been saved.
     */
    public class DismissAction {
        public void dismiss() {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public String getPageGroup() {
        return "绑定手机更换弹窗";
    }
}
