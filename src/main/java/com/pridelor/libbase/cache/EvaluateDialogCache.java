/*
 * Decides whether the evaluation prompt may appear. It combines a persistent opt-out flag with a
 * per-day display count. Both are kept in the default MMKV store under a date key in yyyyMMdd
 * form. canShowToday only checks the count, so callers must call recordDialogShown after each
 * display for the limit to take effect.
 */
package com.pridelor.libbase.cache;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 引导好评弹窗 是否需要弹窗判断
 */
public class EvaluateDialogCache {
    private static final String KEY_SHOW_DIALOG = "is_show_evaluate_dialog";
    private static final String KEY_DIALOG_COUNT = "evaluate_dialog_count";
    private static final String KEY_DIALOG_DATE = "evaluate_dialog_date";

    private final MMKV storage;
    /**
     * The threshold is static, so setThreshold affects every instance. It lives only in memory and
     * returns to 3 when the process restarts.
     */
    private static int threshold = 3; // 默认阈值

    /**
     * The constructor is public, but any instance reads and writes the same default MMKV store.
     */
    public EvaluateDialogCache() {
        storage = MMKV.defaultMMKV();
    }

    /**
     * 是否需要显示好评弹窗
     *
     * @return boolean
     */
    public boolean shouldShowEvaluateDialog() {
        //用户是否设置不再弹出
        boolean isShow = MMKV.defaultMMKV().decodeBool(KEY_SHOW_DIALOG, true);
        // The opt-out flag defaults to true, so the prompt is allowed until
        // setShowEvaluateDialog(false) is stored.
        if (!isShow) {
            //如果用户设置不再弹出，直接返回false
            return false;
        } else {
            //否则的话，判断一天是否显示N次
            return canShowToday();
        }
    }

    /**
     * 记录用户选择
     *
     * @param isShow 是否弹起
     */
    public void setShowEvaluateDialog(boolean isShow) {
        MMKV.defaultMMKV().encode(KEY_SHOW_DIALOG, isShow);
    }

    /**
     * 检查今天是否还能弹窗
     *
     * @return boolean
     */
    public boolean canShowToday() {
        // 日期变化时重置计数，可以弹窗
        String today = formatToday();
        String lastDate = storage.decodeString(KEY_DIALOG_DATE, "");
        int count = storage.decodeInt(KEY_DIALOG_COUNT, 0);

        // On the first check of a new day the date is saved and the count is reset to 0, and true
        // is returned whatever the threshold is.
        if (!today.equals(lastDate)) {
            storage.encode(KEY_DIALOG_DATE, today);
            storage.encode(KEY_DIALOG_COUNT, 0);
            return true;
        }
        // With threshold 3, stored counts 0, 1 and 2 allow the prompt and a count of 3 blocks it
        // for the rest of the day.
        return count < threshold;
    }

    /**
     * @param count 每天最多弹窗次数
     */
    public static void setThreshold(int count) {
        threshold = count;
    }

    /**
     * 记录弹窗显示
     */
    public void recordDialogShown() {
        String today = formatToday();
        String lastDate = storage.decodeString(KEY_DIALOG_DATE, "");
        // If no check has run yet today, the date is saved here and the count starts at 1, so the
        // first display of the day is not lost.
        if (!today.equals(lastDate)) {
            storage.encode(KEY_DIALOG_DATE, today);
            storage.encode(KEY_DIALOG_COUNT, 1);
        } else {
            int count = storage.decodeInt(KEY_DIALOG_COUNT, 0);
            storage.encode(KEY_DIALOG_COUNT, count + 1);
        }
    }

    private String formatToday() {
        // The date is taken in the default locale and time zone, so the daily reset follows the
        // device's local midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(new Date());
    }

    private static class SingletonHolder {
        private static final EvaluateDialogCache INSTANCE = new EvaluateDialogCache();
    }

    public static EvaluateDialogCache getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
