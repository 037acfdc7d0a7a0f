/*
 * Describes one ad request: a name used as both slot name and slot id, the activity and container
 * to show in, a display listener, a load listener and the load mode. Instances come only from
 * Builder, whose setters fill a single slot object directly.
 */
package com.pridelor.libbase.adlibrary.adslot;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 一个广告位的请求: 广告位名称, 展示的页面/容器, 加载和展示的回调
 */
public class AdSlot {
    public enum LoadMode {
        PRELOAD, // 预加载
        LOAD,    // 加载并展示
    }

    private String name;
    private Activity activity;
    private ViewGroup container;
    private Listener listener;
    private LoadListener loadListener;
    /**
     * Defaults to LOAD; AdManager overwrites it on every preload or show call.
     */
    private LoadMode loadMode = LoadMode.LOAD;

    private AdSlot() {
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same field as getName, since the builder keeps no separate id.
     */
    public String getAdSlotId() {
        return name;
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public Listener getListener() {
        return listener;
    }

    public LoadListener getLoadListener() {
        return loadListener;
    }

    public LoadMode getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(LoadMode loadMode) {
        this.loadMode = loadMode;
    }

    public static class Builder {
        /**
         * One slot per builder: build returns this same object each time, so setters called after
         * build still change a slot already handed out.
         */
        private final AdSlot slot = new AdSlot();

        public Builder setSlotName(String name) {
            slot.name = name;
            return this;
        }

        /**
         * Writes the same field as setSlotName, so whichever of the two is called last wins.
         */
        public Builder setSlotId(String id) {
            slot.name = id;
            return this;
        }

        public Builder setActivity(Activity activity) {
            slot.activity = activity;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            slot.container = container;
            return this;
        }

        public Builder setListener(Listener listener) {
            slot.listener = listener;
            return this;
        }

        public Builder setLoadListener(LoadListener loadListener) {
            slot.loadListener = loadListener;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }

    /** 展示过程的回调 */
    public interface Listener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onAdError(int errno, String errMsg);

        /** 自渲染广告被点击的链接: 返回 true 时由监听方处理, 不再打开内置浏览器 */
        default boolean interceptClick(int position, String link) {
            return false;
        }
    }

    /** 加载结果的回调 */
    public interface LoadListener {
        void onLoadSuccess();

        void onLoadError(int code, String message);
    }
}
