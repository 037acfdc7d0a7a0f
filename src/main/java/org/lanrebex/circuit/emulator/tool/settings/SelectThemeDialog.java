/*
 * A framework DialogFragment that shows four theme options. It marks the stored theme when its
 * view is created and saves the tapped theme under "default_theme". onCreateView must run before
 * onClick, because it creates prefs and finds the marker views that selectTheme shows. A click
 * marks the choice, saves it, notifies the optional listener, and then dismisses. Stored names are
 * "DARK", "LIGHT", "OCEAN" and "SOLARIZED"; selectTheme treats any unknown or empty name as dark.
 */
package org.lanrebex.circuit.emulator.tool.settings;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.lanrebex.circuit.emulator.tool.R;

import app.prefs.PreferencesWrapper;

public class SelectThemeDialog extends DialogFragment implements View.OnClickListener {
    private static String DARK = "DARK";
    private static String LIGHT = "LIGHT";
    private static String OCEAN = "OCEAN";
    private static String SOLARIZED = "SOLARIZED";

    private View view, view_dark, view_light, view_ocean, view_solarized;
    private PreferencesWrapper prefs;
    private OnSelectThemeListener listener;

    public static SelectThemeDialog newInstance() {
        return new SelectThemeDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Leaves a 20dp margin on each side. For example, 1080 px at density 3 gives 1080 -
            // 60*2 = 960 px wide, with height wrapping the content.
            int width = metrics.widthPixels - (int) (20 * getResources().getDisplayMetrics().density) * 2;
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_, container, false);

        prefs = new PreferencesWrapper(getContext());
        // Reads with an empty default, so a fresh install without a saved theme highlights dark.
        String theme = prefs.preferences.getString("default_theme", "");

        ImageView iv_dark = view.findViewById(R.id.w7);
        ImageView iv_light = view.findViewById(R.id.wd);
        ImageView iv_solarized = view.findViewById(R.id.wy);
        ImageView iv_ocean = view.findViewById(R.id.wh);

        view_dark = view.findViewById(R.id.alf);
        view_light = view.findViewById(R.id.alj);
        view_solarized = view.findViewById(R.id.als);
        view_ocean = view.findViewById(R.id.alm);

        iv_dark.setOnClickListener(this);
        iv_light.setOnClickListener(this);
        iv_solarized.setOnClickListener(this);
        iv_ocean.setOnClickListener(this);
        selectTheme(theme);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Starts at DARK, so a click from an unlisted id still saves a valid theme name.
        String theme = DARK;
        switch (v.getId()) {
            case R.id.w7:
                theme = DARK;
                break;

            case R.id.wd:
                theme = LIGHT;
                break;

            case R.id.wy:
                theme = SOLARIZED;
                break;

            case R.id.wh:
                theme = OCEAN;
                break;
        }
        selectTheme(theme);
        // The dialog persists the choice itself before notifying, so listeners only need to update
        // their own views.
        prefs.preferences.edit().putString("default_theme", theme).apply();
        // A listener is optional; without one the choice is still saved.
        if (listener != null) {
            listener.onSelect(theme);
        }
        dismiss();
    }

    /**
     * Only sets a marker visible and never hides the others.
     */
    private void selectTheme(String theme) {
        switch (theme) {
            case "OCEAN":
                view_ocean.setVisibility(View.VISIBLE);
                break;

            case "LIGHT":
                view_light.setVisibility(View.VISIBLE);
                break;

            case "SOLARIZED":
                view_solarized.setVisibility(View.VISIBLE);
                break;

            default:
                view_dark.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setOnSelectListener(OnSelectThemeListener listener) {
        this.listener = listener;
    }

    public interface OnSelectThemeListener {
        void onSelect(String theme);
    }
}
