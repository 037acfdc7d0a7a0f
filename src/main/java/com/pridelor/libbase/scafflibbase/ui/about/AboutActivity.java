package com.pridelor.libbase.scafflibbase.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.appbase.ad.ShowAdTagInterface;
import com.pridelor.libbase.scafflibbase.R;

/**
 * About page; implements ShowAdTagInterface and hosts the about navigation graph.
 */
public class AboutActivity extends BaseActivity implements ShowAdTagInterface {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qnet_scaff_about_activity);
        if (savedInstanceState == null) {
            // the page's navigation host, at the about page of the about graph
            NavHostFragment host = NavHostFragment.create(R.xml.nav_scaff_about);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, host)
                    .setPrimaryNavigationFragment(host).commit();
        }
    }
}
