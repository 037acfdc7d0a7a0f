/*
 * Shows the security-center screen and binds the view model and a logout listener into
 * safe_center_fragment. A logout click navigates to the logout-account destination. Once the view
 * exists, the toolbar is styled. Dark status-bar text is re-applied on every resume.
 */
package com.pridelor.libbase.login.ui.safe;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.login.BR;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.DensityUtils;

/**
 * @Description 安全中心
 */
public class SafeCenterFragment extends BaseFragment {
    private static final String TAG = "SafeCenterFragment";

    private SafeCenterViewModel viewModel;

    @Override
    protected void initData() {
        viewModel = getViewModel(SafeCenterViewModel.class);
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        // Relies on initData having run first; otherwise viewModel is still null when it is handed
        // to the holder.
        return new ViewModelHolder(R.layout.safe_center_fragment, BR.presenter, viewModel)
                .putExtra(BR.listener, new LogoutClickListener());
    }

    /**
     * Bound under BR.listener so the layout can call onLogoutClick; it is an inner class so it can
     * reach getNavController.
     */
    public class LogoutClickListener {
        public void onLogoutClick() {
            QLog.debug(TAG, "onLogOutAccountClick");
            getNavController().navigate(R.id.showLogoutAccountFragment);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideToolbarDivider();
        // Converts 2dp to pixels for the activity's density, giving a shadow in place of the
        // hidden divider.
        toolbar.setElevation(DensityUtils.dp2px(activity, 2f));
        initToolbar();
    }


    private void initToolbar() {
        setToolbarTitle(getString(R.string.user_info_item_safe_center));
        checkVipEntrance();
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarDarkFont();
    }

    /**
     * Only styles the toolbar, with a white background, a dark title and a black back arrow.
     */
    protected void checkVipEntrance() {
        setToolbarBackgroundColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.white));
        setToolbarTitleColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.color_ff1a1a1a));
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), com.pridelor.libbase.R.mipmap.ic_back_black, null));

    }

    @Override
    public String getPagePrefix() {
        return "安全中心页面";
    }
}
