/*
 * Acts as an invisible relay activity. launch starts it with the target activity class as an extra
 * and with animations off. Once its transparent view is set, it queues the start of the target,
 * calls the ad manager's post-ad VIP page step, and finishes itself.
 */
package com.pridelor.libbase.appbase.ui.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.libbase.appbase.ad.SplashAdManager;

/**
 * 中转页面
 */
public class EmptyActivity extends AppCompatActivity {

    /**
     * 启动中转页面
     */
    public static void launch(Context context, Class<? extends Activity> targetClass) {
        Intent intent = new Intent(context, EmptyActivity.class);
        // Class is Serializable, so the class object itself travels in the intent and is read back
        // with getSerializableExtra.
        intent.putExtra("target_class", targetClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); // 隐藏切换动画
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0); // 禁用过渡动画
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this); // 创建空视图
        view.setBackgroundColor(Color.TRANSPARENT); // 透明背景
        setContentView(view);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // 获取目标 Activity 类并跳转
        Class<?> targetClass = (Class<?>) intent.getSerializableExtra("target_class");
        if (targetClass == null) {
            return;
        }

        // 异步跳转到目标 Activity
        view.post(() -> startTarget(targetClass));
    }

    private void startTarget(Class<?> targetClass) {
        Intent targetIntent = new Intent(this, targetClass);
        startActivity(targetIntent);
        SplashAdManager.getInstance().showVipPageAfterAd(this);
        finish(); // 结束当前 Activity
        // Called after finish so that this relay's closing transition is also suppressed.
        overridePendingTransition(0, 0); // 禁用过渡动画
    }
}
