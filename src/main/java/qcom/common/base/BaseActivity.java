package qcom.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Page base of the common library: the layout and views are found by resource name (the library
 * ships no R class of its own), then {@link #initContent()} sets the page up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract String getLayoutResName();

    protected abstract void initContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier(getLayoutResName(), "layout", getPackageName()));
        initContent();
    }

    protected int getIdRes(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    protected int getDrawableRes(String name) {
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }
}
