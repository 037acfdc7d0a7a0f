/*
 * Base settings screen that builds a list of rows from title and icon array resources, styles the
 * rows through a shared SettingViewModel, and dispatches row taps. When the view is created, it
 * asks the view model for the rows and then observes the app config. When a config arrives, its
 * hide-switch string is stored and configLoaded is posted, and bindItem passes that string to
 * isItemHidden to collapse rows. Taps go first to interceptItemClick, then to the built-in rows
 * (rating, join link, about, language, feedback), and last to the subclass's onItemClick. The
 * language row opens a single-choice dialog whose choice is applied through MultiLanguages, after
 * which the activity is finished and onLanguageApplied runs.
 */
package com.pridelor.libbase.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.language.MultiLanguages;
import com.pridelor.libbase.BR;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.R;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.databinding.BaseItemSetBinding;
import com.pridelor.libbase.databinding.SettingFragmentBinding;
import com.pridelor.libbase.dialog.SingleChoiceDialogFragment;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.recyclerview.FixedLayoutAdapter;
import com.pridelor.libbase.ui.browser.BrowserActivity;
import com.pridelor.libbase.ui.setting.bean.SettingItem;
import com.pridelor.libbase.utils.AppUtils;
import com.pridelor.libbase.utils.ChannelUtils;

import java.util.Locale;

import qcom.common.util.AppActions;

public abstract class BaseSettingFragment extends BaseFragment {
    private SettingViewModel settingViewModel;
    /**
     * Raw hide-switch string from the app config. It stays DEFAULT_VALUE until a config arrives,
     * and a null from the config becomes an empty string, so "not loaded" can be told apart from
     * "loaded with nothing".
     */
    private String hidesSwitch;

    public static final String DEFAULT_VALUE = "default";

    public BaseSettingFragment() {
        hidesSwitch = DEFAULT_VALUE;
    }

