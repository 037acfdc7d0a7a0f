package app.settings;

import java.util.List;

import m0.v1_2;

import model.ChartTheme;
import model.SettingsOption;

import org.lanrebex.circuit.emulator.tool.settings.AppSettingsActivity;

public final class SettingsActivityContent extends xi.n_2 implements wi.p_2<m0.j_2, Integer, ji.p_2> {
    public final AppSettingsActivity $activity;
    public final ChartTheme $selected;
    public final List<SettingsOption> $items;
    public final wi.a_2<ji.p_2> $onBack;
    public final wi.l_2<SettingsOption, ji.p_2> $onItemClick;
    public final int $changed;

    public SettingsActivityContent(AppSettingsActivity activity, ChartTheme selected, List<SettingsOption> items, wi.a_2<ji.p_2> onBack, wi.l_2<? super SettingsOption, ji.p_2> onItemClick, int changed) {
        super(2);
        this.$activity = activity;
        this.$selected = selected;
        this.$items = items;
        this.$onBack = onBack;
        this.$onItemClick = (wi.l_2<SettingsOption, ji.p_2>) onItemClick;
        this.$changed = changed;
    }

    @Override // wi.p_2
    public final ji.p_2 s(m0.j_2 composer, Integer changed) {
        invoke(composer, changed.intValue());
        return ji.p_2.a;
    }

    public final void invoke(m0.j_2 composer, int changed) {
        // Restarts the screen with the captured arguments; OR-ing 1 into the stored flags forces
        // recomposition rather than a skip.
        AppSettingsActivity.SettingsScreen(this.$activity, this.$selected, this.$items, this.$onBack, this.$onItemClick, composer, v1_2.a(this.$changed | 1));
    }
}
