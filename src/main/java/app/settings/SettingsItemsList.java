/*
 * Function run on an a0.c0_2 list scope that registers one item per option. It calls listScope.a
 * with the list size, an ItemIndexKey for the list, and a u0.a_2 wrapping a SettingsItemRow, so
 * that row draws each index.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import model.ChartTheme;
import model.SettingsOption;

public final class SettingsItemsList extends Lambda implements Function1<a0.c0_2, Unit> {
    public final List<SettingsOption> $items;
    public final ChartTheme $selected;
    public final Function1<SettingsOption, Unit> $onItemClick;

    public SettingsItemsList(List<SettingsOption> list, ChartTheme selected, Function1<? super SettingsOption, Unit> onItemClick) {
        super(1);
        this.$items = list;
        this.$selected = selected;
        this.$onItemClick = (Function1<SettingsOption, Unit>) onItemClick;
    }

    @Override // Function1
    public final Unit invoke(a0.c0_2 listScope) {
        Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
        final List<SettingsOption> list = this.$items;
        // The same list is passed as both the row list and allItems, so the row's last-index check
        // uses this list's size.
        listScope.a(list.size(), new ItemIndexKey(list), new u0.a_2(-1091073711, new SettingsItemRow(list, this.$selected, list, this.$onItemClick), true));
        return Unit.INSTANCE;
    }
}
