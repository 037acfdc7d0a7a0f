/*
 * Shows a centered, cancelable agreement dialog whose body text carries clickable links, each
 * opening BrowserActivity with a page type. Its yes and no buttons report to an AgreementListener,
 * and then the dialog dismisses itself. onCreateDialog inflates the layout and runs
 * onViewInitialized, which builds the link text from the "type" argument and the carrier name
 * saved by CarrierUtils. The chosen type is kept in the static currentType, so every instance
 * shares it and it outlives the dialog.
 */
package com.pridelor.libbase.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.login.utils.CarrierUtils;
import com.pridelor.libbase.ui.browser.BrowserActivity;
import com.pridelor.libbase.utils.ScreenUtils;

public class AgreementDialog extends PermissionDialogFragment implements View.OnClickListener {

    /**
     * Returns a fresh dialog with no type argument, so onViewInitialized keeps whatever
     * currentType already holds.
     */
    public static AgreementDialog getPageName() {
        return new AgreementDialog();
    }


    private Dialog dialog;
    private AgreementListener agreementListener;

    public interface AgreementListener {
        void onAgree();

        void onDisagree();
    }


    public static String typeLogin = "login";
    public static String typePhone = "phone";

    /**
     * Shared by all instances: a non-empty "type" argument overwrites it, and otherwise the last
     * value, starting at typePhone, stays in force.
     */
    public static String currentType = typePhone;

    /**
     * The "type" argument, read in onViewInitialized, selects between the two-link login text and
     * the three-link text that includes the carrier agreement.
     */
    public static AgreementDialog handleSettingsResult(String type) {
        AgreementDialog fragment = new AgreementDialog();
        fragment.setStringArgument("type", type);
        return fragment;
    }

    @Override
    public String getPageGroup() {
        return "";
    }

    @Override
    protected int getWindowGravity() {
        return Gravity.CENTER;
    }


    private int getOrCreateArguments() {
        return R.layout.dialog_login_agreement;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // dialog is assigned before onViewInitialized runs, so the non-null check there reaches
        // setCancelable(true).
        dialog = new Dialog(this.requireContext(), R.style.Theme_AppCompat_Dialog);
        LayoutInflater inflater = this.requireActivity().getLayoutInflater();
        View view = LayoutInflater.from(this.requireContext()).inflate(getOrCreateArguments(), null);
        onViewInitialized(view, savedInstanceState);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixes the window width at 300 dp, converted to pixels for the current screen.
        layoutParams.width = ScreenUtils.dpToPx(activity, 300); // 宽度 300dp
        window.setAttributes(layoutParams);

        return dialog;
    }

    private static final String EMPTY_TEXT = "";

    @Override
    protected void onViewInitialized(View view, Bundle savedInstanceState) {

        String typeLocal = getStringArgument("type");

        if (!TextUtils.isEmpty(typeLocal)) {
            currentType = typeLocal;
        }

        // Carrier name stored by CarrierUtils.saveCarrierName after a one-click token request;
        // when none is stored, the carrier link is left out.
        String url = CarrierUtils.getCarrierName();

        boolean urlIsEmpty = TextUtils.isEmpty(url);
        TextView okTextView = view.findViewById(R.id.tv_yse);
        TextView cancelTextView = view.findViewById(R.id.tv_no);
        TextView agreeView = view.findViewById(R.id.tv_content);

        String content1 = getString(R.string.agreement_content1);
        String content2 = getString(R.string.agreement_content2);

        String content;
        SpannableString spannableString;
        // The login type, or no known carrier, gets the text with only the two fixed links;
        // otherwise content3 becomes a link to the carrier's agreement.
        if (typeLogin.equals(currentType) || urlIsEmpty) {
            content = getString(R.string.agreement_content_login, content1, content2);
            spannableString = new SpannableString(content);
        } else {
            String content3 = getString(R.string.agreement_content3);
            content = getString(R.string.agreement_content, content1, content2, content3);
            spannableString = new SpannableString(content);
            setClickableSpan(spannableString, content, content3, v -> openAgreement(url, v));
        }

        setClickableSpan(spannableString, content, content1, v -> openUserAgreement(v));

        setClickableSpan(spannableString, content, content2, v -> onNavigationClick(v));


        if (agreeView != null) {
            agreeView.setText(spannableString);
            // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the
            // links render but do nothing.
            agreeView.setMovementMethod(LinkMovementMethod.getInstance());
            agreeView.setHighlightColor(android.graphics.Color.TRANSPARENT); // 去掉点击后的背景色
        }

        if (okTextView != null) {
            okTextView.setOnClickListener(this);
            // Only the login type relabels the confirm button; other types keep the layout's text.
            if (currentType.equals(typeLogin)) {
                okTextView.setText(getString(R.string.agreement_yes_goon));
            }
        }

        if (cancelTextView != null) {
            cancelTextView.setOnClickListener(this);
        }

        if (dialog != null) {
            setCancelable(true);
        }

    }

    private void openAgreement(String url, View view) {
        String type = "";
        // Maps the carrier name, case-insensitively, to that carrier's agreement page type; an
        // unmatched name leaves type empty, and the browser is still started with it.
        if (url.equalsIgnoreCase(CarrierUtils.CARRIER_MOBILE)) {
            type = CarrierUtils.MOBILE_AGREEMENT_URL;
        } else if (url.equalsIgnoreCase(CarrierUtils.CARRIER_UNICOM)) {
            type = CarrierUtils.THIRD_PARTY_AGREEMENT_URL;
        } else if (url.equalsIgnoreCase(CarrierUtils.CARRIER_TELECOM)) {
            type = CarrierUtils.TELECOM_AGREEMENT_URL;
        }
        requestPermission(type);
    }

    private void openUserAgreement(View view) {
        requestPermission(BrowserActivity.PRIVACY_TYPE);
    }

    private void onNavigationClick(View view) {
        requestPermission(BrowserActivity.TERMS_TYPE);
    }

    /**
     * Links only the first occurrence of subString: content "Read A and B" with subString "A"
     * gives start 5 and end 6. A subString that is not found leaves the text unchanged.
     */
    private void setClickableSpan(SpannableString spannableString, String content, String subString, View.OnClickListener listener) {
        int start = content.indexOf(subString);
        if (start < 0) {
            return;
        }
        int end = start + subString.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                listener.onClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getColor(R.color.color_privacy_primary_text_content));
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Both buttons route here: the matching listener method runs first, and any click then
     * dismisses the dialog, allowing state loss so it still works after onSaveInstanceState.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_no) {
            if (agreementListener != null) {
                agreementListener.onDisagree();
            }
        } else if (id == R.id.tv_yse) {
            if (agreementListener != null) {
                agreementListener.onAgree();
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * Opens BrowserActivity on the given page type from the hosting activity.
     */
    private void requestPermission(String type) {
        FragmentActivity context = requireActivity();
        if (context == null)
            return;

        BrowserActivity.start(context, type);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The callback is cleared after firing, so a second dismiss does not call it again.
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
            dismissCallback = null;
        }
    }

    private DismissCallback dismissCallback;

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public void setAgreementListener(AgreementListener agreementListener) {
        this.agreementListener = agreementListener;
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
