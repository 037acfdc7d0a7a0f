/*
 * Wires ad and login behaviour into the process lifecycle on top of the app-init application base.
 * onCreate hands LoginManager a starter that opens the user info screen. When ads are enabled,
 * initCommonSdk registers an activity callback that offers a rate-limited splash whenever an
 * ad-tagged page resumes above another page. The inherited background and foreground hooks share
 * lastOnBackgroundTime: onBackground stamps it, and onForeground measures the gap before deciding
 * whether to show a splash over the top activity.
 */
package com.pridelor.libbase.scafflibbase;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.appbase.AppInitApplication;
import com.pridelor.libbase.appbase.AppSettings;
import com.pridelor.libbase.appbase.ad.ShowAdTagInterface;
import com.pridelor.libbase.appbase.ad.SplashAdManager;
import com.pridelor.libbase.appbase.ad.SplashActivity;
import com.pridelor.libbase.appbase.ui.start.StartActivity;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.scafflibbase.ui.userinfo.UserInfoActivity;

import java.util.List;

import qcom.common.activity.ActivityStackManager;
import qcom.common.util.AdUtils;

public class BaseScaffApplication extends AppInitApplication {

    private static final String TAG = "BaseScaffApplication";

    /**
     * Wall-clock millis stamped by onBackground; it stays 0 until the first background, so the
     * first gap computed in onForeground equals the full current time in millis.
     */
    private long lastOnBackgroundTime;

    @Override
    public void onCreate() {
        super.onCreate();
        // LoginManager calls this starter to open the user info page; a null context is ignored
        // instead of being launched.
        LoginManager.getInstance().setUserInfoPageStarter(new LoginManager.UserInfoPageStarter() {
            @Override
            public void start(Context context) {
                if (context != null) {
                    UserInfoActivity.launch(context);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initCommonSdk() {
        // The resume callback is registered only if ads are enabled at this moment, and before the
        // inherited SDK setup runs; ads enabled later do not add it.
        if (AdUtils.isAdEnabled(this)) {
            addAdDispatchActivityLifecycleCallback();
        }
        super.initCommonSdk();
    }

    @Override
    protected void onBackground() {
        super.onBackground();
        lastOnBackgroundTime = System.currentTimeMillis();
    }

    @Override
    protected boolean checkBackgroundDuration() {
        // Returning false means a too-short background gap is only logged and reported, and
        // onForeground still goes on to the ad checks.
        return false;
    }

    @Override
    protected void onForeground() {
        long duration = System.currentTimeMillis() - lastOnBackgroundTime;
        if (duration < getMinBgDuration()) {
            // Switched back too quickly: record it, and skip the ad only if checkBackgroundDuration() says so
            QLog.debug(TAG, "前后台切换间隔 : " + duration);
            try {
                // Any Throwable from reporting is swallowed, so analytics cannot interrupt
                // foreground handling.
                DataReporter.report(this, "ct_min_background_duration");
            } catch (Throwable ignored) {
            }
            if (checkBackgroundDuration()) {
                QLog.debug(TAG, "checkBackgroundDuration true");
                return;
            }
        }
        // A foreground splash needs three things: ads enabled, the privacy prompt not showing, and
        // the inherited disableOnForegroundAd hook not vetoing it.
        if (AdUtils.isAdEnabled(this) && !LibBaseConfig.getInstance().isShowPrivacy() && !disableOnForegroundAd()) {
            Activity activity = ActivityStackManager.getInstance().getTopActivity();
            // A null top activity fails the instanceof test in checkShowAdActivity, so no ad is
            // attempted when there is no top activity.
            if (checkShowAdActivity(activity)) {
                long currentTimeMillis = System.currentTimeMillis();
                QLog.debug(TAG,
                        "onForeground currentTimeMillis : " + currentTimeMillis);
                long showAdLastTime = LibBaseConfig.getInstance().getAdLastTime();
                QLog.debug(TAG,
                        "onForeground showAdLastTime : " + showAdLastTime);
                // Seconds since the last ad, with integer division truncating. For example, a last
                // ad at 1,000,000 ms and now 1,045,900 ms gives 45, which shows the splash with a
                // limit of 30 but not with 60.
                long showAdDiffSeconds = (currentTimeMillis - showAdLastTime) / 1000L;
                int showAdLimitSplash = AppSettings.getInstance().getAdLimitSplash();
                QLog.debug(TAG,
                        "onForeground showAdLimitSplash : " + showAdLimitSplash);
                if (showAdDiffSeconds >= showAdLimitSplash) {
                    QLog.debug(TAG, "onForeground showSplashAd");
                    SplashAdManager.getInstance().showSplash(activity, "background_to_foreground",
                            SplashActivity.class);
                }
            }
        }
    }

    @Override
    protected boolean checkShowAdActivity(Activity activity) {
        // Only activities implementing ShowAdTagInterface may host the ad; any other type, or
        // null, yields false.
        if (activity instanceof ShowAdTagInterface) {
            return true;
        }
        return false;
    }

    private void addAdDispatchActivityLifecycleCallback() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // When an ad-tagged page resumes with more than one activity counted, the
                // second-from-end record decides. If it exists and is not StartActivity,
                // showLimitSplash receives the last ad time and the configured interval limit.
                if (activity instanceof ShowAdTagInterface) {
                    int activitySize = ActivityStackManager.getInstance().getActivityCount();
                    if (activitySize > 1) {
                        Activity secondActivity = getSecondActivity();
                        if (secondActivity != null && !(secondActivity instanceof StartActivity)) {
                            SplashAdManager.getInstance().showLimitSplash(activity,
                                    "secondary_page", SplashActivity.class,
                                    LibBaseConfig.getInstance().getAdLastTime(),
                                    AppSettings.getInstance().getAdLimitIntervals());
                        }
                    }
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity,
                                                    @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * Returns the activity in the second-from-end record of ActivityStackManager's list; for
     * records [A, B, C] it returns B. It returns null when the list is null, has fewer than two
     * records, or that record's reference yields null.
     */
    public Activity getSecondActivity() {
        Activity secondActivity = null;
        List<ActivityStackManager.ActivityRecord> activityRecordList = ActivityStackManager.getInstance().getActivityRecords();
        if (activityRecordList != null && activityRecordList.size() >= 2) {
            ActivityStackManager.ActivityRecord secondRecord = activityRecordList.get(activityRecordList.size() - 2);
            secondActivity = secondRecord.activityReference.get();
        }
        return secondActivity;
    }

}
