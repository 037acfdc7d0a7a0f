/*
 * Shows a rate-the-app dialog whose layout is picked by which BaseConstants developer check
 * passes, and records each showing in EvaluateDialogCache. Once the views exist, both action
 * buttons log, report an event and open the store rating page through MarketUtils, while the close
 * icon only dismisses. On dismissal, a ticked "don't show again" box turns the dialog off in the
 * cache, and the optional DismissCallback runs before the base class handles the dismissal.
 * onResume narrows the window for one developer in portrait, and onViewInitialized hides the icon
 * and lowers the hint in landscape.
 */
package com.pridelor.libbase.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridelor.libbase.BaseConstants;
import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.R;
import com.pridelor.libbase.cache.EvaluateDialogCache;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.DensityUtils;
import com.pridelor.libbase.utils.ScreenUtils;

import qcom.common.market.MarketUtils;

public class EvaluateDialogFragment extends PermissionDialogFragment {

    public static final String EVENT_SHOW = "";
    public static final String EVENT_CLICK = "";

    private static final String TAG2 = "EvaluateDialogFragment";

    private TextView firstButton;
    private TextView secondButton;
    private AppCompatCheckBox notTipsCheckBox;

    private ImageView closeButton;

    private FeedBackListener feedBackListener;
    private DismissCallback dismissCallback;

    public static EvaluateDialogFragment newInstance() {
        final EvaluateDialogFragment fragment = new EvaluateDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The checks run in order and the first match wins; a context that matches none of them
        // gets the default layout.
        if (BaseConstants.isMengtuappDeveloper(activity)) {
            return R.layout.dialog_lib_evaluate_mengtu;
        } else if (BaseConstants.isFingerpixelDeveloper(activity)) {
            return R.layout.dialog_lib_evaluate_finger;
        } else if (BaseConstants.isMabuDeveloper(activity)) {
            return R.layout.dialog_lib_evaluate_mabu;
        } else if (BaseConstants.isYanmDeveloper(activity)) {
            return R.layout.dialog_lib_evaluate_yanm;
        } else if (BaseConstants.isWindDeveloper(activity)) {
            return R.layout.dialog_lib_evaluate_wind;
        } else if (BaseConstants.isQnetDeveloper(activity)) {
            return R.layout.dialog_lib_evaluate;
        } else {
            return R.layout.dialog_lib_evaluate;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        QLog.debug(TAG2, "onViewCreated");
        DataReporter.report(activity, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies only to the Yanm developer in portrait (width less than height). The window
        // becomes the screen width minus a 66dp margin: on a 1080px-wide screen where 66dp is
        // 198px, that gives 882px. Because it runs in onResume, it is reapplied each time the
        // fragment resumes.
        if (BaseConstants.isYanmDeveloper(activity) && (ScreenUtils.getScreenWidth(activity) < ScreenUtils.getScreenHeight(activity))) {
            final Dialog dialog = this.getDialog();
            if (dialog != null) {
                final Window window = dialog.getWindow();
                if (window != null) {
                    final WindowManager.LayoutParams layoutParams = window.getAttributes();
                    final int width = ScreenUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity, 66);
                    layoutParams.width = width;
                    window.setAttributes(layoutParams);
                }
            }
        }
    }

    @Override
    protected void onViewInitialized(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewInitialized(rootView, savedInstanceState);
        //缓存dialog显示
        EvaluateDialogCache.getInstance().recordDialogShown();

        // These views are looked up in whichever layout getLayoutId chose, so every layout variant
        // needs these ids. notTipsCheckBox is read again later in onDismiss.
        firstButton = rootView.findViewById(R.id.tv_button1);
        secondButton = rootView.findViewById(R.id.tv_button2);

        notTipsCheckBox = rootView.findViewById(R.id.cb_not_tips_check);
        closeButton = rootView.findViewById(R.id.iv_cancel);

        // 竖屏状态下, 显示蛋部分
        if (ScreenUtils.getScreenWidth(activity) < ScreenUtils.getScreenHeight(activity)) {
            rootView.findViewById(R.id.iv_icon).setVisibility(View.VISIBLE);
        } else {
            // 横屏状态下, 隐藏掉蛋部分
            rootView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            // In landscape the icon is set to GONE, which frees its space, so the hint's top
            // margin is set to 40dp. requestLayout applies the changed params. The cast assumes
            // the hint sits inside a ConstraintLayout.
            final TextView tvHint = rootView.findViewById(R.id.tv_hint);
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvHint.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.dpToPx(activity, 40);
            tvHint.requestLayout();
        }

        // The close icon only dismisses. Both action buttons share the same behaviour, shown
        // below.
        closeButton.setOnClickListener(this::onCloseClick);
        firstButton.setOnClickListener(this::onFirstButtonClick);
        secondButton.setOnClickListener(this::onNavigationClick);
    }

    private void onCloseClick(final View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Both action buttons do the same thing: log, report an event and send the user to the store
     * rating page. The dialog stays open afterwards.
     */
    private void onFirstButtonClick(View view) {
        QLog.debug(TAG2, "");
        DataReporter.report(activity, "");
        MarketUtils.goToRate(activity);
    }

    private void onNavigationClick(final View v) {
        QLog.debug(TAG2, "");
        DataReporter.report(activity, "");
        MarketUtils.goToRate(activity);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Reads the checkbox found in onViewInitialized. This class only ever clears the cache
        // flag and never sets it back to true. The callback runs before super.onDismiss, so a
        // listener sees the cache already updated.
        if (notTipsCheckBox.isChecked()) {
            EvaluateDialogCache.getInstance().setShowEvaluateDialog(false);
        }
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
        super.onDismiss(dialog);
    }

    @Override
    public String getPageGroup() {
        return "";
    }

    public FeedBackListener getFeedBackListener() {
        return feedBackListener;
    }

    public void setFeedBackListener(FeedBackListener feedBackListener) {
        this.feedBackListener = feedBackListener;
    }

    public DismissCallback getDismissCallback() {
        return dismissCallback;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Called from onDismiss on every dismissal, whether it comes from the close icon or any other
     * path.
     */
    public interface DismissCallback {
        void onDismissed();
    }

    public interface FeedBackListener {
        void onFeedBack();
    }
}
