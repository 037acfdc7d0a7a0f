package com.pridelor.libbase.privacy;

import android.content.Context;
import android.content.Intent;

import com.pridelor.libbase.R;
import com.pridelor.libbase.cache.PrivacyAgreeCache;
import com.pridelor.libbase.qlog.QLog;
import com.tencent.mmkv.MMKV;

/**
 * 隐私政策更新: when the app ships a newer privacy policy (R.integer.privacy_policy_version) than
 * the one the user agreed to, the re-consent screen is shown; agreeing records the version.
 * The first consent is the start screen's: nothing is asked before it, and the first check after
 * it records the version it was given to.
 */
public class PrivacyUpdateController {
    private static final String TAG = "PrivacyUpdateController";
    private static final String KEY_AGREED_VERSION = "privacy_policy_agreed_version";

    private static class InstanceHolder {
        private static final PrivacyUpdateController INSTANCE = new PrivacyUpdateController();
    }

    public static PrivacyUpdateController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void checkUpdate(Context context) {
        if (!PrivacyAgreeCache.getInstance().hasAgreed()) {
            return;
        }
        int current = getPolicyVersion(context);
        MMKV kv = MMKV.defaultMMKV();
        if (!kv.containsKey(KEY_AGREED_VERSION)) {
            // the consent on record was given to the policy this build ships
            kv.encode(KEY_AGREED_VERSION, current);
            return;
        }
        QLog.debug(TAG, "agreed version " + getAgreedVersion() + ", policy version " + current);
        if (getAgreedVersion() >= current) {
            return;
        }
        Intent intent = new Intent(context, PrivacyUpdateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public int getPolicyVersion(Context context) {
        return context.getResources().getInteger(R.integer.privacy_policy_version);
    }

    public int getAgreedVersion() {
        return MMKV.defaultMMKV().decodeInt(KEY_AGREED_VERSION, 0);
    }

    /** The user agreed to the current policy. */
    public void agree(Context context) {
        MMKV.defaultMMKV().encode(KEY_AGREED_VERSION, getPolicyVersion(context));
        PrivacyAgreeCache.getInstance().recordAgreement();
    }
}
