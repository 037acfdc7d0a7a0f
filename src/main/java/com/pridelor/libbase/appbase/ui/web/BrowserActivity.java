/*
 * Opens web pages in a browser screen built on the shared browser activity, adding address
 * constants for the app's own pages, launch helpers and page-specific labels. Each startBrowser
 * overload puts the address into the intent's data and starts this activity in a new task. Toolbar
 * titles are chosen by exact address match after the base class sets its own. Opening the VIP page
 * also opens the payment entry.
 */
package com.pridelor.libbase.appbase.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pridelor.libbase.BaseConstants;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.ad.ShowAdTagInterface;
import com.pridelor.libbase.bean.ToolbarStyle;
import com.pridelor.libbase.paylibrary.PayEntryHelper;

/**
 * The superclass has the same simple name, so it must be written fully qualified here.
 */
public class BrowserActivity extends com.pridelor.libbase.ui.browser.BrowserActivity implements ShowAdTagInterface {

    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    private static final String FIX_URL = "http://tutorial.example/fix/";
    // 反馈页面
    public static final String FEEDBACK_URL2 = BaseConstants.LOCALIZED_AGREEMENT_HOST + "/feedback/common";
    // 用户服务协议:
    public static final String SERVER_URL = BaseConstants.USER_AGREEMENT_URL;
    public static final String ROOT_URL = BaseConstants.SECRET_URL;
    // 帮助
    public static final String FAQ_URL = BaseConstants.LOCALIZED_AGREEMENT_HOST + "image/faq";
    // 产品介绍
    public static final String PRODUCT_INTRO_URL = BaseConstants.LOCALIZED_AGREEMENT_HOST + "image/productIntro";
    public static final String ADD_ORDER_NO_URL = BaseConstants.LOCALIZED_AGREEMENT_HOST + "image/addOrderNo";
    public static final String TUTORIAL_URL = BaseConstants.LOCALIZED_AGREEMENT_HOST + "image/tutorial";
    public static final String PERMISSION_INFO_URL = BaseConstants.LOCALIZED_AGREEMENT_HOST + "permissionInfo/app";
    // 开发者联系方式
    public static final String DEVELOPER_URL = BaseConstants.DEVELOPER_URL;
    // 免责申明
    public static final String DISCLAIMER_URL = BaseConstants.LOCALIZED_AGREEMENT_HOST + "image/disclaimer";
    public static final String FACE_PERMISSION_URL = BaseConstants.LOCALIZED_AGREEMENT_HOST + "/face/permissionInfo";
    // 软件介绍
    public static final String FACE_DESCRIBE_URL = BaseConstants.LOCALIZED_AGREEMENT_HOST + "/face/appDescribe";
    // 个人信息收集与使用声明
    public static final String PERSONAL_INFO_URL = BaseConstants.LOCALIZED_AGREEMENT_HOST + "/personal/information";
    // 第三方信息共享清单
    public static final String TRIPARTITE_INFO_URL = BaseConstants.LOCALIZED_AGREEMENT_HOST + "/tripartite/information";
    // 语音变声教程
    public static final String SOUND_TRANSFORMER_URL = BaseConstants.LOCALIZED_AGREEMENT_HOST + "sound_transformer_category";

    /**
     * Reapplied on every resume, after the base class's own resume work, so the status bar style
     * holds each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarDarkTrue();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed whenever the context is not an Activity, such as the
     * application context, otherwise startActivity throws.
     */
    public static void startBrowser(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Same launch as the other overload, with the arguments in the opposite order.
     */
    public static void startBrowser(String url, Context context) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * The style travels as an extra under the key "toolbarStyle"; whatever reads it must use that
     * exact key.
     */
    public static void startBrowser(String url, Context context, ToolbarStyle toolbarStyle) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.putExtra("toolbarStyle", toolbarStyle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getChinesePageName() {
        // The "?" is escaped because split takes a regex; element 0 is the address without its
        // query, so SOUND_TRANSFORMER_URL + "?id=3" still matches.
        String[] realUrlArray = getUrl().split("\\?");
        // Splitting a string that is only "?" drops the trailing empty strings and yields an empty
        // array, which this check guards against.
        if (realUrlArray.length > 0) {
            String rUrl = realUrlArray[0];
            if (SOUND_TRANSFORMER_URL.equals(rUrl)) {
                return "语音变声教程网页页面";
            }
        }
        return super.getChinesePageName();
    }

    @Override
    protected void setTitleForType(String url) {
        super.setTitleForType(url);
        // Matching is exact string equality, so an address with a query string or a different
        // trailing slash keeps the title the base class set.
        if (PERSONAL_INFO_URL.equals(url)) {
            setToolbarTitle(R.string.about_fragment_text_personal_information);
        } else if (TRIPARTITE_INFO_URL.equals(url)) {
            setToolbarTitle(R.string.about_fragment_text_tripartite_information);
        } else if (PERMISSION_INFO_URL.equals(url)) {
            setToolbarTitle(R.string.about_fragment_text_permissionInfo);
        } else if (DEVELOPER_URL.equals(url)) {
            setToolbarTitle(R.string.about_fragment_text_developer);
        }
    }

    @Override
    public void openVipPage() {
        super.openVipPage();
        // Runs after the base handling, creating a fresh helper each time.
        new PayEntryHelper().onEntryClicked(this);
    }

    @Override
    public String getPageDescribe() {
        return "BrowserActivity";
    }


}
