/*
 * Shows a privacy-policy consent dialog that resists casual dismissal: the back key is swallowed
 * and outside touches are not allowed to cancel it. Declining twice finishes the host activity.
 * The layout comes from the developer_path string resource, and the policy text comes from a
 * per-developer string in which two phrases become links to the privacy or terms page in
 * BrowserActivity. Agreeing stamps agreeClickTime, records the agreement in PrivacyAgreeCache,
 * marks a new install in OperationModelManager, notifies the AgreeListener and dismisses. Touches
 * on the agree button are logged and feed TouchCalibration until it is set.
 */
package com.pridelor.libbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pridelor.libbase.BaseConstants;
import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.R;
import com.pridelor.libbase.adprivacy.TouchCalibration;
import com.pridelor.libbase.cache.PrivacyAgreeCache;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.ui.browser.BrowserActivity;
import com.pridelor.libbase.utils.OperationModelManager;

public class PrivacyPolicyDialogFragment extends PermissionDialogFragment {

    public static final String EVENT_SHOW = "";
    public static final String EVENT_AGREE = "";

    /**
     * These fields are static, so every instance shares them and they can be read from outside the
     * class. lastShownTime is set when the view is created and agreeClickTime when agree is
     * tapped, both in epoch milliseconds; 0 means the event has not happened yet.
     */
    public static long lastShownTime = 0;
    public static long agreeClickTime = 0;

    private TextView agreeView;
    private TextView updateTipView;

    private AgreeListener agreeListener;
    //用于记录触摸事件的down time
    private long touchDownTime = 0;

    public static PrivacyPolicyDialogFragment newInstance() {
        final PrivacyPolicyDialogFragment fragment = new PrivacyPolicyDialogFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lastShownTime = System.currentTimeMillis();
    }

