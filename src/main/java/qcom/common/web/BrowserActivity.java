/*
 * Shows a web page full-screen in a WebView subclass added to a layout container, and picks its
 * address from the launching intent, falling back to a fixed default. initContent fills the shared
 * url field in up to three steps, each able to overwrite the last: the "url" extra, then a "url"
 * query parameter of the intent data (which also gets an appLanguage parameter), then the whole
 * data URI if url is still null; loadUrl then loads the result. A chrome client mirrors load
 * progress into a progress bar and sends page file-picker requests to a system content chooser.
 * The pending callback is held in a field until onActivityResult answers it. onNewIntent repeats
 * the parsing and reloads, and onDestroy tears the view down.
 */
package qcom.common.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.hjq.language.MultiLanguages;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import qcom.common.CommonManager;
import qcom.common.base.BaseActivity;
import qcom.common.util.AppLog;
import qcom.common.market.MarketUtils;
import qcom.common.util.AppActions;
import com.pridelor.libbase.utils.AppUtils;
import qcom.common.utils.StatusBarHelper;
import com.pridelor.libbase.utils.ToastUtils;

public class BrowserActivity extends BaseActivity {
    public static final String TITLE_KEY = "title";
    /**
     * Name of the intent extra that parseIntent reads as the page address.
     */
    public static final String URL_KEY = "url";
    private X5WebView webView;
    private FrameLayout container;
    private ProgressBar progressBar = null;
    /**
     * Pending file-chooser callbacks: uploadMessage serves the single-Uri openFileChooser variants
     * and filePathCallback serves onShowFileChooser; onActivityResult clears each one after it
     * delivers a result.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> filePathCallback;
    private final static String DEFAULT_URL = "http://portal.example/fix/";
    private static final String TAG = "BrowserActivity";
    /**
     * Address to load; null makes loadUrl fall back to DEFAULT_URL. parseIntent, handleIntentData
     * and the data-URI fallback in initContent all write it, and later writers overwrite earlier
     * ones.
     */
    private URL url;

    @Override
    protected String getLayoutResName() {
        return "qnet_common_activity_browse";
    }

    @Override
    protected void initContent() {
        StatusBarHelper.immersiveStatusBar(this, true, true, 0);

        // parseIntent runs first, so a "url" query parameter in the data URI, handled next,
        // overrides the extra.
        parseIntent();
        handleIntentData(getIntent());

        Intent intent = getIntent();
        // The whole data URI is used only when neither earlier step produced an address.
        // requireNonNull throws when there is no data, and the catch then leaves url null, so the
        // default page loads.
        if (intent != null && this.url == null) {
            try {
                String url = Objects.requireNonNull(intent.getData()).toString();
                if (!TextUtils.isEmpty(url)) {
                    if (!(url.contains("http") || url.contains("https"))) {
                        url = "https://" + url;
                    }

                    this.url = new URL(url);
                }
            } catch (Exception ignored) {
            }
        }

        container = (FrameLayout) findViewById(getIdRes("qnet_common_container"));
        long t = System.currentTimeMillis();
        AppLog.debug("X5WebView start");
        // Created after the layout is inflated and timed with debug logs. Its constructor installs
        // its own asset client, which is replaced just below by another AssetWebViewClient built
        // on the same assetLoader.
        webView = new X5WebView(this, null);
        long end = System.currentTimeMillis();
        AppLog.debug("X5WebView end");
        AppLog.debug("X5WebView time:" + (end - t));
        container.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // initProgressBar has to run before the chrome client is set, because onProgressChanged
        // uses progressBar directly.
        initProgressBar();

        webView.setWebViewClient(new X5WebView.AssetWebViewClient(webView.assetLoader) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 the bar hides. Any lower value shows the bar at that value; for example,
                // 40 fills 40 of the 100 set as max in initProgressBar.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i);
                }
            }

