/*
 * Shows a full-screen ad whose layout, background image and download button come from an
 * AdDisplayConfig passed in the Intent, with a circular progress bar counting down five seconds.
 * Show is reported on creation. When the countdown ends or the progress bar is tapped, click and
 * then close are reported and the screen finishes. The back key reports close only, and the
 * confirm button opens the app market for the configured package without closing.
 */
package com.pridelor.libbase.adlibrary.ad.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridelor.libbase.adlibrary.R;
import com.pridelor.libbase.adlibrary.ad.other.entity.AdDisplayConfig;

import qcom.common.util.AppActions;
import qcom.common.util.AppLog;

public class CsjOtherAdActivity extends BaseOtherAdActivity {
    private ProgressBar progressBar;
    private CountDownTimer timer;
    private final int durationMillis = 5000;
    private final int tickMillis = 50;

    /**
     * This is the launch entry point: the config travels as a serializable extra, and the listener
     * key goes under the name the base class reads to look it up in AdListenerRegistry.
     */
    public static void start(Context context, String listenerKey, AdDisplayConfig entity) {
        Intent intent = new Intent(context, CsjOtherAdActivity.class);
        intent.putExtra("otherAdEntity", entity);
        intent.putExtra("showListenerKey", listenerKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        notifyShow();

        Intent intent = getIntent();
        AdDisplayConfig entity = (AdDisplayConfig) intent.getSerializableExtra("otherAdEntity");
        // A layout id of 0 falls back to the bundled default layout. Any other layout must still
        // contain the circularProgressBar, iv_background and tv_sure views used below, or
        // findViewById returns null.
        int layoutId = entity.getLayoutResId()==0?R.layout.qad_csj_other_ad_activity:entity.getLayoutResId();
        // 设置布局
        setContentView(layoutId);

        // 初始化 ProgressBar
        progressBar = findViewById(R.id.circularProgressBar);
        // The timer ticks every 50 ms over 5000 ms, so progress falls from 100 toward 0; for
        // example, 2500 ms remaining gives 2500*100/5000 = 50.
        timer = new CountDownTimer(durationMillis, tickMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 计算当前进度百分比
                int progress = (int) (millisUntilFinished * 100 / durationMillis);
                progressBar.setProgress(progress); // 更新进度条
            }

            @Override
            public void onFinish() {
                progressBar.setProgress(0); // 完成时进度条归零
                AppLog.d("倒计时结束");
                closeAd();
            }
        }.start();

        ImageView iconImageView = findViewById(R.id.iv_background);

        iconImageView.setImageResource(entity.getAdBackgroundResId());

        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户点击关闭广告
                AppLog.d("用户点击关闭广告");
                // 关闭 Activity
                closeAd();
            }
        });

        TextView btn_yes = findViewById(R.id.tv_sure);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.d("跳转应用市场下载app");
                String downloadLink = entity.getDownloadAppPackageName();
                AppActions.openAppMarket(CsjOtherAdActivity.this, downloadLink, "");
            }
        });
        int bgResId = entity.getDownloadButtonBackgroundResId();
        if (bgResId != 0) {
            btn_yes.setBackgroundResource(bgResId);
        }
    }

    /**
     * The timer is cancelled and nulled before finish, so the countdown cannot call closeAd again
     * and onDestroy finds nothing left to cancel.
     */
    private void closeAd(){
        notifyClick();
        notifyClose();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        CsjOtherAdActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        // Cancelling here keeps the countdown from calling closeAd after the back press, which
        // would report click and close a second time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        notifyClose();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel(); // 取消计时器
        }
    }
}
