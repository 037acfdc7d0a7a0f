package com.pridelor.libbase.adlibrary.adslot;

import android.app.Activity;
import android.view.ViewGroup;

import com.pridelor.libbase.adlibrary.constants.AdType;

/**
 * 广告slot2
 */
public class AdSlot2 {

    /**
     * build() never sets this, so it stays null unless setLoadType is called on the slot.
     */
    public enum LoadMode {
        PRELOAD, // 预加载
        LOAD,    // 加载

    }

    /**
     * Private so that instances are made only through Builder.
     */
    private AdSlot2(){
    }


    /**
     * 广告平台
     */
    private AdType platform;

    /**
     * 广告加载类型
     */
    private LoadMode loadType;

    /**
     * 广告容器
     */
    private ViewGroup container;

    /**
     * 加载activity
     */
    private Activity activity;

    /**
     * 广告展示监听
     */
    private LoadListener showListener;

    /**
     * 广告加载监听
     */
    private Listener loadListener;


    /**
     * 广告位ID
     */
    private String codeId;

    public AdType getPlatform() {
        return platform;
    }

    public void setPlatform(AdType platform) {
        this.platform = platform;
    }

    public LoadMode getLoadType() {
        return loadType;
    }

    public void setLoadType(LoadMode loadType) {
        this.loadType = loadType;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public LoadListener getShowListener() {
        return showListener;
    }

    public void setShowListener(LoadListener showListener) {
        this.showListener = showListener;
    }

    public Listener getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(Listener loadListener) {
        this.loadListener = loadListener;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }


    /**
     * Every field is optional. Any field left unset is null in the built slot. Note the types: the
     * show listener is a LoadListener and the load listener is a Listener.
     */
    public static class Builder {

        /**
         * 广告容器
         */
        private ViewGroup container;

        /**
         * 加载activity
         */
        private Activity activity;

        /**
         * 广告展示监听
         */
        private LoadListener showListener;

        /**
         * 广告加载监听
         */
        private Listener loadListener;


        /**
         * 广告位ID
         */
        private String codeId;


        /**
         * 广告展示监听
         * @param showListener 监听器
         */
        public Builder withShowListener(LoadListener showListener) {
            this.showListener = showListener;
            return this;
        }

        /**
         * 广告加载监听
         * @param loadListener 监听器
         */
        public Builder withLoadListener(Listener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        /**
         * 设置广告位
         * @param codeId 广告位ID
         */
        public Builder withCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * 加载activity
         * @param activity 加载activity
         */
        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * 加载广告容器
         * @param container 广告容器
         */
        public Builder withContainer(ViewGroup container) {
            this.container = container;
            return this;
        }


        public AdSlot2 build() {
            // Platform and load type are not copied here. Set them on the returned slot with
            // setPlatform and setLoadType.
            AdSlot2 adSlot = new AdSlot2();
            adSlot.setCodeId(this.codeId);
            adSlot.setShowListener(this.showListener);
            adSlot.setLoadListener(this.loadListener);
            adSlot.setActivity(this.activity);
            adSlot.setContainer(this.container);
            return adSlot;
        }

    }




    /**
     * 广告监听器
     */
    public interface LoadListener {
        /**
         * 广告展示回调
         */
        void onAdShown();

        /**
         * 广告展示失败回调
         *
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         */
        void onAdShowFailed(int errorCode, String errorMessage);
    }


    /**
     * 广告监听器
     */
    public interface Listener {

        /**
         * 广告加载成功回调
         */
        void onAdLoaded();

        /**
         * 广告加载失败回调
         *
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         */
        default boolean onLoadFailed(int errorCode, String errorMessage) {
            // Implementations that don't override this return false.
            return false;
        }


        /**
         * 广告展示回调
         */
        void onAdShow();

        /**
         * 广告展示失败回调
         */
        void onShowFailed(int errorCode, String errorMessage);

        /**
         * 广告关闭回调
         */
        void onAdClose();


        }
}
