/*
 * A membership banner whose look switches between selected and unselected depending on whether the
 * signed-in user is a member. The constructor inflates the layout and finds its children, then
 * observes the VIP LiveData forever and sets a tap handler that opens the pay entry. Each VIP
 * update calls refreshView, which reads fresh state from VipInfoManager and hides the whole banner
 * when pay is closed. The owner must call unregisterObserver to drop the forever-observer.
 */
package com.pridelor.libbase.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.paylibrary.PayEntryHelper;

/**
 * 会员标签
 */
public class VipLabelView extends ConstraintLayout {
    /**
     * 会员背景
     */
    private ImageView ivBackground;
    /**
     * The background and icon views are null-checked before use, but the three text views are used
     * directly and must exist in the layout.
     */
    private ConstraintLayout clBackground;
    /**
     * 会员图标
     */
    private ImageView ivIcon;
    /**
     * 会员标题
     */
    private TextView tvTitle;
    /**
     * 会员副标题
     */
    private TextView tvSubTitle;
    /**
     * 会员更多按钮
     */
    private TextView tvMoreBt;

    /**
     * Kept so unregisterObserver removes the same instance that was registered.
     */
    private Observer<VipInfoEntity> vipObserver;

    public VipLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // The views are found before the observer is registered, because observeForever may
        // deliver a value at once, and refreshView then uses the text views.
        registerObserver();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qnet_view_vip_label, this, true);

        ivBackground = findViewById(R.id.iv_vip_background);
        clBackground = findViewById(R.id.cl_background);
        ivIcon = findViewById(R.id.iv_vip_icon);
        tvTitle = findViewById(R.id.tv_vip_title);
        tvSubTitle = findViewById(R.id.tv_vip_sub_title);
        tvMoreBt = findViewById(R.id.tv_more_bt);
    }

    /**
     * The delivered entity is ignored; refreshView reads VipInfoManager directly.
     */
    private void onVipInfoChanged(VipInfoEntity vipInfo) {
        refreshView();
    }

    private void registerObserver() {
        vipObserver = this::onVipInfoChanged;
        VipInfoManager.getInstance().getVipInfoLiveData().observeForever(vipObserver);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new helper is created for each tap.
                new PayEntryHelper().onEntryClicked(getContext());
            }
        });
    }

    private void refreshView() {
        // Visibility is recomputed on every refresh, and the remaining fields are still updated
        // while the banner is GONE.
        setVisibility(new PayEntryHelper().isPayOpen() ? VISIBLE : GONE);

        VipInfoEntity vipInfo = VipInfoManager.getInstance().getVipInfo();
        boolean isVip = vipInfo.isVip;
        // Both conditions are needed. For example, if isVip is true but the user is logged out,
        // the banner shows the unselected look and the unselected "more" text.
        boolean selected = UserInfoManager.getInstance().toUserInfoBean().isLogin() && isVip;
        if (ivBackground != null) {
            ivBackground.setSelected(selected);
        }
        if (clBackground != null) {
            clBackground.setSelected(selected);
        }
        if (ivIcon != null) {
            ivIcon.setSelected(selected);
        }
        tvTitle.setSelected(selected);
        tvSubTitle.setSelected(selected);
        tvMoreBt.setSelected(selected);

        // The title and slogan come from the VIP entity in both states; only the "more" text
        // depends on selected.
        tvTitle.setText(vipInfo.title);
        tvSubTitle.setText(vipInfo.slogan);
        tvMoreBt.setText(selected ? getResources().getString(R.string.my_vip_container_more_text_selected) : getResources().getString(R.string.my_vip_container_more_text_unselected));
    }

    public void refresh() {
        refreshView();
    }

    /**
     * Until this runs, the LiveData keeps a reference to this view.
     */
    public void unregisterObserver() {
        if (vipObserver != null) {
            VipInfoManager.getInstance().getVipInfoLiveData().removeObserver(vipObserver);
        }
    }
}
