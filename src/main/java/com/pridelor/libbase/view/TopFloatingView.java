/*
 * Shows a notice banner in the activity's own window layer, slides it down from above the screen,
 * and on hide slides it back up and removes it. show inflates a fresh view, adds it through the
 * WindowManager while it is GONE, then animates its y; setTitle and setDescription fill that view,
 * so they only work after show. The topView and windowManager fields are shared by the animation
 * callbacks, which check topView against the view they started with so that a newer banner is left
 * alone. The permission tip methods are show followed by setting the text.
 */
package com.pridelor.libbase.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridelor.libbase.R;
import com.pridelor.libbase.utils.ScreenUtils;

public class TopFloatingView {
    /**
     * Banner currently in the window, or null; replaced on each show and cleared by removeView.
     */
    private View topView;
    /**
     * Set in show and reused by every position update, so updates need show to have run first.
     */
    private  WindowManager windowManager;

    /**
     * 显示浮层
     * @param activity
     */
    public void show(Activity activity) {
        // 先移除已经存在的 View
        removeView(activity);

        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // 10dp in pixels; at density 3 this is 30px.
        int marginP10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        // At screen width 1080px and a 30px margin, width is 1020 and x is 30, leaving equal side
        // gaps.
        params.width = ScreenUtils.getScreenWidth(activity) - marginP10 * 2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = marginP10;
        // Starts above the top edge, matching the -100 that animateIn begins from.
        params.y = -100;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // NOT_FOCUSABLE keeps key input with the activity, and the layout flags let y go past the
        // screen and decor edges during the slide.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        params.format = PixelFormat.TRANSPARENT;
        topView = LayoutInflater.from(activity).inflate(R.layout.layout_top_floating, null);
        // Added as GONE so animateIn's visibility guard passes; it turns visible only when the
        // slide starts.
        topView.setVisibility(View.GONE);
        windowManager.addView(topView, params);

        // 显示动画
        animateIn(activity);
    }

    /**
     * Looks the label up in topView, so call it after show.
     */
    public void setTitle(String title) {
        TextView tvTitle = topView.findViewById(R.id.tv_top_title);
        tvTitle.setText(title);
    }
    public void setDescription(String desc) {
        TextView tvDesc = topView.findViewById(R.id.tv_top_desc);
        tvDesc.setText(desc);
    }

    /**
     * 从屏幕外划入的动画
     */
    private void animateIn(Activity activity) {
        // A banner that is already visible is not slid in again.
        if (topView == null || topView.getVisibility() == View.VISIBLE) {
            return;
        }
        final WindowManager.LayoutParams params = (WindowManager.LayoutParams) topView.getLayoutParams();
        // At density 3, y runs from -100 to 90px over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(-100, ScreenUtils.dpToPx(activity,30f));
        animator.setDuration(200);
        animator.addUpdateListener(animation -> updatePositionIn(activity, params, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is switched on here so the first frame drawn is at the off-screen
                // start position.
                if (topView != null && !activity.isFinishing()) {
                    topView.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.start();
    }

    /**
     * 向下滑动的动画
     *
     * @param params
     * @param animation
     */
    private void updatePositionIn(Activity activity, WindowManager.LayoutParams params, ValueAnimator animation) {
        // No layout update is sent once the banner was cleared or the activity is finishing.
        if (topView == null || activity.isFinishing()) {
            return;
        }
        params.y = (int) animation.getAnimatedValue();
        windowManager.updateViewLayout(topView, params);
    }

    public void hide(Activity activity) {
        // Only a visible banner can be hidden, so calling hide before the slide-in starts does
        // nothing.
        if (topView == null || topView.getVisibility() != View.VISIBLE) {
            return;
        }

        final WindowManager.LayoutParams params = (WindowManager.LayoutParams) topView.getLayoutParams();
        // Start y and the view are captured so that, if show replaces topView mid-slide, this
        // animation neither moves nor removes the new banner.
        final int cachedY = params.y;
        final View hidingView = topView;
        // Offset subtracted from the start y; from y 90 at density 3 it ends at 90 - 450 = -360.
        ValueAnimator animator = ValueAnimator.ofInt(0, ScreenUtils.dpToPx(activity,150f));
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            if (topView == hidingView) {
                updatePositionOut(activity, params, cachedY, animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (topView != null && topView == hidingView && !activity.isFinishing()) {
                    topView.setVisibility(View.GONE);
                    // removeView also sets topView to null, so a second hide returns early.
                    removeView(activity);
                }
            }
        });
        animator.start();
    }

    /**
     * 划出屏幕的动画
     *
     * @param params
     * @param animation
     */
    private void updatePositionOut(Activity activity, WindowManager.LayoutParams params, int cachedY, ValueAnimator animation) {
        if (topView == null || activity.isFinishing()) {
            return;
        }
        params.y = cachedY - (int) animation.getAnimatedValue();
        windowManager.updateViewLayout(topView, params);
    }

    private void removeView(Activity activity) {
        if (topView != null) {
            // When the activity is finishing, the window removal is skipped but the reference is
            // still dropped.
            if (!activity.isFinishing()) {
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                if (topView.isAttachedToWindow()) {
                    // Synchronous removal, so the addView that follows in show starts from a free
                    // window slot.
                    windowManager.removeViewImmediate(topView);
                }
            }
            topView = null;
        }
    }

    public void showPhoneStatePermissionTip(Activity activity) {
        // show must run first so the text setters find the freshly inflated view.
        show(activity);
        setTitle(activity.getString(R.string.text_permission_phone_state));
        setDescription(activity.getString(R.string.text_permission_phone_state_desc));
    }

    public void showCameraPermissionTip(Activity activity) {
        show(activity);
        setTitle(activity.getString(R.string.text_permission_camera));
        setDescription(activity.getString(R.string.text_permission_camera_desc));
    }

    public void showStoragePermissionTip(Activity activity) {
        show(activity);
        setTitle(activity.getString(R.string.text_permission_storage_use));
        setDescription(activity.getString(R.string.text_permission_storage_desc));
    }

    public void showRecordAudioPermissionTip(Activity activity) {
        show(activity);
        setTitle(activity.getString(R.string.text_permission_record_audio));
        setDescription(activity.getString(R.string.text_permission_record_audio_desc));
    }
}
