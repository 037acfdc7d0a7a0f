/*
 * A WebView subclass that serves local app assets and resources, applies a fixed set of settings,
 * and aligns the resource locale with the app's chosen language. The constructor builds a
 * WebViewAssetLoader for /assets/ and /res/ paths. It keeps the loader in assetLoader so callers
 * can build their own AssetWebViewClient, installs one, configures settings (choosing a cache mode
 * from current connectivity) and updates the locale. AssetWebViewClient intercepts requests
 * through that loader, keeps link navigation in the same view and logs load errors. On the English
 * channel it answers SSL errors with a dialog whose buttons both cancel the load.
 */
package qcom.common.web;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewClientCompat;

import com.pridelor.libbase.BaseConstants;
import com.pridelor.libbase.qlog.QLog;

import java.io.Serializable;
import java.util.Locale;

import qcom.common.util.AppLog;

public class X5WebView extends WebView implements Serializable {

    TextView title;
    /**
     * Package-visible so BrowserActivity can wrap the same loader in the client that replaces the
     * one set here.
     */
    final WebViewAssetLoader assetLoader;

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(85621);

        // Requests whose path starts with /assets/ or /res/ on the loader's domain are answered
        // from the app package. Unmatched URLs are not intercepted and load over the network.
        final WebViewAssetLoader assetLoader =
                new WebViewAssetLoader.Builder()
                        .addPathHandler(
                                "/assets/",
                                new WebViewAssetLoader.AssetsPathHandler(context))
                        .addPathHandler("/res/",
                                new WebViewAssetLoader.ResourcesPathHandler(context))
                        .build();
        this.assetLoader = assetLoader;

        setWebViewClient(new AssetWebViewClient(assetLoader));

        configureSettings();
        setClickable(true);
        updateAppLanguage(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void updateAppLanguage(Context context) {
        updateAppLanguage(context, context.getResources());
    }

    public void updateAppLanguage(Context context, Resources res) {
        Locale systemLocale = LanguageUtils.getLocale(res.getConfiguration());
        // Writes the locale only when the current configuration differs from the app language
        // stored by LanguageConfig.
        if (!systemLocale.equals(getAppLanguage(context))) {
            LanguageUtils.setLocale(res, getAppLanguage(context));
        }
    }

    public Locale getAppLanguage(Context context) {
        return LanguageConfig.getAppLanguage((Application) context.getApplicationContext());
    }

    private void configureSettings() {
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);//是否可以执行js，默认为false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许 Javascript 自动打开窗口
        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置webview推荐使用的窗口，使html界面自适应屏幕
        /**
         * 用于设置webview访问https图片网址，用法如下：
         * public static final int MIXED_CONTENT_ALWAYS_ALLOW = 0;
         允许从任何来源加载内容，即使起源是不安全的*
         public static final int MIXED_CONTENT_NEVER_ALLOW = 1;
         不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源*
         public static final int MIXED_CONTENT_COMPATIBILITY_MODE = 2;
         允许Https加载Http的一些资源（可能是图片，声音和一些视频等），但是不允许图片之类* 资源加载
         */
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setUseWideViewPort(true); //支持 viewport

        settings.setSupportMultipleWindows(true); //多窗口
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setAppCacheEnabled(true);//是否使用缓存
        settings.setDatabaseEnabled(true);//开启数据库存储
        settings.setDomStorageEnabled(true);  // 开启 DOM storage API 功能
        settings.setGeolocationEnabled(true);//开启地理定位
        settings.setAppCacheMaxSize(Long.MAX_VALUE);//应用可以有缓存
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND); // 按需启动插件
        //根据网络状态选择缓存模式
        if (isNetworkAvailable(getContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        settings.setSupportZoom(false);//支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放

    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            // Returns true as soon as any network reports CONNECTED. A missing manager, an empty
            // list or an exception yields false.
            ConnectivityManager manager = (ConnectivityManager) context
                    .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null)
                return false;
            NetworkInfo[] networkinfo = manager.getAllNetworkInfo();

            if (networkinfo.length > 0) {
                for (NetworkInfo aNetworkinfo : networkinfo) {
                    if (aNetworkinfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(e.getMessage());
            return false;
        }

        return false;
    }

    static class AssetWebViewClient extends WebViewClientCompat {
        private final WebViewAssetLoader assetLoader;

        AssetWebViewClient(WebViewAssetLoader assetLoader) {
            this.assetLoader = assetLoader;
        }

        /**
         * Both overloads delegate to the loader, which returns null for URLs it does not match, so
         * the WebView fetches those itself.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return assetLoader.shouldInterceptRequest(request.getUrl());
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return assetLoader.shouldInterceptRequest(Uri.parse(url));
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 在当前 WebView 中打开链接
            view.loadUrl(url);
            // Returning true after loadUrl keeps every clicked link inside this view rather than
            // passing it to another app.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            QLog.error("onReceivedError: " + errorCode + ", description: " + description + ", url: " + failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // On the English channel a dialog is shown, and both OK and Cancel call
            // handler.cancel(). Other channels fall back to the default handling in super.
            if (BaseConstants.isEnglishChannel()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage("SSL authentication failed. The page cannot be accessed.");
                builder.setPositiveButton("OK", (dialog, which) -> cancelSsl(handler, dialog, which));
                builder.setNegativeButton("Cancel", (dialog, which) -> cancelSsl(handler, dialog, which));
                final AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        private static void proceedSsl(SslErrorHandler handler, DialogInterface dialog, int which) {
            handler.proceed();
        }

        private static void cancelSsl(SslErrorHandler handler, DialogInterface dialog, int which) {
            handler.cancel();
        }
    }
}
