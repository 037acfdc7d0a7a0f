/*
 * Holds the arguments of one AppSettingsActivity.LocaleSelection call so the call can be replayed
 * later with a Composer. The constructor captures the activity, current locale, locale list, back
 * and selection callbacks, and the caller's flag bits. invoke casts its first argument to the
 * Composer and forwards everything unchanged except the flags; the integer second argument is
 * unboxed and not used.
 */
package app.settings;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import m0.Composer;
import m0.RecomposeScopeImplKt;

import org.lanrebex.circuit.emulator.tool.settings.AppSettingsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AppSettingsScreen extends Lambda implements Function2 {
    public final AppSettingsActivity activity;
    public final Locale currentLocale;
    public final List<Locale> locales;
    public final Function0<Unit> onBack;
    public final Function1<Locale, Unit> onLocaleSelected;
    public final int changed;

    public AppSettingsScreen(final AppSettingsActivity activity, final Locale currentLocale, final List<Locale> locales,
            final Function0<Unit> onBack, final Function1<? super Locale, Unit> onLocaleSelected, final int changed) {
        this.activity = activity;
        this.currentLocale = currentLocale;
        this.locales = locales;
        this.onBack = onBack;
        this.onLocaleSelected = (Function1<Locale, Unit>) onLocaleSelected;
        this.changed = changed;
        super(2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // The stored flags are OR-ed with 1 before going through updateChangedFlags, so captured
        // flags of 6 are passed in as 7.
        AppSettingsActivity.LocaleSelection(activity, currentLocale, locales, onBack, onLocaleSelected, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
        return Unit.INSTANCE;
    }
}
