/*
 * Base for the immersive pay screens. It draws the layout edge to edge under a transparent status
 * bar and inflates a layout looked up by name. When the cached pay config has banners for this
 * screen, it offsets the top view by the status bar height. onCreate runs in a fixed order: window
 * flags, super.onCreate, initBannerFlag, setContentView, the banner inset, then the subclass hook
 * onInitView. The remaining helpers start activities, read intent extras (returning the given
 * default or zero/false/null when the intent is null), and look up resources by name.
 */
package com.pridelor.libbase.paylibrary.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.pridelor.libbase.paylibrary.PayDataStore;
import com.pridelor.libbase.paylibrary.R;
import com.pridelor.libbase.paylibrary.net.data.PayConfigData;
import com.pridelor.libbase.paylibrary.ui.PayExecuteActivity;
import com.pridelor.libbase.paylibrary.ui.PaySuccessActivity;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseImmersiveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These layout flags let content extend under the status bar, which the next line makes
        // transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); // 全屏布局
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent)); // 设置状态栏透明
        super.onCreate(savedInstanceState);
        // Must run before the banner check below, which reads hasBanner. If no config is cached it
        // triggers back navigation, yet onCreate still goes on to inflate the layout and call
        // onInitView.
        initBannerFlag();
        setContentView(getLayoutResId());

        // 有banner时让顶部视图适配状态栏
        if (isHasBanner()) {
            // Layouts without a view_top id skip the inset instead of handing null to
            // ImmersionBar.
            if (findViewById(R.id.view_top) != null) {
                ImmersionBar.with(this).titleBar(findViewById(R.id.view_top)).init();
            }
        }
        onInitView();
    }

    /**
     * 获取页面布局名称
     */
    abstract protected String getLayoutName();

    /**
     * Hook called last in onCreate, after the layout and any status bar inset are in place.
     */
    protected void onInitView() {
    }

    /**
     * Resolves to 0 when no layout has the given name, and 0 is not a valid resource for
     * setContentView.
     */
    private int getLayoutResId() {
        return getLayoutByName(getLayoutName());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the toolbar Up button like Back, then still returns the superclass result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void navigateTo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    public void navigateTo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openUri(String action, Uri uri) {
        Intent intent = new Intent(action, uri);
        startActivity(intent);
    }

    public void navigateTo(Class<?> activity, String key, Serializable serializable) {
        Intent intent = new Intent(this, activity);
        intent.putExtra(key, serializable);
        startActivity(intent);
    }

    public void navigateTo(Class<?> activity, String key, Parcelable parcelable) {
        Intent intent = new Intent(this, activity);
        intent.putExtra(key, parcelable);
        startActivity(intent);
    }

    public void navigateForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null when there is no intent, or when the extra is absent or not a String; the
     * overload below swaps that null for def.
     */
    public final String getStringExtra(String key) {
        Intent intent = getIntent();
        return intent == null ? null : intent.getStringExtra(key);
    }

    public final String getStringExtra(String key, String def) {
        String result = getStringExtra(key);
        return result == null ? def : result;
    }

    public final boolean getBooleanExtra(String key) {
        Intent intent = getIntent();
        return intent != null && intent.getBooleanExtra(key, false);
    }

    public final boolean getBooleanExtra(String key, boolean def) {
        Intent intent = getIntent();
        return intent == null ? def : intent.getBooleanExtra(key, def);
    }

    public final int getIntExtra(String key) {
        Intent intent = getIntent();
        return intent == null ? 0 : intent.getIntExtra(key, 0);
    }

    public final int getIntExtra(String key, int def) {
        Intent intent = getIntent();
        return intent == null ? def : intent.getIntExtra(key, def);
    }

    public final short getShortExtra(String key) {
        Intent intent = getIntent();
        return intent == null ? 0 : intent.getShortExtra(key, (short) 0);
    }

    /**
     * The short value is widened to int on return.
     */
    public final int getShortExtra(String key, short def) {
        Intent intent = getIntent();
        return intent == null ? def : intent.getShortExtra(key, def);
    }

    public final long getLongExtra(String key) {
        Intent intent = getIntent();
        return intent == null ? 0 : intent.getLongExtra(key, 0L);
    }

    public final long getLongExtra(String key, long def) {
        Intent intent = getIntent();
        return intent == null ? def : intent.getLongExtra(key, def);
    }

    /**
     * Delegates to the two-argument form, which reads the intent again. A missing intent or extra
     * gives 0.
     */
    public final float getFloatExtra(String key) {
        Intent intent = getIntent();
        return intent == null ? 0 : getFloatExtra(key, 0f);
    }

    public final float getFloatExtra(String key, float def) {
        Intent intent = getIntent();
        return intent == null ? def : intent.getFloatExtra(key, def);
    }

    public final double getDoubleExtra(String key) {
        Intent intent = getIntent();
        return intent == null ? 0 : intent.getDoubleExtra(key, 0d);
    }

    public final double getDoubleExtra(String key, double def) {
        Intent intent = getIntent();
        return intent == null ? def : intent.getDoubleExtra(key, def);
    }

    /**
     * The cast is unchecked, so a wrong type surfaces as ClassCastException where the caller
     * assigns the result.
     */
    public final <T extends Parcelable> T getParcelableExtra(String key) {
        Intent intent = getIntent();
        return intent == null ? null : (T) intent.getParcelableExtra(key);
    }

    public final Parcelable[] getParcelableArrayExtra(String key) {
        Intent intent = getIntent();
        return intent == null ? null : intent.getParcelableArrayExtra(key);
    }

    public final ArrayList<Parcelable> getParcelableArrayListExtra(String key) {
        Intent intent = getIntent();
        return intent == null ? null : intent.getParcelableArrayListExtra(key);
    }

    public final ArrayList<String> getStringArrayListExtra(String key) {
        Intent intent = getIntent();
        return intent == null ? null : intent.getStringArrayListExtra(key);
    }


    public final <T extends Serializable> T getSerializableExtra(String key) {
        Intent intent = getIntent();
        return intent == null ? null : (T) intent.getSerializableExtra(key);
    }


    /**
     * getIdentifier searches this app's package by name and resource type and returns 0 when
     * nothing matches. The same holds for the three lookups below.
     */
    public int getIdByName(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    public int getLayoutByName(String name) {
        return getResources().getIdentifier(name, "layout", getPackageName());
    }

    public int getStringByName(String name) {
        return getResources().getIdentifier(name, "string", getPackageName());
    }

    public int getDrawableByName(String name) {
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private boolean hasBanner = false;

    /**
     * Sets hasBanner only for PayExecuteActivity with a non-empty buy-info banner list, or for
     * PaySuccessActivity with a non-empty success-info banner list; any other subclass stays
     * false. For example, a PaySuccessActivity whose success info lists 2 banners gets true, while
     * one with an empty list gets false. The flag is never reset to false.
     */
    public void initBannerFlag() {
        PayConfigData payConfig = PayDataStore.getInstance().getPayConfig();
        if (payConfig == null) {
            // Leaves the screen when no config is cached, since the banner rules below depend on
            // it.
            onBackPressed();
            return;
        }
        if ((this instanceof PayExecuteActivity && (payConfig.getBuyInfo() != null && payConfig.getBuyInfo().getBannerList() != null && payConfig.getBuyInfo().getBannerList().size() > 0))
                || this instanceof PaySuccessActivity && (payConfig.getSuccessInfo() != null && payConfig.getSuccessInfo().getBannerList() != null && payConfig.getSuccessInfo().getBannerList().size() > 0)) {
            hasBanner = true;
        }
    }

    public boolean isHasBanner() {
        return hasBanner;
    }
}
