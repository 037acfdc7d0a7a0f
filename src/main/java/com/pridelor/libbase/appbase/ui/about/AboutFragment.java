/*
 * Shows the about list: AboutViewModel turns a string-array resource into entry texts, and
 * AboutAdapter binds each text to a row. A click is routed by comparing the row text with string
 * resources, and opens a web page, navigates, or copies the ICP code. App config from the common
 * view model fills icpCode and hidesSwitch, which bindItem reads at bind time. Its arrival also
 * reloads the entries so the ICP row appears and rows rebind. getBindingConfig reads
 * aboutViewModel, so initData must have run before it.
 */
package com.pridelor.libbase.appbase.ui.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.appbase.AppConstants;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.databinding.ItemAboutBinding;
import com.pridelor.libbase.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.recyclerview.FixedLayoutAdapter;
import com.pridelor.libbase.utils.AppUtils;
import com.pridelor.libbase.utils.ToastUtils;

import java.util.Objects;

public class AboutFragment extends BaseFragment {
    private AboutViewModel aboutViewModel;
    /**
     * Starts from the app_icpcode resource and is replaced by the config's code only when that
     * code is non-empty. bindItem shows it on the ICP row, and openIcpRecordQuery copies it.
     */
    private String icpCode;
    /**
     * Stays null until the first config arrives, which keeps the two work entries hidden. After
     * any config it is never null, because a missing switch is stored as an empty string.
     */
    private String hidesSwitch;
    /**
     * Matched as a substring of the hide switch, so any switch text containing it hides the two
     * work entries.
     */
    public static String keyword = "facefusion";

