/*
 * Base for pay screens that use the standard action bar rather than the immersive layout. onCreate
 * inflates a layout looked up by name, then, when the theme provides an action bar, turns on the
 * Up button and sets the title from getPageTitle. It calls onInitView last. The remaining helpers
 * start activities, read intent extras with null-intent defaults, and look up resources by name in
 * the app package. Unlike the immersive base, no pay data is read here.
 */
package com.pridelor.libbase.paylibrary.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public abstract class BasePayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // getSupportActionBar returns null under a theme without an action bar; in that case the
        // Up button and title are skipped.
        if (getSupportActionBar() != null) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(getPageTitle());
        }
        onInitView();
    }

    /**
     * Does nothing when there is no action bar.
     */
    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    abstract protected String getLayoutName();

    /**
     * Runs after the layout and action bar are set up.
     */
    protected void onInitView() {
    }

    /**
     * getIdentifier yields 0 for an unknown name, which setContentView cannot inflate.
     */
    private int getLayoutResId() {
        return getLayoutByName(getLayoutName());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the action bar behaves like Back; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void navigateTo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * The bundle's entries are copied into the intent as extras.
     */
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

    /**
     * The result comes back through onActivityResult with the same requestCode.
     */
    public void navigateForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    public final String getStringExtra(String key) {
        Intent intent = getIntent();
        return intent == null ? null : intent.getStringExtra(key);
    }

    /**
     * Falls back to def when the intent is missing or holds no String under the key.
     */
    public final String getStringExtra(String key, String def) {
        String result = getStringExtra(key);
        return result == null ? def : result;
    }

    /**
     * Returns false when there is no intent or the extra is absent.
     */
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
     * Delegates to the two-argument overload, which fetches the intent again.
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
     * Unchecked cast; a mismatched type fails with ClassCastException at the caller's assignment.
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
     * Searches this app's package by name and resource type and returns 0 when nothing matches.
     * The same holds for the layout, string and drawable lookups below.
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


    /**
     * Default empty title; subclasses override this to show a name in the action bar.
     */
    public String getPageTitle() {
        return "";
    }
}
