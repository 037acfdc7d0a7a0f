/*
 * Two-argument function that ends early through composer.u() when the changed guard matches.
 * Otherwise it passes a new SettingsItemsList, built over the captured options, selected theme and
 * click handler, to a0.a_2.a, with every leading argument null or false.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import model.ChartTheme;
import model.SettingsOption;

public final class SettingsListContent extends Lambda implements Function2<m0.j_2, Integer, Unit> {
    public final List<SettingsOption> $items;
    public final ChartTheme $selected;
    public final Function1<SettingsOption, Unit> $onItemClick;

    public SettingsListContent(List<SettingsOption> list, ChartTheme selected, Function1<? super SettingsOption, Unit> onItemClick) {
        super(2);
        this.$items = list;
        this.$selected = selected;
        this.$onItemClick = (Function1<SettingsOption, Unit>) onItemClick;
    }

    @Override // Function2
    public final Unit invoke(m0.j_2 composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m0.j_2 composer, int changed) {
        if ((changed & 11) == 2 && composer.s()) {
            composer.u();
            return;
        }
        // A fresh SettingsItemsList is built on every call that reaches here, so the rows see the
        // options, theme and handler captured when this object was constructed.
        a0.a_2.a(null, null, null, false, null, null, null, false, new SettingsItemsList(this.$items, this.$selected, this.$onItemClick), composer, 0, 255);
    }
}
