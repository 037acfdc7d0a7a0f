/*
 * Wraps one WebView that fills the container's width and shows either an HTML string or a URL
 * passed to loadPayPage.
 */
package com.pridelor.libbase.paylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * 会员页里展示服务端下发的说明页: 一段 HTML 或一个网址
 */
public class WebViewContainer extends FrameLayout {
    private final WebView webView;

    public WebViewContainer(Context context) {
        this(context, null);
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The height follows the page's content, so the container grows with what is loaded.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** isUrl 为 true 时 content 是网址, 否则是 HTML 内容 */
    public void loadPayPage(String content, boolean isUrl) {
        // Null or empty content leaves whatever page is already shown.
        if (content == null || content.isEmpty()) {
            return;
        }
        if (isUrl) {
            webView.loadUrl(content);
        } else {
            // With no base URL, the string is rendered as UTF-8 HTML and no history URL is
            // recorded.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
