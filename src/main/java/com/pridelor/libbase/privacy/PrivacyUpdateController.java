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
 * The first consent is the start screen's, so nothing is asked before it.
 */
public class PrivacyUpdateController {
    private static final String TAG = "PrivacyUpdateController";
    private static final String KEY_AGREED_VERSION = "privacy_policy_agreed_version";
    /** The version of the policy agreed to before versions were recorded. */
    private static final int FIRST_VERSION = 1;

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
        return MMKV.defaultMMKV().decodeInt(KEY_AGREED_VERSION, FIRST_VERSION);
    }

    /** The user agreed to the current policy. */
    public void agree(Context context) {
        MMKV.defaultMMKV().encode(KEY_AGREED_VERSION, getPolicyVersion(context));
        PrivacyAgreeCache.getInstance().recordAgreement();
    }
}
