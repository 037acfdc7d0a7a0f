/*
 * Settings page with a single toggle for personalised ads. When the view is created, the view
 * model is seeded from the saved LibBaseConfig value, the toggle listener is attached, and the
 * toolbar is styled. Each toggle change updates the view model, saves the value in LibBaseConfig
 * and posts it to privacyLiveData. Switching the toggle off also sends a non-fatal report through
 * CrashReporter.
 */
package com.pridelor.libbase.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.pridelor.libbase.BR;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.R;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.adprivacy.TouchCalibration;
import com.pridelor.libbase.databinding.IndividualitySettingFragmentBinding;
import com.pridelor.libbase.error.AdSwitchException;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;

/**
 * 个性化广告设置页面
 */
public class IndividualityAdSettingFragment extends BaseFragment {
    IndividualitySettingFragmentBinding binding8;
    private AdSwitchViewModel viewModel;

    @Override
    protected void initData() {
        viewModel = getViewModel(AdSwitchViewModel.class);
    }

    /**
     * 视图模型的配置
     *
     * @return 绑定配置
     */
    @Override
    protected ViewModelHolder getBindingConfig() {
        return new ViewModelHolder(R.layout.individuality_setting_fragment, BR.viewModel, viewModel);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding8 = ((IndividualitySettingFragmentBinding) this.getBinding());
        // Loads the saved choice, so the page starts from the stored state rather than from the
        // view model's default of true.
        viewModel.adSwitch.setValue(LibBaseConfig.getInstance().isIndividualityAdSwitch());
        createVipEntrance();
        setToolbarTitle(getString(R.string.individuality_setting_title));
        checkVipEntrance();
        TouchCalibration.getInstance().reportSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so that the status bar text stays dark against the white
        // toolbar.
        setStatusBarDarkFont();
    }

    private void createVipEntrance() {
        binding8.toggleButton.setOnCheckedChangeListener(this::onAdSwitchChanged);
    }

    /**
     * The view model, the stored config and privacyLiveData are updated in that order. Because
     * privacyLiveData uses postValue, its observers see the change a little later.
     */
    private void onAdSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            //上报用户关闭了个性化广告
            CrashReporter.report(new AdSwitchException("用户关闭了个性化广告"));
        }
        viewModel.adSwitch.setValue(isChecked);
        LibBaseConfig.getInstance().setIndividualityAdSwitch(isChecked);
        LibBaseConfig.getInstance();
        LibBaseConfig.privacyLiveData.postValue(isChecked);
    }

    /**
     * Gives the toolbar a white background with a dark title and back icon; it is protected so
     * subclasses can restyle it.
     */
    protected void checkVipEntrance() {
        setToolbarBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        setToolbarTitleColor(ContextCompat.getColor(activity, R.color.color_ff1a1a1a));
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_back_black, null));
    }

    @Override
    public String getPagePrefix() {
        return "个性化设置页面";
    }
}
