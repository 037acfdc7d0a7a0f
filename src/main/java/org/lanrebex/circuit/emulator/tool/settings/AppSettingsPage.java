/*
 * A settings panel that inflates its layout, loads its controls from stored preferences, and
 * writes changes back as the user acts. init connects each row to onClick, which picks an action
 * by view id: choosing a theme, toggling auto-save, opening feedback, rating in the store, opening
 * the about page, or focusing the time-step field. Each edit of the time step only updates the
 * field's error. The value is saved under "default_time_step" only when an editor action confirms
 * text that validateInput accepts. Every write goes through getEdit on the prefs object created in
 * init, and the first run seeds defaults for the time step and the theme.
 */
package org.lanrebex.circuit.emulator.tool.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelor.libbase.event.LoginEventType;
import com.pridelor.libbase.login.event.LoginEventReporter;
import com.pridelor.libbase.scafflibbase.eventproxy.AppCommonEntryProxy;
import com.pridelor.libbase.utils.AppStoreHelper;

import org.lanrebex.circuit.emulator.tool.DebounceClickListener;
import org.lanrebex.circuit.emulator.tool.R;

import app.prefs.PreferencesWrapper;

public class AppSettingsPage extends LinearLayout implements View.OnClickListener {
    private View settingsPage;
    private TextView tv_theme_title;
    private EditText et_time_step;
    private ImageView iv_setting_theme, iv_auto_save;
    private PreferencesWrapper prefs;
    /**
     * Holds the stored "auto_save" flag as read in init, and is negated together with the stored
     * value on each toggle so the icon can be chosen without reading preferences again.
     */
    private boolean auto_save;
    /**
     * Set only by the one-argument constructor; selectTheme and evaluateUs cast it to Activity, so
     * the page must be built with an Activity context.
     */
    private Context mContext;

