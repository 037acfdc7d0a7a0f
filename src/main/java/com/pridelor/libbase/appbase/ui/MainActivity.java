/*
 * Hosts the app's navigation graph and reacts to two LiveData streams on the base view model. When
 * initSdkLiveData turns true, the back stack is popped to mainFragment, showMainPageLiveData is
 * signalled and the flag is reset. When sdkInitLiveData turns true, a full-screen splash ad may be
 * shown, and closing it or failing to load it leads to showWelcome. Every navigation change
 * records whether mainFragment is on screen. onBackPressed reads that to offer the evaluate dialog
 * once before the normal back action.
 */
package com.pridelor.libbase.appbase.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.adlibrary.AdManager;
import com.pridelor.libbase.adlibrary.adslot.AdSlot;
import com.pridelor.libbase.appbase.AppViewModel;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.appbase.ui.welcome.WelcomeFragmentDialog;
import com.pridelor.libbase.appbase.utils.VipPayUtils;
import com.pridelor.libbase.cache.EvaluateDialogCache;
import com.pridelor.libbase.dialog.EvaluateDialogFragment;
import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.qlog.QLog;

import java.util.Objects;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Rewritten by onDestinationChanged on every navigation and read only by onBackPressed, so it
     * is true only while mainFragment is the current destination.
     */
    private boolean mainPageShown = false;
    private NavController navController;

    private AppViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        mainViewModel = getActivityViewModel(AppViewModel.class);
        DataBindingUtil.setContentView(this, R.layout.qnet_appbase_activity_main);

        // findFragmentById only finds the nav host after setContentView has inflated the layout.
        // requireNonNull throws at once if the layout has no nav_main_fragment.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_main_fragment);
        navController = Objects.requireNonNull(navHostFragment).getNavController();
        setupNavigation();

        // The observers are registered after navController is assigned because handleInitSdk calls
        // popBackStack on it.
        getBaseViewModel().initSdkLiveData.observe(this, this::handleInitSdk);

        getBaseViewModel().sdkInitLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isInit) {
                onSdkInitChanged(isInit);
            }

            public void onSdkInitChanged(Boolean isInit) {
                if (isInit != null && isInit) {
                    QLog.debug(TAG, "isInitSdk");
                    showSplashAd();
                }
            }
        });
    }

    /**
     * Posting false afterwards means the stored value becomes false. An observer attached later,
     * such as after the activity is recreated, then receives false and does not pop or signal
     * again.
     */
    private void handleInitSdk(Boolean isInit) {
        if (isInit) {
            QLog.debug(TAG, "showMainPage");
            // With inclusive false, every destination above mainFragment is removed and
            // mainFragment itself stays as the visible page.
            navController.popBackStack(R.id.mainFragment, false);
            getBaseViewModel().showMainPageLiveData.postValue(true);
            getBaseViewModel().initSdkLiveData.postValue(false);
        }
    }

    private void setupNavigation() {
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_main_fragment);
        navController = Objects.requireNonNull(navHostFragment).getNavController();
        navController.addOnDestinationChangedListener(this::onDestinationChanged);
    }

    private void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // For example, navigating from mainFragment to any other destination sets this to false,
        // and popping back sets it to true again.
        mainPageShown = destination.getId() == R.id.mainFragment;

    }

    @Override
    protected boolean isMainPage() {
        return false;
    }

    @Override
    public void showWelcome() {
        QLog.debug(TAG, "showWelcome");
        // Welcome is skipped entirely when the showWelcome resource flag is off or the current
        // user is VIP.
        if (!getResources().getBoolean(R.bool.showWelcome) || VipInfoManager.getInstance().getVipInfo().isVip) {
            return;
        }
        // It is also skipped when both pay checks hold together; either one alone does not stop
        // it.
        if(VipPayUtils.isResetPay() && VipPayUtils.isOrderPay()){
            return;
        }
        // The first-run colour and icon arrays are used while the privacy prompt is still due;
        // otherwise the arrays for every launch are used.
        if (LibBaseConfig.getInstance().isShowPrivacy()) {
            WelcomeFragmentDialog.newInstance(R.array.array_first_welcome_background_color, R.array.array_first_welcome_background_icon).show(getSupportFragmentManager());
        } else {
            WelcomeFragmentDialog.newInstance(R.array.array_always_welcome_background_color, R.array.array_always_welcome_background_icon).show(getSupportFragmentManager());
        }
    }

    @Override
    public void onBackPressed() {
        QLog.debug(TAG, "onBackPressed");
        // All four conditions must hold. Setting hasLoaded afterwards limits the dialog to once
        // per AppViewModel, so the next back press falls through to super.onBackPressed.
        if (getResources().getBoolean(R.bool.open_evaluate_dialog) && mainPageShown && !getMainViewModel().hasLoaded && EvaluateDialogCache.getInstance().shouldShowEvaluateDialog()) {
            EvaluateDialogFragment dialogFragment = EvaluateDialogFragment.newInstance();
            // The dialog's feedback action opens the feedback page in BrowserActivity.
            dialogFragment.setFeedBackListener(this::openEvaluatePage);
            dialogFragment.show(getSupportFragmentManager(), "EvaluateDialogFragment");
            getMainViewModel().hasLoaded = true;
        } else {
            super.onBackPressed();
        }
    }

    private void openEvaluatePage() {
        startWebActivity(BrowserActivity.FEEDBACK_URL2);
    }

    private void showSplashAd() {
        // Both the base view model's finished flag and the first privacy agreement are required.
        // Otherwise no ad is shown and this path never reaches showWelcome.
        if (getBaseViewModel().sdkInitFinished && isFirstAgreePrivacy()) {
            // The ad slot is built with this activity and a listener where close and error both
            // continue to the welcome screen, so welcome follows the ad whether or not it played.
            // A click is only logged.
            AdManager.getInstance().showFullScreenVideoAd(new AdSlot.Builder().setSlotId("icon_open_app_first").setActivity(this).setListener(new AdSlot.Listener() {
                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClick() {
                    QLog.debug(TAG, "adSkip");
                }

                @Override
                public void onAdClose() {
                    MainActivity.this.showWelcome();
                }

                @Override
                public void onAdError(int code, String msg) {
                    MainActivity.this.showWelcome();
                }
            }).build());
        }
    }

    public AppViewModel getMainViewModel() {
        return mainViewModel;
    }

    @Override
    public String getChinesePageName() {
        return "应用主页面";
    }

    /**
     * The URL travels as the Intent's data Uri rather than as an extra.
     */
    private void startWebActivity(String webUrl) {
        QLog.debug(TAG, "startWebActivity");
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.setData(Uri.parse(webUrl));
        startActivity(intent);
    }
}
