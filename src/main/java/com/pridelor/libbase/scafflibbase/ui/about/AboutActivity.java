package com.pridelor.libbase.scafflibbase.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.appbase.ad.ShowAdTagInterface;
import com.pridelor.libbase.scafflibbase.R;

/**
 * About page; implements ShowAdTagInterface and only inflates its layout.
 */
public class AboutActivity extends BaseActivity implements ShowAdTagInterface {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qnet_scaff_about_activity);
    }
}