    @Override
    protected void initData() {
        // Assigned here because getBindingConfig and every style setter below read
        // settingViewModel, so none of them may run before this.
        settingViewModel = getViewModel(SettingViewModel.class);
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        // Binds the view model and a new row adapter into the layout; the adapter reads
        // settingViewModel and hidesSwitch from this fragment each time it binds a row.
        return new ViewModelHolder(R.layout.base_setting_fragment, BR.viewModel, settingViewModel)
                .putExtra(BR.adapter, new SettingItemAdapter(getActivity(), R.layout.base_item_set));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the hooks below return 0 for the title or icon resource, loadItems falls back to
        // the library's default arrays.
        settingViewModel.loadItems(getTitleArrayRes(), getIconArrayRes());

        setToolbarTitleRes(R.string.text_set);
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_back_black, null));
        ((SettingFragmentBinding) getBinding()).toolbarBinding.toolbar.setVisibility((isToolbarVisible() ? View.VISIBLE : View.GONE));

        observeAppConfig();
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }

    private void observeAppConfig() {
        // The observer is tied to the view's lifecycle, so it is dropped when the view is
        // destroyed and added again on the next onViewCreated.
        getCommonViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(@Nullable AppConfigEntity appConfigEntity) {
                if (appConfigEntity != null) {
                    hidesSwitch = appConfigEntity.getHidesSwitch();
                    if (hidesSwitch == null) {
                        hidesSwitch = "";
                    }
                    // hidesSwitch is set before configLoaded is posted, so anything reacting to
                    // configLoaded already sees the new string.
                    settingViewModel.configLoaded.postValue(true);
                }
            }
        });
    }

    /**
     * Hook for a title array resource; 0, the default here, selects the library's own array.
     * Entries are matched by text against string resources to pick the built-in actions.
     */
    public int getTitleArrayRes() {
        return 0;
    }

    public int getIconArrayRes() {
        return 0;
    }

    protected boolean isToolbarVisible(){
        return true;
    }

    /**
     * 根据功能开关隐藏指定条目
     */
    protected boolean isItemHidden(String title, String hidesSwitch) {
        // Called with the row title and the current hidesSwitch, which is still DEFAULT_VALUE
        // before the config arrives; returning true collapses the row and its divider.
        return false;
    }

    protected void setItemPadding(float itemPadding) {
        // This and the setters below use postValue, so they can be called from any thread, but
        // observers receive the new value later rather than at once.
        settingViewModel.itemPadding.postValue(itemPadding);
    }

    protected void setLeftIconVisible(int leftIconVisible) {
        settingViewModel.leftIconVisible.postValue(leftIconVisible);
    }

    protected void setDividerVisible(int dividerVisible) {
        settingViewModel.dividerVisible.postValue(dividerVisible);
    }

    protected void setBackgroundColor(int backgroundColor) {
        settingViewModel.backgroundColor.postValue(backgroundColor);
    }

    protected void setTitleColor(int titleColor) {
        // Takes a colour resource id and resolves it to a ColorStateList through the activity, so
        // it must be called while the fragment is attached.
        settingViewModel.titleColor.postValue(ContextCompat.getColorStateList(activity, titleColor));
    }

    protected void setTitleTextSize(float titleTextSize) {
        settingViewModel.titleTextSize.postValue(titleTextSize);
    }

    /** Text size in pixels of the rows' right-hand texts (version, save route). */
    protected void setSubtitleSize(float subtitleSize) {
        // Unlike the setters above, setValue stores the size at once so that the next bindItem
        // reads it; it must be called on the main thread.
        settingViewModel.subtitleTextSize.setValue(subtitleSize);
    }

    /** Rebuilds the rows, so their titles and hidden state follow the current state. */
    protected void refreshItems() {
        settingViewModel.loadItems(getTitleArrayRes(), getIconArrayRes());
    }

    protected abstract void onItemClick(String title);

    /**
     * Return true to take over a tap before any built-in action runs; the default lets the
     * built-in rows and onItemClick handle it.
     */
    public boolean interceptItemClick(String title) {
        return false;
    }

    private void joinQqGroup() {
        Intent intent = new Intent();
        intent.setData(Uri.parse(activity.getResources().getString(R.string.join_qq_link)));
        // Any failure to start the activity, such as no app handling the link, is ignored, so the
        // tap simply does nothing.
        try {
            startActivity(intent);
        } catch (Exception e) {
            //无法打开链接时忽略
        }
    }

    public void showLanguageDialog() {
        String[] languages = activity.getResources().getStringArray(R.array.languages);
        // Locale.CHINA and Locale.TAIWAN both have the language code zh, so the checks below
        // compare only the system's language code, not its region.
        String language = MultiLanguages.getSystemLanguage().getLanguage();
        //第一项后面标注系统语言是中文还是英文
        if (!Locale.CHINA.getLanguage().equals(language)
                && !Locale.TAIWAN.getLanguage().equals(language)) {
            languages[0] = languages[0] + "（English）";
        } else {
            languages[0] = languages[0] + "（中文）";
        }

        //系统语言既不是中文也不是英文
        boolean isOtherLanguage = !Locale.CHINA.getLanguage().equals(language)
                && !Locale.TAIWAN.getLanguage().equals(language)
                && !Locale.ENGLISH.getLanguage().equals(language);

        SingleChoiceDialogFragment fragment = SingleChoiceDialogFragment.newInstance();
        // Example: a French system sets isOtherLanguage to true and labels the first entry
        // English, so picking that entry sets English explicitly instead of following the system.
        fragment.setItemSelectListener(selected -> applyLanguage(isOtherLanguage, selected));

        // Preselection is 0 (follow the system) unless the app has its own language: 1 for
        // Chinese, 2 for English. When the system is in another language, an English app choice
        // stays at 0, since the first entry already stands for English there.
        int index = 0;
        if (!MultiLanguages.isSystemLanguage()) {
            Locale l = MultiLanguages.getAppLanguage();
            if (Locale.CHINA.getLanguage().equals(l.getLanguage())) {
                index = 1;
            } else if (Locale.ENGLISH.getLanguage().equals(l.getLanguage())) {
                if (!isOtherLanguage) {
                    index = 2;
                }
            }
        }

        fragment.setIntArgument("ARGUMENTS_INDEX", index);
        fragment.setStringArgument("ARGUMENTS_TITLE", activity.getResources().getString(R.string.text_select_language));
        fragment.setStringArrayArgument("ARGUMENTS_ARRAY", languages);
        fragment.show(getChildFragmentManager(), "SingleChoiceDialog");
    }

    /**
     * The two exact labels set a fixed locale, and these labels must match the strings in the
     * languages array. Any other text sets English when the system language is neither Chinese nor
     * English, and otherwise clears the app language so the app follows the system.
     */
    private void applyLanguage(boolean isOtherLanguage, String language) {
        boolean result;
        if (language.equals("简体中文")) {
            result = MultiLanguages.setAppLanguage(activity, Locale.CHINA);
        } else if (language.equals("English")) {
            result = MultiLanguages.setAppLanguage(activity, Locale.ENGLISH);
        } else if (isOtherLanguage) {
            result = MultiLanguages.setAppLanguage(activity, Locale.ENGLISH);
        } else {
            result = MultiLanguages.clearAppLanguage(activity);
        }

        // All of this happens only on success. The activity finishes, the subclass hook runs, and
        // then the fade transition is set, after finish, so that it applies to the closing
        // activity.
        if (result) {
            activity.finish();
            onLanguageApplied();
            activity.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
        }
    }

    /**
     * Runs after the activity has been finished for a new language; subclasses decide what happens
     * next.
     */
    protected abstract void onLanguageApplied();

    /**
     * Inner class, so each bind reads the fragment's current hidesSwitch and its isItemHidden
     * override.
     */
    private class SettingItemAdapter extends FixedLayoutAdapter<SettingItem, BaseItemSetBinding> {
        private final String TAG = SettingItemAdapter.class.getSimpleName();

        public SettingItemAdapter(Context context, int layoutId) {
            super(context, layoutId, new SettingItem.DiffCallback());
            this.context = context;
        }

        @Override
        protected void bindItem(@NonNull BaseItemSetBinding binding, SettingItem item, RecyclerView.ViewHolder holder) {
            binding.setVariable(BR.viewModel, settingViewModel);
            final String title = item.getTitle();

            // A hidden row is set to GONE rather than removed, so it keeps its place in the list;
            // its divider is also set to GONE and made transparent.
            binding.itemLayout.setVisibility((isItemHidden(title, hidesSwitch) ? View.GONE : View.VISIBLE));

            binding.bottomDivider.setVisibility((isItemHidden(title, hidesSwitch) ? View.GONE : View.VISIBLE));
            binding.bottomDivider.setBackgroundColor((isItemHidden(title, hidesSwitch) ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.color_set_item_line_background)));

            binding.iconView.setImageResource(item.getIcon());

            // The storage-path and version rows show a right-hand text instead of the arrow. Other
            // rows show the arrow only when the two integer resources are equal.
            if (activity.getString(R.string.save_route).equals(title)
                    || activity.getString(R.string.my_version_code).equals(title)) {
                binding.ivArrow.setVisibility(View.GONE);
            } else {
                binding.ivArrow.setVisibility((context.getResources().getInteger(R.integer.set_item_right_arrow_visible) == context.getResources().getInteger(R.integer.view_visible) ? View.VISIBLE : View.GONE));
            }

            binding.versionText.setVisibility((activity.getString(R.string.my_version_code).equals(title) ? View.VISIBLE : View.GONE));
            // Joins the version name and channel with an underscore; for example, "2.1" and "abc"
            // give "2.1_abc". The text is set on every row but is visible only on the version row.
            binding.versionText.setText(String.format("%s_%s", AppUtils.getVersionName(activity), ChannelUtils.getChannel(activity)));
            binding.tipText.setVisibility((activity.getString(R.string.save_route).equals(title) ? View.VISIBLE : View.GONE));
            binding.titleText.setText(title);
            // This is null until setSubtitleSize is called; after that, both right-hand texts use
            // that size in pixels instead of the layout's size.
            Float subtitleSize = settingViewModel.subtitleTextSize.getValue();
            if (subtitleSize != null) {
                binding.versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize);
                binding.tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize);
            }

            // The listener captures this row's title, so dispatch goes by title text, not by
            // position.
            binding.itemLayout.setOnClickListener((view) -> this.onRowClick(title, view));
        }

        private void onRowClick(String title, View view) {
            // Ignores taps once the fragment no longer has an activity.
            if (activity == null)
                return;

            QLog.debug(TAG, "onClick : " + title);
            // Titles are compared with string resources in the current language, so a custom title
            // array must use those same strings for the built-in actions to trigger.
            if (interceptItemClick(title)) {
                return;
            }

            if (getResources().getString(R.string.my_evaluate).equals(title)) {
                AppActions.openMarket(activity);
            } else if (getResources().getString(R.string.my_join_qq).equals(title)) {
                joinQqGroup();
            } else if (getResources().getString(R.string.text_about).equals(title)) {
                getNavController().navigate(R.id.showAboutFragment);
            } else if (getResources().getString(R.string.text_language).equals(title)) {
                showLanguageDialog();
            } else if (getResources().getString(R.string.my_feedback).equals(title)) {
                BrowserActivity.start(activity, BrowserActivity.FEEDBACK_URL);
            } else {
                BaseSettingFragment.this.onItemClick(title);
            }
        }
    }
}
