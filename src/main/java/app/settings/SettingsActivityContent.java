/*
 * Two-argument function that calls AppSettingsActivity.SettingsScreen with the activity, selected
 * theme, options, back handler and item handler captured at construction. Instead of the incoming
 * changed argument, it passes the saved changed value through v1_2.a with bit 1 set.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import m0.v1_2;

import model.ChartTheme;
import model.SettingsOption;

import org.lanrebex.circuit.emulator.tool.settings.AppSettingsActivity;

public final class SettingsActivityContent extends Lambda implements Function2<m0.j_2, Integer, Unit> {
    public final AppSettingsActivity $activity;
    public final ChartTheme $selected;
    public final List<SettingsOption> $items;
    public final Function0<Unit> $onBack;
    public final Function1<SettingsOption, Unit> $onItemClick;
    public final int $changed;

    public SettingsActivityContent(AppSettingsActivity activity, ChartTheme selected, List<SettingsOption> items, Function0<Unit> onBack, Function1<? super SettingsOption, Unit> onItemClick, int changed) {
        super(2);
        this.$activity = activity;
        this.$selected = selected;
        this.$items = items;
        this.$onBack = onBack;
        this.$onItemClick = (Function1<SettingsOption, Unit>) onItemClick;
        this.$changed = changed;
    }

    @Override // Function2
    public final Unit invoke(m0.j_2 composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m0.j_2 composer, int changed) {
        // ORing 1 into $changed means a saved 0 reaches v1_2.a as 1, while a value with bit 1
        // already set passes unchanged: 6 becomes 7, and 7 stays 7.
        AppSettingsActivity.SettingsScreen(this.$activity, this.$selected, this.$items, this.$onBack, this.$onItemClick, composer, v1_2.a(this.$changed | 1));
    }
}