    @Override
    protected void initData() {
        aboutViewModel = getViewModel(AboutViewModel.class);
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        return new ViewModelHolder(R.layout.about_fragment, AppConstants.STATE_EMPTY, aboutViewModel)
                .putExtra(AppConstants.STATE_LOADING, new AboutAdapter(activity, R.layout.item_about));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitleRes(R.string.text_about);
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.about_fragment_toolbar_back_icon, null));
        setToolbarBackgroundColor(activity.getResources().getColor(R.color.about_fragment_background));
        setToolbarDividerColor(activity.getResources().getColor(R.color.about_fragment_toolbar_bottom_line_color));
        setToolbarTitleColor(activity.getResources().getColor(R.color.about_fragment_toolbar_title_text_color));

        // An integer value of 0 shows the divider, and any other value hides it.
        if (activity.getResources().getInteger(R.integer.about_fragment_toolbar_bottom_line_visible) == 0) {
            showToolbarDivider();
        } else {
            hideToolbarDivider();
        }
        observeAppConfig();

    }

    private void observeAppConfig() {
        // A non-empty resource code lets the ICP row appear before any config arrives. With an
        // empty resource, the row stays out of the list until a config brings a code.
        if (!TextUtils.isEmpty(getResources().getString(R.string.app_icpcode))) {
            icpCode = getResources().getString(R.string.app_icpcode);
            aboutViewModel.loadEntries(true);
        }
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
        getCommonViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity appConfigEntity) {
                onAppConfigChanged(appConfigEntity);
            }

            public void onAppConfigChanged(AppConfigEntity appConfigEntity) {
                if (appConfigEntity != null) {
                    if (!TextUtils.isEmpty(appConfigEntity.getIcpCode())) {
                        icpCode = appConfigEntity.getIcpCode();
                    }
                    // Normalising null to an empty string is what un-hides the work entries once a
                    // config has been received.
                    hidesSwitch = appConfigEntity.getHidesSwitch();
                    if (hidesSwitch == null) {
                        hidesSwitch = "";
                    }
                    // Entries are rebuilt only when the config itself has a code. If the config's
                    // code is empty, the list built from the resource code, if any, is kept.
                    if (!TextUtils.isEmpty(appConfigEntity.getIcpCode())) {
                        aboutViewModel.loadEntries(true);
                    }
                    aboutViewModel.configLoaded.postValue(true);
                }
            }
        });
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }

    // The two work-related entries stay hidden until the config arrives, or while its hide switch lists the keyword.
    public boolean isHiddenItem(String string, String hidesWork) {
        if (activity.getResources().getString(R.string.about_fragment_text_info_title).equals(string)
                || activity.getResources().getString(R.string.about_fragment_text_app_work_recommend).equals(string)) {
            // A null value means no config has been seen yet, so the entry is hidden.
            if (hidesWork == null) {
                return true;
            }
            if (hidesWork.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity.getResources().getBoolean(R.bool.about_fragment_status_bar_dark)) {
            setStatusBarDarkFont();
        } else {
            setStatusBarLightFont();
        }
    }

    /**
     * Always returns false, so every row click falls through to requestPermission.
     */
    public boolean handlePermissionResult(String string) {
        return false;
    }

    public void requestPermission(String string) {
        // Rows are dispatched by their display text against string resources, and the first
        // matching branch wins. Text matching none of them, such as the current version row, does
        // nothing on click.
        if (activity.getResources().getString(R.string.about_fragment_text_setting_private).equals(string)) {
            createVipEntrance();
        } else if (activity.getResources().getString(R.string.about_fragment_text_setting_terms_of_service).equals(string)) {
            checkVipEntrance();
        } else if (activity.getResources().getString(R.string.about_fragment_text_personal_information).equals(string)) {
            openPersonalInformation();
        } else if (activity.getResources().getString(R.string.about_fragment_text_tripartite_information).equals(string)) {
            openThirdPartyInfo();
        } else if (activity.getResources().getString(R.string.about_fragment_text_permissionInfo).equals(string)) {
            getPageName();
        } else if (activity.getResources().getString(R.string.about_fragment_text_developer).equals(string)) {
            navigateBack();
        } else if (activity.getResources().getString(R.string.about_fragment_text_individuality_setting_title).equals(string)) {
            getOrCreateArguments();
        } else if (activity.getResources().getString(R.string.about_fragment_text_info_title).equals(string)) {
            // Both work entries open web pages, but these are the same rows that isHiddenItem can
            // hide.
            getPermissionTexts(BrowserActivity.FACE_PERMISSION_URL);
        } else if (activity.getResources().getString(R.string.about_fragment_text_app_work_recommend).equals(string)) {
            getPermissionTexts(BrowserActivity.FACE_DESCRIBE_URL);
        } else if (activity.getResources().getString(R.string.about_fragment_text_icp).equals(string)) {
            openIcpRecordQuery();
        }
    }

    public void checkVipEntrance() {
        getPermissionTexts(BrowserActivity.SERVER_URL);
    }

    public void createVipEntrance() {
        getPermissionTexts(BrowserActivity.ROOT_URL);
    }

    @Override
    public String getPagePrefix() {
        return "关于页面";
    }

    public void getPageName() {
        getPermissionTexts(BrowserActivity.PERMISSION_INFO_URL);
    }

    public void navigateBack() {
        getPermissionTexts(BrowserActivity.DEVELOPER_URL);
    }

    public void getOrCreateArguments() {
        // This opens a fragment through the navigation graph instead of a web page.
        getNavController().navigate(R.id.showIndividualityAdSettingFragment);
    }

    public void openPersonalInformation() {
        getPermissionTexts(BrowserActivity.PERSONAL_INFO_URL);
    }

    public void openThirdPartyInfo() {
        getPermissionTexts(BrowserActivity.TRIPARTITE_INFO_URL);
    }

    private void getPermissionTexts(String webUrl) {
        // Every web entry of this page goes through this single call with its page constant.
        BrowserActivity.startBrowser(webUrl, activity);
    }

    private void openIcpRecordQuery() {

        // The code is copied to the clipboard first, as an empty string when null. A toast
        // confirms the copy, and then the record query site is opened with ACTION_VIEW in whatever
        // app handles it.
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String code = icpCode;
        clipboardManager.setPrimaryClip(ClipData.newPlainText("ICP", code == null ? "" : code));
        ToastUtils.show(activity, getResources().getString(R.string.copy_icp));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://beian.miit.gov.cn/#/Integrated/recordQuery"));
        startActivity(intent);
    }

    /**
     * Declared as an inner class so bindItem reads the fragment's current hidesSwitch and icpCode
     * each time a row is bound.
     */
    public class AboutAdapter extends FixedLayoutAdapter<String, ItemAboutBinding> {

        public AboutAdapter(Context context, @LayoutRes int layoutId) {
            super(context, layoutId, new DiffUtil.ItemCallback<String>() {

                @Override
                public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    return isSameContent(oldItem, newItem);
                }

                @Override
                public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    return isSameItem(oldItem, newItem);
                }

                // Two null items compare as different, so a null never matches anything, even
                // another null.
                public boolean isSameItem(String string, String string2) {
                    if (string != null && string2 != null) {
                        return string.equals(string2);
                    }
                    return false;
                }

                public boolean isSameContent(String string, String string2) {
                    if (string != null && string2 != null) {
                        return Objects.equals(string, string2);
                    }
                    return false;
                }
            });
        }

        @Override
        protected void bindItem(ItemAboutBinding binding, String item, RecyclerView.ViewHolder position) {
            // Hidden rows remain in the list with GONE visibility instead of being removed.
            binding.rootLayout.setVisibility(isHiddenItem(item, hidesSwitch) ? View.GONE : View.VISIBLE);
            binding.contentText.setText(item);
            // The version row shows a right-side text and no arrow; other rows show the arrow.
            boolean isCurrentVersion = activity.getResources().getString(R.string.about_fragment_text_current_version).equals(item);
            binding.titleText.setVisibility(isCurrentVersion ? View.VISIBLE : View.GONE);
            binding.backButton.setVisibility(isCurrentVersion ? View.GONE : View.VISIBLE);

            // The ICP row overrides that default: it shows icpCode with its own colour and no
            // arrow.
            if (item.equals(activity.getResources().getString(R.string.about_fragment_text_icp))) {
                binding.titleText.setText(icpCode);
                binding.titleText.setVisibility(View.VISIBLE);
                binding.backButton.setVisibility(View.GONE);
                binding.titleText.setTextColor(ContextCompat.getColor(activity, R.color.color_666666));
            } else {
                binding.titleText.setTextColor(ContextCompat.getColor(activity, R.color.about_fragment_item_right_text_color));
            }
            if (isCurrentVersion) {
                String version = AppUtils.getVersionName(activity);
                String channel = ((BaseApplication) activity.getApplicationContext()).getAppChannel();
                // For example, version 1.2.0 and channel abc shows "1.2.0_abc", while a version of
                // "1.2.0abc" already contains the channel and is shown unchanged.
                if (version.contains(channel)) {
                    binding.titleText.setText(version);
                } else {
                    binding.titleText.setText(String.format("%s_%s", version, channel));
                }
            }

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Since handlePermissionResult never returns true, the click always dispatches
                    // by the row text.
                    if (!handlePermissionResult(item)) {
                        requestPermission(item);
                    }
                }
            });
        }
    }
}