    @Override
    protected int getLayoutId() {
        // This switches on the developer_path string rather than on BaseConstants checks. Any
        // unmatched value falls through to the qnet layout.
        String developerPath = getString(R.string.developer_path);
        switch (developerPath) {
            case "/fingerpixel":
                return R.layout.dialog_privacy_policy_finger;

            case "/mengtuapp":
                return R.layout.dialog_privacy_policy_mengtu;

            case "/mabu":
                return R.layout.dialog_privacy_policy_mabu;

            case "/yanm":
                return R.layout.dialog_privacy_policy_yanm;

            case "/wind":
                return R.layout.dialog_privacy_policy_wind;

            default:
                return R.layout.dialog_privacy_policy_qnet;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For the mengtu developer the window is stretched to full width and pinned to the bottom,
        // and this is reapplied on every resume.
        if (BaseConstants.isMengtuappDeveloper(activity)) {
            final Dialog dialog = this.getDialog();
            if (dialog != null) {
                final Window window = dialog.getWindow();
                if (window != null) {
                    final WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.BOTTOM;
                    window.setAttributes(layoutParams);
                }
            }
        }
    }

    @Override
    protected void onViewInitialized(View rootView, @Nullable Bundle savedInstanceState) {
        // Consuming the back key keeps the dialog on screen. The listener is only attached if the
        // dialog already exists when the view is initialized.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(PrivacyPolicyDialogFragment::onDialogKey);
        }

        final TextView tvContent = rootView.findViewById(R.id.tv_content);
        // setPolicyText later replaces this with LinkMovementMethod, which still scrolls and also
        // lets the links respond to taps.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        setPolicyText(rootView.getContext(), tvContent);

        TextView tvWarn = rootView.findViewById(R.id.tv_warn);
        TextView tvNotAgree = rootView.findViewById(R.id.tv_not_agree);
        updateTipView = rootView.findViewById(R.id.tv_privacy_update_tip);
        // Some layouts have no update tip, so it is null-checked. Tapping it opens the privacy
        // page.
        if (updateTipView != null) {
            updateTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrowserActivity.start(activity, BrowserActivity.PRIVACY_TYPE);
                }
            });
        }

        tvNotAgree.setOnClickListener(v -> onNotAgreeClick(tvNotAgree, tvWarn, v));
        agreeView = rootView.findViewById(R.id.tv_agree);
        agreeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The ACTION_DOWN event time is kept so that ACTION_UP can log how long
                        // the press lasted, in milliseconds.
                        touchDownTime = event.getEventTime();
                        break;
                    case MotionEvent.ACTION_UP:
                        QLog.debug("InputType", "duration: " + (event.getEventTime() - touchDownTime));
                        break;
                }

                float pressure = event.getPressure();
                float size = event.getSize();
                float x = event.getX();
                float y = event.getY();
                int toolType = event.getToolType(0);
                QLog.debug("InputType", x + "");
                QLog.debug("InputType", y + "");
                QLog.debug("InputType", "toolType: " + toolType);
                QLog.debug("InputType", "size: " + size);
                QLog.debug("InputType", "pressure: " + pressure);

                // A sizeRatio of -1 means not yet set. The first touch that reaches this point
                // supplies its size and pressure, and later touches leave TouchCalibration alone
                // unless it is reset to -1. Returning false lets the event continue, so the click
                // listener still fires.
                if (TouchCalibration.sizeRatio == -1) {
                    TouchCalibration.setSizeRatios(size, pressure);
                }
                return false;
            }
        });
        agreeView.setOnClickListener(this::onNavigationClick);
    }

    /**
     * Decline takes two steps. While the button shows the pause_not_agree text, a tap reveals the
     * warning and changes the text to dialog_privacy_think. A tap after that no longer matches, so
     * it finishes the host activity if it is still alive.
     */
    private void onNotAgreeClick(TextView tvNotAgree, TextView tvWarn, View v) {
        final String agreeViewButtonText = tvNotAgree.getText().toString();
        if (getString(R.string.pause_not_agree).equals(agreeViewButtonText)) {
            tvWarn.setVisibility(View.VISIBLE);
            tvNotAgree.setText(getString(R.string.dialog_privacy_think));
        } else {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The agreement is stored and the new-install flag is set before the listener runs, and
     * dismissal comes last.
     */
    private void onNavigationClick(final View v) {
        agreeClickTime = System.currentTimeMillis();

        PrivacyAgreeCache.getInstance().recordAgreement();

        OperationModelManager.getInstance().setNewInstall(true);

        if (agreeListener != null) {
            agreeListener.onAgreed();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public String getPageGroup() {
        return "";
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }

    private void setPolicyText(Context context, TextView textView) {
        String str;
        if (BaseConstants.isWindDeveloper(activity)) {
            str = getString(R.string.privacy_policy_text_wind);
        } else if (BaseConstants.isMabuDeveloper(activity)) {
            str = getString(R.string.privacy_policy_text_mabu);
        } else if (BaseConstants.isYanmDeveloper(activity)) {
            str = getString(R.string.privacy_policy_text_yanm);
        } else if (BaseConstants.isFingerpixelDeveloper(activity)) {
            str = getString(R.string.privacy_policy_text_finger);
        } else {
            str = getString(R.string.privacy_policy_text_qnet);
        }

        // If a phrase is not found, indexOf returns -1, which is turned into 0. The span then
        // covers as many leading characters as the phrase has: an absent 10-character phrase links
        // characters 0 to 10 of the text.
        String substring0 = context.getString(R.string.setting_private_index);
        int index0 = str.indexOf(substring0);
        if (index0 < 0) {
            index0 = 0;
        }

        String substring1 = context.getString(R.string.setting_terms_of_service_index);
        int index1 = str.indexOf(substring1);
        if (index1 < 0) {
            index1 = 0;
        }

        // Each phrase gets a ClickableSpan that opens its page, plus an UnderlineSpan subclass
        // over the same range. The subclass recolors the text, removes the underline and clears
        // the background.
        SpannableString span = new SpannableString(str);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserActivity.start(activity, BrowserActivity.PRIVACY_TYPE);
            }
        }, index0, index0 + substring0.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        span.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(activity, R.color.color_privacy_primary_text_content));
                ds.setUnderlineText(false);
                ds.bgColor = Color.TRANSPARENT;
            }
        }, index0, index0 + substring0.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserActivity.start(activity, BrowserActivity.TERMS_TYPE);
            }
        }, index1, index1 + substring1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        span.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(activity, R.color.color_privacy_primary_text_content));
                ds.setUnderlineText(false);
                ds.bgColor = Color.TRANSPARENT;
            }
        }, index1, index1 + substring1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // A transparent highlight hides the tap flash. LinkMovementMethod is what delivers taps to
        // the ClickableSpans.
        textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
        textView.setText(span);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Looks up a string resource id by name in the app's own package; getIdentifier returns 0 when
     * no resource has that name.
     */
    public static int getStringResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    /**
     * Returns true for the back key to consume it. Every other key returns false and gets default
     * handling.
     */
    private static boolean onDialogKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    public interface AgreeListener {
        void onAgreed();
    }

}
