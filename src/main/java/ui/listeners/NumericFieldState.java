package ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import java.util.LinkedHashMap;

import app.scope.ScopeUserConfiguration;
import inputfilter.ValidationResult;
import launcher.LauncherView;

/**
 * Holds the context, launcher view and callback shared by the limit field watchers.
 */
public final class NumericFieldState {
    public final Context context;
    public final boolean allowEmpty;
    public final LauncherView host;
    /**
     * Set to null by ClearNumericStateAction, so readers must check for null before invoking it.
     */
    public Function1<? super ScopeUserConfiguration, Unit> callback;

    public final LinkedHashMap activeSwitches = new LinkedHashMap();
    public final LinkedHashMap analyzeViews = new LinkedHashMap();

    public NumericFieldState(Context context, boolean allowEmpty, LauncherView launcherView) {
        this.context = context;
        this.allowEmpty = allowEmpty;
        this.host = launcherView;
    }

    /**
     * Classifies the text of a numeric field: EMPTY when it has no characters,
     * NAN when it does not parse as a double, OK otherwise.
     */
    public static final ValidationResult validate(NumericFieldState state, String s) {
        // Checked before parsing, so an empty field is reported as EMPTY rather than NAN.
        if (s.length() == 0) {
            return ValidationResult.EMPTY;
        }
        try {
            // The parsed value is discarded. Java also accepts "NaN", "Infinity", surrounding
            // spaces and a trailing "d" or "f", so such text is OK.
            Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return ValidationResult.NAN;
        }
        return ValidationResult.OK;
    }
}
