/*
 * Shows the screen after a purchase succeeds: a carousel or an HTML page at the top, the
 * membership status with its expiry, the order number with a copy action, and a contact shortcut.
 * onInitView builds everything from the pay configuration and user status held in PayDataStore. It
 * returns early without wiring any button if no configuration is stored. The carousel comes from
 * the configured success banner strings when isHasBanner is true. Otherwise it comes from the
 * SDK's icon and title array resources, falling back to the configured success HTML when that
 * array is empty. Leaving by back calls the SDK retry listener, while the renew button opens
 * PayExecuteActivity and closes this screen.
 */
package com.pridelor.libbase.paylibrary.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pridelor.libbase.paylibrary.PaySdk;
import com.pridelor.libbase.paylibrary.PayDataStore;
import com.pridelor.libbase.paylibrary.R;
import com.pridelor.libbase.paylibrary.base.BaseImmersiveActivity;
import com.pridelor.libbase.paylibrary.net.data.PayConfigData;
import com.pridelor.libbase.paylibrary.net.data.PayUserStatus;
import com.pridelor.libbase.paylibrary.net.data.VipFeature;
import com.pridelor.libbase.paylibrary.ui.adapter.PayBannerAdapter;
import com.pridelor.libbase.paylibrary.view.WebViewContainer;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import qcom.common.utils.StatusBarHelper;
import qcom.common.utils.ToastHelper;

public class PaySuccessActivity extends BaseImmersiveActivity {
    @Override
    protected void onResume() {
        super.onResume();
        // The boolean resource decides per build whether the status bar is switched to the
        // dark-background style; since this runs on every resume, the setting is applied again
        // each time the screen returns to the foreground.
        Boolean isDarkBg = getResources().getBoolean(R.bool.is_dark_status_bar);
        if (isDarkBg) {
            StatusBarHelper.setStatusBar(this, true, true, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the screen is already finishing when the retry listener fires; with
        // no listener registered, back only closes the page.
        super.onBackPressed();
        PaySdk.PayRetryListener listener = PaySdk.getInstance().getRetryListener();
        if (listener != null) {
            listener.onRetry();
        }
    }

    @Override
    protected void onInitView() {
        PayConfigData payConfigData = PayDataStore.getInstance().getPayConfig();
        // Without a stored configuration nothing below runs: banner, status text, order number and
        // every click listener stay unset, leaving the layout's defaults.
        if (payConfigData == null) {
            return;
        }
        // Views found through getIdByName are looked up by resource name, the others directly by
        // R.id.
        TextView btnAtOnceUse = findViewById(getIdByName("qnet_tv_at_once"));

        View buttonClose = findViewById(R.id.qnet_page_close);


        if (isHasBanner()) {
            // The close button is only made visible in this branch; in the resource branch it
            // keeps its layout visibility, though its click listener is attached either way.
            buttonClose.setVisibility(View.VISIBLE);
            List<String> bannerList = payConfigData.getSuccessInfo().getBannerList();
            List<VipFeature> features = new ArrayList<>();
            // Each configured banner string is wrapped in one VipFeature, so three entries give
            // three carousel pages.
            for (int i = 0; i < bannerList.size(); i++) {
                VipFeature feature = new VipFeature(bannerList.get(i));
                features.add(feature);
            }
            Banner banner = findViewById(R.id.qnet_page_banner);
            banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setAdapter(new PayBannerAdapter(features));
            banner.setVisibility(View.VISIBLE);

            // A layout may supply its own indicator; when it does, it is shown and attached with
            // false as the second argument, otherwise a new CircleIndicator is created in code.
            CircleIndicator customIndicator = findViewById(R.id.custom_indicator);
            if (customIndicator != null) {
                customIndicator.setVisibility(View.VISIBLE);
                banner.setIndicator(customIndicator, false);
            } else {
                banner.setIndicator(new CircleIndicator(this));
            }
            TextView tvPayTitle = findViewById(R.id.tv_pay_title);
            TextView tvPaySubTitle = findViewById(R.id.tv_pay_sub_title);
            PayConfigData.SuccessInfoDTO successInfo = payConfigData.getSuccessInfo();
            // Title and subtitle stay hidden unless the configuration gives non-empty text for
            // them.
            if (!TextUtils.isEmpty(successInfo.getBuyTitle())) {
                tvPayTitle.setText(successInfo.getBuyTitle());
                tvPayTitle.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(successInfo.getBuySubTitle())) {
                tvPaySubTitle.setText(successInfo.getBuySubTitle());
                tvPaySubTitle.setVisibility(View.VISIBLE);
            }

        } else {

            // The same array resource is read twice: as a TypedArray to get each image's resource
            // id, and as an int array whose length sets how many pages are built.
            TypedArray ta = getApplication().getResources().obtainTypedArray(PaySdk.getInstance().getBannerIconRes());
            int[] carouselImages = getResources().getIntArray(PaySdk.getInstance().getBannerIconRes());
            String[] carouselTitles = getResources().getStringArray(PaySdk.getInstance().getBannerTitleRes());
            if (carouselImages.length > 0) {
                List<VipFeature> features = new ArrayList<>();
                for (int i = 0; i < carouselImages.length; i++) {
                    // Entries without a resource id fall back to the login header image, and the
                    // title at the same index comes from the title array, so both arrays must line
                    // up entry for entry.
                    int image = ta.getResourceId(i, R.mipmap.qent_ic_pay_login_header);
                    String title = carouselTitles[i];
                    VipFeature feature = new VipFeature(image, title);
                    features.add(feature);
                }

                Banner banner = findViewById(R.id.qnet_page_banner);
                banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setAdapter(new PayBannerAdapter(features));
                banner.setVisibility(View.VISIBLE);

                CircleIndicator customIndicator = findViewById(R.id.custom_indicator);
                if (customIndicator != null) {
                    customIndicator.setVisibility(View.VISIBLE);
                    banner.setIndicator(customIndicator, false);
                } else {
                    banner.setIndicator(new CircleIndicator(this));
                }

            } else {
                // With an empty icon array no carousel is built and the configured success HTML is
                // loaded into the web container instead.
                String data = payConfigData.getSuccessHtml();
                WebViewContainer qnetPayWebContainer = findViewById(R.id.qnet_pay_web_container);
                qnetPayWebContainer.loadPayPage(data, false);
                qnetPayWebContainer.setVisibility(View.VISIBLE);
            }

            // Recycled after both inner paths, once every getResourceId call is done.
            ta.recycle();
        }

        btnAtOnceUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The renew button restarts payment with the extra renew=true, and this screen
                // finishes so it does not stay behind the payment screen on the stack.
                Intent intent = new Intent(PaySuccessActivity.this, PayExecuteActivity.class);
                intent.putExtra("renew", true);
                startActivity(intent);
                finish();
            }
        });
        int idVipType = getIdByName("qnet_tv_vip_type");
        ImageButton ibTip = findViewById(getIdByName("qnet_ib_tip"));
        TextView tvVipType = findViewById(idVipType);
        PayUserStatus userStatus = PayDataStore.getInstance().getGoPayData().getUserStatus();
        // The category string id is fetched up front because two branches fall back to it.
        int id1 = getStringByName("qnet_pay_category");
        // With a non-empty expiry time, the expire string formatted with that time is shown and
        // the tip and renew buttons become visible; with no status or no expiry time, the plain
        // category string is shown and both buttons keep their layout visibility.
        if (userStatus != null) {
            String expireTime = userStatus.getExpireTime();
            if (!TextUtils.isEmpty(expireTime)) {

                int idExpire = getStringByName("qnet_pay_expire");
                tvVipType.setText(getString(idExpire, expireTime));
                ibTip.setVisibility(View.VISIBLE);
                btnAtOnceUse.setVisibility(View.VISIBLE);
            } else {
                tvVipType.setText(getString(id1));
            }
        } else {
            tvVipType.setText(getString(id1));
        }

        ibTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap and shown under the tag PayTipDialog.
                PayTipDialog payTipDialog = PayTipDialog.create();
                payTipDialog.show(getSupportFragmentManager(), "PayTipDialog");
            }
        });

        int idOrderNum = getIdByName("qnet_tv_success");
        int idMemberID = getIdByName("qnet_tv_member_id");
        TextView tvOrderId = findViewById(idOrderNum);
        TextView tvMember = findViewById(idMemberID);
        // The order number is the value stored under ORDER_NUM in PayDataStore's extras; the copy
        // action later copies the text of this view, not the stored value.
        tvOrderId.setText(PayDataStore.getInstance().getExtra("ORDER_NUM"));
        View tvCopy = findViewById(R.id.qnet_pay_success_tv_copy);
              tvCopy.setOnClickListener(view -> onCopyClick(tvOrderId,view));
        int idServiceId = getIdByName("qnet_tv_service_number");
        int idServiceName = getIdByName("qnet_tv_service");
        TextView tvServiceNumber = findViewById(idServiceId);
        TextView tvServiceName = findViewById(idServiceName);
        View qqView = findViewById(R.id.qnet_pay_success_tv_qq);
        qqView.setOnClickListener(view -> onQqClick(view));
        // Close only finishes the page, unlike back, which also notifies the retry listener.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void onCopyClick(TextView tvOrderId, View view) {
        copyToClipboard(tvOrderId);
    }

    private void onQqClick(View view) {
        openQq();
    }
    /**
     * Copies the order view's current text as plain text with the clip label Label, then shows a
     * confirmation toast.
     */
    private void copyToClipboard(TextView tvOrderId) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", tvOrderId.getText().toString());
        clipboard.setPrimaryClip(clip);

        // 显示复制成功的提示信息
        ToastHelper.show(this, "已复制");
    }

    /**
     * Builds an intent whose URI is a fixed prefix followed by the key from
     * qnet_pay_vip_join_qq_key. startActivity throws when no installed app handles that URI, and
     * the catch swallows this so the tap does nothing.
     */
    private void openQq() {
        Intent msg = new Intent();
        //末尾拼接企业QQ里对应按钮的urlkey值
        msg.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + getResources().getString(R.string.qnet_pay_vip_join_qq_key)));

        try {
            startActivity(msg);
        } catch (Exception e) {
            //未安装手Q或安装的版本不支持
        }
    }

    @Override
    protected String getLayoutName() {
        // Name of the layout this screen uses, handed to the base class as a string rather than an
        // R.layout id.
        return "qnet_activity_pay_success";
    }
}
