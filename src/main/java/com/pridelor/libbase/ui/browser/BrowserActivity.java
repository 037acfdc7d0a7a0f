package com.pridelor.libbase.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.StringRes;

import com.google.android.material.appbar.MaterialToolbar;
import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.BaseConstants;
import com.pridelor.libbase.R;
import com.pridelor.libbase.databinding.ActivityBrowserBinding;

import qcom.common.web.X5WebView;

/**
 * The library's in-app browser: a toolbar over an X5WebView. It is started with a URL, or with
 * {@link #PRIVACY_TYPE} / {@link #TERMS_TYPE} for the agreement pages of this app; pages of the
 * agreement host get the app's parameters (company, package, channel, language).
 */
public class BrowserActivity extends BaseActivity {
    public static final String PRIVACY_TYPE = "privacy";
    public static final String TERMS_TYPE = "terms";
    // 意见反馈
    public static final String FEEDBACK_URL = BaseConstants.LOCALIZED_AGREEMENT_HOST + "/feedback/common";

    private ActivityBrowserBinding binding;
    private MaterialToolbar toolbar;
    private X5WebView webView;
    private String url;
    private boolean titleFixed;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        toolbar = new MaterialToolbar(this);
        toolbar.setNavigationIcon(R.drawable.about_fragment_toolbar_back_icon);
        toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        binding.browserLayout.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        webView = new X5WebView(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!titleFixed && !TextUtils.isEmpty(title)) {
                    toolbar.setTitle(title);
                }
            }
        });
        binding.browserLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        Uri data = getIntent().getData();
        url = data == null ? "" : data.toString();
        setTitleForType(url);
        webView.loadUrl(pageUrl(url));
    }

    /** The address to load for what the page was started with. */
    private String pageUrl(String url) {
        if (PRIVACY_TYPE.equals(url)) {
            return BaseConstants.getSecretUrl(this);
        }
        if (TERMS_TYPE.equals(url)) {
            return BaseConstants.getDeveloperUrl(this);
        }
        if (url.startsWith(BaseConstants.LOCALIZED_AGREEMENT_HOST)) {
            return BaseConstants.getUrl(this, url);
        }
        return url;
    }

    /** The toolbar title for the page; pages without one show the web page's title. */
    protected void setTitleForType(String url) {
        if (PRIVACY_TYPE.equals(url)) {
            setToolbarTitle(R.string.setting_private_index);
        } else if (TERMS_TYPE.equals(url)) {
            setToolbarTitle(R.string.setting_terms_of_service_index);
        } else if (FEEDBACK_URL.equals(url)) {
            setToolbarTitle(R.string.my_feedback);
        }
    }

    protected void setToolbarTitle(@StringRes int title) {
        titleFixed = true;
        toolbar.setTitle(title);
    }

    /** What the page was started with (a URL or one of the page types). */
    public String getUrl() {
        return url;
    }

    /** The VIP page asked for by the web page; the app's browser opens its pay entry. */
    public void openVipPage() {
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            binding.browserLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
