/*
 * Shows the welcome pages as a full-screen dialog that cannot be cancelled, holding a ViewPager2
 * of WelcomeChildFragment pages. onInitData asks the activity-scoped WelcomeDialogViewModel to
 * load pages from the two array ids given to newInstance. When pages emits, one child is created
 * per entry and the adapter is set. Events that children put into the same view model then drive
 * the dialog: "next" moves the pager, "complete" may open the pay entry and dismisses unless
 * payment is needed, and close or icon taps dismiss. The dialog also dismisses on the first true
 * from the application's showMainPageLiveData.
 */
package com.pridelor.libbase.appbase.ui.welcome;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.appbase.AppConstants;
import com.pridelor.libbase.appbase.AppInitApplication;
import com.pridelor.libbase.appbase.AppViewModel;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.databinding.WelcomeFragmentDialogBinding;
import com.pridelor.libbase.appbase.ui.welcome.bean.WelcomeData;
import com.pridelor.libbase.appbase.utils.VipPayUtils;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.paylibrary.PayEntryHelper;

import java.util.ArrayList;
import java.util.List;

public class WelcomeFragmentDialog extends PermissionDialogFragment {

    /**
     * Assigned in onViewCreated before any observer is registered, so the observers can use it.
     */
    private WelcomeFragmentDialogBinding binding3;
    private WelcomeDialogViewModel viewModel;
    /**
     * Stays null until the app config arrives; while it is null, "complete" never opens the pay
     * entry.
     */
    private String hideSwitch;
    /**
     * Substring looked for in hideSwitch; when present, "complete" skips the pay entry.
     */
    private static String LOGIN_TAG = "login";

    @Override
    protected ViewModelHolder getDataBindingConfig() {
        return new ViewModelHolder(R.layout.welcome_fragment_dialog, AppConstants.STATE_EMPTY,
                getViewModel(AppViewModel.class));
    }

    @Override
    protected void onInitData() {
        // Activity scope is what lets the child pages reach this same instance.
        viewModel = getActivityViewModel(WelcomeDialogViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 for a missing key, and loading then fails on resource lookup.
            int arrayBackgroundColorResId = arguments.getInt("arrayBackgroundColorResId");
            int arrayBackgroundIconResId = arguments.getInt("arrayBackgroundIconResId");
            viewModel.loadWelcomeData(arrayBackgroundColorResId, arrayBackgroundIconResId);
        }
    }

    public static WelcomeFragmentDialog newInstance(int arrayBackgroundColorResId, int arrayBackgroundIconResId) {
        WelcomeFragmentDialog dialog = new WelcomeFragmentDialog();
        Bundle args = new Bundle();
        args.putInt("arrayBackgroundColorResId", arrayBackgroundColorResId);
        args.putInt("arrayBackgroundIconResId", arrayBackgroundIconResId);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is created, so it goes in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullSreenDialogTheme);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        onViewInitialized(view, savedInstanceState);
        // Together with the outside-touch setting and the key listener below, this leaves no way
        // to close the dialog except through the page events.
        setCancelable(false);
        if (null != getDialog()) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));
        }
        binding3 = (WelcomeFragmentDialogBinding) getBinding();
        // Registers every observer against the view lifecycle, so they stop when the dialog's view
        // is destroyed.
        getOrCreateArguments();
    }


    private void getOrCreateArguments() {
        ((AppInitApplication) (activity.getApplication())).getBaseViewModel().showMainPageLiveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && aBoolean && isAdded()) {
                    dismiss();
                }
                // 一次有效性
                ((AppInitApplication) (activity.getApplication())).getBaseViewModel().showMainPageLiveData.removeObserver(this);
            }
        });

        // Children are created in list order, and the adapter is set only after all of them are in
        // the fragments list.
        viewModel.pages.observe(getViewLifecycleOwner(), new Observer<List<WelcomeData>>() {
            @Override
            public void onChanged(List<WelcomeData> list) {
                if (list != null) {
                    for (WelcomeData o : list) {
                        WelcomeChildFragment instance = WelcomeChildFragment.newInstance(o);
                        fragments.add(instance);
                    }
                    handleBackPressed();
                }
            }
        });

        viewModel.dismissEvent.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer resId) {
                // The event is reset to null after handling so a later observation does not replay
                // it; the null check skips that reset value.
                if (resId != null) {
                    dismissAllowingStateLoss();
                    viewModel.dismissEvent.postValue(null);
                }
            }
        });

        viewModel.closeEvent.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String text) {
                if (text != null) {
                    dismissAllowingStateLoss();
                    viewModel.closeEvent.postValue(null);
                }
            }
        });

        viewModel.buttonClickEvent.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The child sends its button text, so a page whose button reads the "next"
                    // string moves the pager on by one; the last page reads "complete".
                    if (activity.getResources().getString(R.string.welcome_next_text).equals(s)) {
                        binding3.viewPager.setCurrentItem(binding3.viewPager.getCurrentItem() + 1);
                    } else if (activity.getResources().getString(R.string.welcome_complete_text).equals(s)) {
                        // The pay entry opens only when payment is on, the config has arrived, and
                        // hidesSwitch does not contain "login".
                        if (new PayEntryHelper().isPayOpen()) {
                            if (hideSwitch != null){
                                if (!hideSwitch.contains(LOGIN_TAG)) {
                                    new PayEntryHelper().onEntryClicked(activity);
                                }
                            }
                        }
                        // When payment is still needed the dialog stays open on the last page.
                        if (!VipPayUtils.needsPayment()) {
                            dismissAllowingStateLoss();
                        }
                    }
                    // Reset even when the text matched neither string.
                    viewModel.buttonClickEvent.postValue(null);
                }
            }
        });
        getPermissionViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity appConfigEntity) {
                handleAppConfig(appConfigEntity);
            }

            private void handleAppConfig(AppConfigEntity appConfigEntity) {
                if (appConfigEntity != null) {
                    String hidesSwitch = appConfigEntity.getHidesSwitch();
                    // A config with no hidesSwitch is stored as "", which allows the pay entry; a
                    // null config keeps the earlier value.
                    if (hidesSwitch == null) {
                        hidesSwitch = "";
                    }
                    hideSwitch = hidesSwitch;
                }
            }
        });
    }

    /**
     * Backs the pager adapter: position i returns the i-th child created from pages.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private void handleBackPressed() {
        // Serves the stored child instances by position, with the item count taken from the list
        // size.
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
        binding3.viewPager.setAdapter(fragmentStateAdapter);
    }

    private static boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for Back consumes both its down and up events; other keys are passed on.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Fixed labels returned to the base dialog's page-naming hooks.
     */
    @Override
    public String getPageAlias() {
        return "WelcomeFragmentDialog";
    }

    @Override
    public String getPageGroup() {
        return "引导页主页面";
    }

}