            // The three openFileChooser overloads are not declared by the public WebChromeClient
            // class. Like onShowFileChooser, each stores its callback and opens the same chooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.i(TAG, "openFileChooser 1");
                uploadMessage = valueCallback;
                BrowserActivity.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.i(TAG, "openFileChooser 2");
                uploadMessage = valueCallback;
                BrowserActivity.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                        String capture) {
                Log.i(TAG, "openFileChooser 3");
                uploadMessage = valueCallback;
                BrowserActivity.this.openFileChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> uploadMsg,
                                             FileChooserParams fileChooserParams) {
                Log.i(TAG, "openFileChooser 4:" + uploadMsg.toString());
                filePathCallback = uploadMsg;
                BrowserActivity.this.openFileChooser();
                // Returning true tells the WebView that this activity will answer
                // filePathCallback.
                return true;
            }
        });
        loadUrl();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reload happens only for an intent that carries data and only once the view exists.
        // parseIntent still reads getIntent(), while handleIntentData reads the new intent.
        if (intent != null && webView != null && intent.getData() != null) {
            parseIntent();
            handleIntentData(intent);
            loadUrl();
        }
    }

    private void loadUrl() {
        if (url == null) {
            webView.loadUrl(DEFAULT_URL);
        } else {
            webView.loadUrl(url.toString());
        }
    }

    private void parseIntent() throws IllegalArgumentException {
        AppLog.debug("parseIntent");
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(TITLE_KEY)) {
                String title = intent.getStringExtra(TITLE_KEY);
            }
            if (intent.hasExtra(URL_KEY)) {
                try {
                    String urlPath = intent.getStringExtra(URL_KEY);
                    if (!TextUtils.isEmpty(urlPath)) {
                        if (!(urlPath.contains("http") ||
                                urlPath.contains("https"))) {
                            urlPath = "https://" + urlPath;
                        }
                        url = new URL(urlPath);
                    }
                    AppLog.debug("param url:" + urlPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取 intent data 中的 url 参数，并追加当前APP语言
     */
    private void handleIntentData(Intent intent) {
        AppLog.info("getIntentData ");
        if (intent != null) {
            try {
                Uri data = intent.getData();
                if (data == null) {
                    AppLog.error("getData null");
                    return;
                }
                String urlParam = data.getQueryParameter("url");
                if (!TextUtils.isEmpty(urlParam)) {
                    if (!(urlParam.contains("http") || urlParam.contains("https"))) {
                        urlParam = "https://" + urlParam;
                    }
                    url = new URL(urlParam);
                    //追加当前APP 语言
                    appendLanguageParam();
                }
            } catch (Exception exception) {
                AppLog.error("Exception," + exception);
            }
        }
    }

    /**
     * 追加 当前选择APP语言 到请求的url
     */
    public void appendLanguageParam() {
        // Rebuilds url with appLanguage set to the current language code, using the HttpUtil
        // helper to add the parameter. If url is null or the result is malformed, the exception is
        // only printed and url keeps its previous value.
        try {
            String url = this.url.toString();
            Map<String, String> map = new HashMap<>();
            map.put("appLanguage", getLanguageCode());

            url = com.zhouyou.http.utils.HttpUtil
                    .createUrlFromParams(url, map);
            this.url = new URL(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getLanguageCode() {
        // Returns the language the app chose, unless the app follows the system; in that case it
        // returns the system locale's language code.
        return !MultiLanguages.isSystemLanguage() ?
                MultiLanguages.getAppLanguage().getLanguage() :
                MultiLanguages.getSystemLanguage().getLanguage();
    }

    @Override
    protected void onDestroy() {
        try {
            // The container releases the view first, and then the WebView is stopped, stripped of
            // its clients and destroyed.
            if (container != null) {
                container.removeAllViews();
                container = null;
            }
            if (webView != null) {
                webView.setVisibility(View.GONE);
                webView.stopLoading();
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.setWebViewClient(null);
                webView.setWebChromeClient(null);
                webView.destroy();
                webView = null;
            }

        } catch (Throwable throwable) {
            // Teardown errors are only printed, so super.onDestroy below still runs. If printing
            // itself throws, super.onDestroy runs before that error is rethrown.
            try {
                throwable.printStackTrace();
            } catch (Throwable throwable2) {
                super.onDestroy();
                throw throwable2;
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back first steps through the page history. With no history left, the key goes to the
        // activity's default handling.
        if (i == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            // Build.VERSION.SDK holds the API level as a string. From level 16 on, the key is
            // consumed here; below that, the default handler also receives it.
            if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
                return true;
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    private void initProgressBar() {

        progressBar = (ProgressBar) findViewById(getIdRes("qnet_common_progressBar"));
        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(
                getDrawableRes("qnet_common_color_progressbar")));
    }

    private final class JsBridge {

        @JavascriptInterface
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        public void skipAppMarket(String packageName) {

            if (!TextUtils.isEmpty(packageName)) {
                MarketUtils.openDetails(BrowserActivity.this, packageName);
            } else {
                AppActions.openMarket(BrowserActivity.this);
            }
        }

        @JavascriptInterface
        public void onSkipTaobao(String token) {
            // When the target package is not installed, a toast is shown instead of launching it.
            if (AppUtils.isAppInstalled(BrowserActivity.this, "com.taobao.taobao")) {
                AppUtils.openTaobao(BrowserActivity.this, token);
            } else {
                ToastUtils.show(BrowserActivity.this, "尚未安装此应用！");
            }
        }

        @JavascriptInterface
        public void onVipPage() {
            openVipPage();
        }
    }

    public void openVipPage() {
    }

    private void openFileChooser() {
        // Accepts any openable file type. Request code 0 is the value onActivityResult checks for.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "test"), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, the picked Uri (null if no data came back) goes to whichever callback is
        // pending. On cancel, both callbacks get null. Each callback is set to null after use, so
        // a later result cannot reach it twice.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (null != uploadMessage) {
                    Uri result = data == null || resultCode != RESULT_OK ? null
                            : data.getData();
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                if (null != filePathCallback) {
                    Uri result = data == null || resultCode != RESULT_OK ? null
                            : data.getData();
                    // onShowFileChooser expects an array, so a single pick is wrapped. A null
                    // result still produces a one-element array that holds null.
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (null != filePathCallback) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the back listener registered in CommonManager is
        // notified, if there is one.
        CommonManager.IBackNotice iBackNotice = CommonManager.getInstance().getBackNotice();
        if (iBackNotice != null) iBackNotice.onBackNotice();
    }
}
