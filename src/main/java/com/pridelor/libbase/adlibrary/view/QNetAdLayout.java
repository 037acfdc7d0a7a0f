/*
 * Turns the view lifecycle into ad events for a self-rendered feed ad. setLifeListener resets the
 * flags and posts onBound, which reports load success once and then tries to report a show.
 * reportShown fires onShow only after a load, while attached and visible, and once per visible
 * period, since hiding clears shown. A click anywhere on the layout reports onAdClick, and each
 * detach reports onDestroy.
 */
package com.pridelor.libbase.adlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 自渲染信息流广告的容器: 填好内容后报告加载成功, 在屏幕上可见时报告展示, 点击报告点击, 离开窗口时报告销毁
 */
public class QNetAdLayout extends FrameLayout {

    public interface LifeListener {
        void onLoadSuccess();

        void onShow();

        void onAdClick();

        void onDestroy();
    }

    private LifeListener lifeListener;
    private boolean loaded;
    private boolean shown;

    public QNetAdLayout(Context context) {
        super(context);
    }

    public QNetAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 调用方随后填入广告内容, 加载成功在下一次主线程循环里报告 */
    public void setLifeListener(LifeListener lifeListener) {
        this.lifeListener = lifeListener;
        loaded = false;
        shown = false;
        setOnClickListener(v -> {
            if (this.lifeListener != null) {
                this.lifeListener.onAdClick();
            }
        });
        // View.post defers the report until after the caller has filled in the content, and holds
        // it until attach if the view is not yet attached.
        post(this::onBound);
    }

    private void onBound() {
        if (lifeListener == null || loaded) {
            return;
        }
        loaded = true;
        lifeListener.onLoadSuccess();
        reportShown();
    }

    private void reportShown() {
        if (lifeListener != null && loaded && !shown && isAttachedToWindow() && isShown()) {
            shown = true;
            lifeListener.onShow();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            shown = false;
        }
        reportShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        shown = false;
        if (lifeListener != null) {
            lifeListener.onDestroy();
        }
    }
}
