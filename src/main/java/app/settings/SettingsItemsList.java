package app.settings;

import java.util.List;

import model.ChartTheme;
import model.SettingsOption;

public final class SettingsItemsList extends xi.n_2 implements wi.l_2<a0.c0_2, ji.p_2> {
    public final List<SettingsOption> $items;
    public final ChartTheme $selected;
    public final wi.l_2<SettingsOption, ji.p_2> $onItemClick;

    public SettingsItemsList(List<SettingsOption> list, ChartTheme selected, wi.l_2<? super SettingsOption, ji.p_2> onItemClick) {
        super(1);
        this.$items = list;
        this.$selected = selected;
        this.$onItemClick = (wi.l_2<SettingsOption, ji.p_2>) onItemClick;
    }

    @Override // wi.l_2
    public final ji.p_2 l(a0.c0_2 listScope) {
        xi.l_2.f("$this$LazyColumn", listScope);
        final List<SettingsOption> list = this.$items;
        // One row per option, with null default keys; the same list is passed as rows and as the
        // full list, so the last-row check uses its size.
        listScope.a(list.size(), new ItemIndexKey(list), new u0.a_2(-1091073711, new SettingsItemRow(list, this.$selected, list, this.$onItemClick), true));
        return ji.p_2.a;
    }
}