    /**
     * Only this constructor stores the context and calls init; the attribute-set constructors add
     * no views and leave mContext and prefs null.
     */
    public AppSettingsPage(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public AppSettingsPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppSettingsPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppSettingsPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init() {
        settingsPage = inflate(mContext, R.layout.l4, this);

        TextView tv_time_unit = settingsPage.findViewById(R.id.ak3);
        et_time_step = settingsPage.findViewById(R.id.v1);
        FrameLayout fl_setting_theme = settingsPage.findViewById(R.id.v6);
        iv_setting_theme = settingsPage.findViewById(R.id.wx);
        tv_theme_title = settingsPage.findViewById(R.id.ak1);
        LinearLayout ll_auto_save = settingsPage.findViewById(R.id.afr);
        iv_auto_save = settingsPage.findViewById(R.id.vw);
        LinearLayout ll_feedback = settingsPage.findViewById(R.id.aft);
        LinearLayout ll_evaluation = settingsPage.findViewById(R.id.afq);
        LinearLayout ll_about_us = settingsPage.findViewById(R.id.afo);

        tv_time_unit.setOnClickListener(this);
        fl_setting_theme.setOnClickListener(this);
        ll_auto_save.setOnClickListener(this);
        ll_evaluation.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);


        // getEdit depends on prefs, so every handler below works only after init has run.
        prefs = new PreferencesWrapper(mContext);
        String time_step = prefs.preferences.getString("default_time_step", "");

        // A missing key and an empty stored string both read as "", so either case seeds 0.000005,
        // saves it, and uses it for the field.
        if (TextUtils.isEmpty(time_step)) {
            getEdit().putString("default_time_step", "0.000005").apply();
            time_step = "0.000005";
        }
        et_time_step.setText(time_step);

        // Seeds the theme key only; init does not recolour iv_setting_theme or tv_theme_title,
        // which change only after a selection in the dialog.
        if (TextUtils.isEmpty(prefs.preferences.getString("default_theme", ""))) {
            getEdit().putString("default_theme", "OCEAN").apply();
        }
        et_time_step.setText(time_step);

        auto_save = prefs.preferences.getBoolean("auto_save", false);
        // w_ marks auto-save on and w7 marks it off; toggleAutoSave uses the same mapping.
        iv_auto_save.setImageResource(auto_save ? R.drawable.w_ : R.drawable.w7);

        et_time_step.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Called on every keystroke only to set or clear the field error; nothing is persisted
            // here, so text left unconfirmed is lost.
            @Override
            public void afterTextChanged(Editable s) {
                String input = et_time_step.getText().toString();
                validateInput(input);
            }
        });
        et_time_step.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Go and Next are all treated as confirming the value.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT) {
                    String input = et_time_step.getText().toString();
                    // Returning true consumes the action after saving and hiding the keyboard;
                    // returning false on invalid input leaves the framework's default handling in
                    // place and saves nothing.
                    if (validateInput(input)) {
                        getEdit().putString("default_time_step", input).apply();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(et_time_step.getWindowToken(), 0);
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Ids not listed here are ignored; switching on R.id values needs them to be compile-time
     * constants.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v6:
                selectTheme();
                break;

            case R.id.afr:
                toggleAutoSave();
                break;

            case R.id.aft:
                LoginEventReporter.getInstance().reportType(mContext, LoginEventType.LoginEventAction.FEEDBACK);
                AppCommonEntryProxy.toFeedbackActivity(v.getContext());
                break;

            case R.id.afq:
                evaluateUs();
                break;

            case R.id.afo:
                aboutUs();
                break;

            case R.id.ak3:
                et_time_step.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The flag 1 is InputMethodManager.SHOW_IMPLICIT, asking for the keyboard without
                // forcing it.
                imm.showSoftInput(et_time_step, 1);
                break;
        }
    }

    /**
     * The dialog saves the chosen theme itself; this listener only recolours the icon and title on
     * this page. It uses the framework fragment manager, hence the Activity cast.
     */
    private void selectTheme() {
        SelectThemeDialog dialog = SelectThemeDialog.newInstance();
        dialog.setOnSelectListener(new SelectThemeDialog.OnSelectThemeListener() {
            @Override
            public void onSelect(String theme) {
                selectTheme(theme);
            }
        });
        dialog.show(((Activity) mContext).getFragmentManager(), "SelectThemeDialog");
    }

    /**
     * Any name other than OCEAN, LIGHT or SOLARIZED, including "DARK", takes the default branch
     * with a white title.
     */
    private void selectTheme(String theme) {
        switch (theme) {
            case "OCEAN":
                iv_setting_theme.setImageResource(R.drawable.a0a);
                tv_theme_title.setTextColor(Color.parseColor("#01BBB0"));
                break;

            case "LIGHT":
                iv_setting_theme.setImageResource(R.drawable.a08);
                tv_theme_title.setTextColor(Color.parseColor("#4D4D4D"));
                break;

            case "SOLARIZED":
                iv_setting_theme.setImageResource(R.drawable.a0l);
                tv_theme_title.setTextColor(Color.parseColor("#4D4D4D"));
                break;

            default:
                iv_setting_theme.setImageResource(R.drawable.a02);
                tv_theme_title.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }

    /**
     * Writes the negation before flipping the field, so store and field agree. For example, false
     * stores true, the field becomes true, and the icon switches to w_.
     */
    private void toggleAutoSave() {
        getEdit().putBoolean("auto_save", !auto_save).apply();
        auto_save = !auto_save;
        iv_auto_save.setImageResource(auto_save ? R.drawable.w_ : R.drawable.w7);
    }

    private void evaluateUs() {
        // Returns early when DebounceClickListener.isDoubleClick reports a repeat, so neither the
        // event report nor the store launch happens twice.
        if (DebounceClickListener.isDoubleClick(555)) {
            return;
        }
        LoginEventReporter.getInstance().reportType(mContext, LoginEventType.LoginEventAction.EVALUATE);
        AppStoreHelper.getInstance().openAppStore((Activity) mContext);
    }

    private void aboutUs() {
        LoginEventReporter.getInstance().reportType(mContext, LoginEventType.LoginEventAction.ABOUT_US);
        AppCommonEntryProxy.toAboutActivity(mContext);
    }

    /**
     * Values must be above zero and at most 0.5; zero, negative values and "NaN" are rejected.
     * Text that does not parse, including an empty field, is rejected.
     */
    private boolean validateInput(String input) {
        try {
            // Examples: "0.000005" passes. "0.6" fails the upper bound. "-0" parses to -0.0, which
            // is not above zero. "Infinity" parses and fails the upper bound.
            float timeStep = Float.parseFloat(input);
            if (!(timeStep > 0f) || timeStep > 0.5f) {
                et_time_step.setError("输入的数字必须在 0.1 到 0.5 之间");
                return false;
            } else {
                et_time_step.setError(null);
                return true;
            }
        } catch (NumberFormatException e) {
            et_time_step.setError("请输入有效的数字");
            return false;
        }
    }

    /**
     * Each call returns a new editor, so every caller chains its own put and apply on it.
     */
    private SharedPreferences.Editor getEdit() {
        return prefs.preferences.edit();
    }
}
