package app.settings;

import java.util.List;

import model.ChartTheme;
import model.SettingsOption;

public final class SettingsListContent extends xi.n_2 implements wi.p_2<m0.j_2, Integer, ji.p_2> {
    public final List<SettingsOption> $items;
    public final ChartTheme $selected;
    public final wi.l_2<SettingsOption, ji.p_2> $onItemClick;

    public SettingsListContent(List<SettingsOption> list, ChartTheme selected, wi.l_2<? super SettingsOption, ji.p_2> onItemClick) {
        super(2);
        this.$items = list;
        this.$selected = selected;
        this.$onItemClick = (wi.l_2<SettingsOption, ji.p_2>) onItemClick;
    }

    @Override // wi.p_2
    public final ji.p_2 s(m0.j_2 composer, Integer changed) {
        invoke(composer, changed.intValue());
        return ji.p_2.a;
    }

    public final void invoke(m0.j_2 composer, int changed) {
        // When no parameter changed and skipping is allowed, the list is not emitted again.
        if ((changed & 11) == 2 && composer.s()) {
            composer.u();
            return;
        }
        // Only the content lambda is supplied; the mask 255 leaves the other eight parameters
        // defaulted.
        a0.a_2.a(null, null, null, false, null, null, null, false, new SettingsItemsList(this.$items, this.$selected, this.$onItemClick), composer, 0, 255);
    }
}
