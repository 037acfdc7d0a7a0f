/*
 * Captures the arguments of one AppSettingsActivity.TitleBar call and replays it when invoked with
 * a Composer; the integer second argument is unboxed but not used.
 */
package app.settings;

import kotlin.Unit;
import m0.Composer;
import m0.RecomposeScopeImplKt;

import org.lanrebex.circuit.emulator.tool.settings.AppSettingsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AppTitleScreen extends Lambda implements Function2 {
    public final AppSettingsActivity activity;
    public final String title;
    public final Function0<Unit> onBack;
    public final int changed;

    public AppTitleScreen(final AppSettingsActivity activity, final String title, final Function0<Unit> onBack, final int changed) {
        this.activity = activity;
        this.title = title;
        this.onBack = onBack;
        this.changed = changed;
        super(2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // The captured flags are OR-ed with 1 first, so captured 0 becomes updateChangedFlags(1);
        // the title and back callback go through as captured.
        final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
        AppSettingsActivity.TitleBar(activity, title, onBack, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
