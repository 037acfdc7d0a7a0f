/*
 * Hosts a full-screen video ad as a splash screen: a static start method launches the concrete
 * subclass with the slot name (and optionally a VIP-page flag) in the Intent, onCreate reads those
 * extras and calls showSplashAd, and AdManager's listener events update
 * SplashAdManager.isSplashShowing before reaching four abstract hooks that the subclass
 * implements. A static listener set through setAdCallback is shared by every instance and is
 * cleared when any instance is destroyed, so it must be set again before each launch that needs
 * it.
 */
package com.pridelor.libbase.appbase.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.language.MultiLanguages;
import com.pridelor.libbase.adlibrary.AdManager;
import com.pridelor.libbase.adlibrary.adslot.AdSlot;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.qlog.QLog;

public abstract class BaseSplashAdActivity extends Activity {

    private static final String tag = BaseSplashAdActivity.class.getSimpleName();

    /**
     * Read from the Intent in onCreate; it is null if the launcher put no adSlotName extra.
     */
    private String adSlotName;
    /**
     * Defaults to true when the extra is missing, so activities opened through start rather than
     * startWithVipPage also have it set.
     */
    public boolean showVipPage;

    /**
     * Static, so it is shared across instances; it is set before a launch and nulled in onDestroy.
     */
    protected static AdSlot.Listener adCallback;

    public static void start(Context context, String adSlotName, Class<? extends BaseSplashAdActivity> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("adSlotName",adSlotName);
        context.startActivity(intent);
    }

    public static void startWithVipPage(Context context, String adSlotName, boolean showVipPage, Class<? extends BaseSplashAdActivity> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("adSlotName",adSlotName);
        intent.putExtra("showVipPage",showVipPage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android 8.0 上不设置屏幕方向
        if(Build.VERSION.SDK_INT!=Build.VERSION_CODES.O){
            setRequestedOrientation(getResources().getInteger(R.integer.ad_orientation));
        }
        // Layout and immersion-bar failures are swallowed, so the ad request below still runs.
        try{
            setContentView(R.layout.qnet_libbase_activity_splash);
        }catch (Throwable throwable){

        }

        try {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }catch (Throwable throwable){

        }


        adSlotName = getIntent().getStringExtra("adSlotName");
        showVipPage = getIntent().getBooleanExtra("showVipPage",true);

        // The extras must be read before this call because showSplashAd builds the slot from
        // adSlotName.
        showSplashAd();
    }

    public static void setAdCallback(AdSlot.Listener listener) {
        adCallback = listener;
    }

    /**
     * 添加 attachBaseContext 重写
     * @param newBase 传入指定的地区 context
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }
    /**
     * 添加 onConfigurationChanged 重写
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the stored app language only when the app is not following the system
        // language.
        if (!MultiLanguages.isSystemLanguage()) {
            MultiLanguages.setAppLanguage(BaseSplashAdActivity.this, MultiLanguages.getAppLanguage());
        }
    }

    /**
     * 屏蔽开屏界面的 back 键及 home 键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)||(keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each listener event first updates the shared showing flag (true on show, false on close or
     * error) and then calls the matching abstract hook; clicks leave the flag unchanged.
     */
    public void showSplashAd() {
        QLog.d(tag, "showSplashAd");

        AdManager.getInstance().showFullScreenVideoAd(new AdSlot.Builder()
                .setSlotName(adSlotName)
                .setActivity(BaseSplashAdActivity.this)
                .setListener(new AdSlot.Listener() {
                    @Override
                    public void onAdShow() {
                        SplashAdManager.isSplashShowing = true;
                        BaseSplashAdActivity.this.onAdShow();
                    }

                    @Override
                    public void onAdClick() {
                        BaseSplashAdActivity.this.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        SplashAdManager.isSplashShowing = false;
                        BaseSplashAdActivity.this.adClose();
                    }

                    @Override
                    public void onAdError(int errno, String errMsg) {
                        SplashAdManager.isSplashShowing = false;
                        BaseSplashAdActivity.this.onAdError(errno, errMsg);
                    }
                }).build());
    }

    /**
     * These hooks are package-private, so subclasses must live in this package to override them.
     */
    abstract void onAdShow();

    abstract void onAdError(int errno, String errMsg);

    abstract void onAdClick();

    abstract void adClose();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flag and drops the shared callback even if neither close nor error was ever
        // reported.
        SplashAdManager.isSplashShowing = false;
        adCallback = null;
    }
}
