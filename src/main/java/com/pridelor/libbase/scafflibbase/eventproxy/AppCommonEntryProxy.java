/*
 * Static entry points for opening the settings, about, feedback and rating screens, for adding a
 * pay entry view, and for deciding on a main-screen back press whether the rating prompt comes
 * first. Most methods forward straight to the screen or helper they target. Only toEvaluate and
 * mainBackPressedShowEvaluateDialog choose between two paths.
 */
package com.pridelor.libbase.scafflibbase.eventproxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.pridelor.libbase.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.cache.EvaluateDialogCache;
import com.pridelor.libbase.paylibrary.PayEntryHelper;
import com.pridelor.libbase.scafflibbase.ui.about.AboutActivity;
import com.pridelor.libbase.scafflibbase.ui.evaluate.EvaluateActivity;
import com.pridelor.libbase.scafflibbase.ui.set.SetActivity;
import com.pridelor.libbase.utils.AppStoreHelper;

import qcom.common.util.AppActions;

public class AppCommonEntryProxy {
    /**
     * 进入设置页
     * @param context
     */
    public static void toSetActivity(Context context) {
        SetActivity.launch(context);
    }

    /**
     * 进入关于页面
     * @param context
     */
    public static void toAboutActivity(Context context) {
        AboutActivity.launch(context);
    }

    /**
     * 进入feedback页
     * @param context
     */
    public static void toFeedbackActivity(Context context) {
        BrowserActivity.startBrowser(BrowserActivity.FEEDBACK_URL2, context);
    }

    /**
     * 设置评价
     * @param context
     */
    public static void toEvaluate(Context context) {
        // A rate dialog needs an Activity to attach to, so any other Context, such as the
        // application context, falls back to opening the app store through AppStoreHelper.
        if (context instanceof Activity) {
            AppActions.showRateDialog((Activity)context);
        } else {
            AppStoreHelper.getInstance().openAppStore(context);
        }
    }

    /**
     * 添加upgradeView
     * @param parentView
     */
    public static void addVip(ViewGroup parentView) {
        // A new PayEntryHelper is made on each call, so this class keeps no helper state between
        // calls.
        PayEntryHelper payEntryHelper = new PayEntryHelper();
        payEntryHelper.showPayEntry(parentView);
    }

    /**
     * Returns false when it has just started EvaluateActivity, which tells the caller to stay.
     * Returns true when the prompt was already shown or the cache says not to show it, so the
     * caller may go on with its back handling.
     */
    public static boolean mainBackPressedShowEvaluateDialog(Context context) {
        // Once an EvaluateActivity has created its dialog, the static flag stays true until the
        // process restarts, so later back presses skip the cache check.
        if(!EvaluateActivity.dialogShown && EvaluateDialogCache.getInstance().shouldShowEvaluateDialog()) {
            Intent intent = new Intent(context, EvaluateActivity.class);
            context.startActivity(intent);
            return false;
        }

        return true;
    }
}
