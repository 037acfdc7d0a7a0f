/*
 * Banner carousel that maps window attach, visibility changes and detach onto a LifeListener;
 * events that come before a listener is set are dropped.
 */
package com.pridelor.libbase.adlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import qcom.common.banner.BannerView;

/**
 * 自渲染 banner 广告的轮播图: 放进窗口后报告加载与展示, 可见性变化时通知, 离开窗口时报告销毁
 */
public class QNetBannerView extends BannerView {

    public interface LifeListener {
        void onLoadSuccess();

        void onShowSuccess();

        void onVisibilityChanged();

        void onDestroy();
    }

    private LifeListener lifeListener;

    public QNetBannerView(Context context) {
        super(context);
    }

    public QNetBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifeListener(LifeListener lifeListener) {
        this.lifeListener = lifeListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Load and show are reported together on every attach, so a view that is detached and
        // reattached reports both again.
        if (lifeListener != null) {
            lifeListener.onLoadSuccess();
            lifeListener.onShowSuccess();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (lifeListener != null) {
            // The new visibility is not passed on; the listener has to read it from the view
            // itself.
            lifeListener.onVisibilityChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifeListener != null) {
            // Fired on each detach; the listener stays set, so a later attach reports load again.
            lifeListener.onDestroy();
        }
    }
}
