/*
 * Two-argument function that ends early through composer.u() when the guard on changed and
 * composer.s() matches. Otherwise it calls e2_2.a with a modifier from layout.e_2.j, the value
 * from e0.f_2.a(10), and the colorPrimaryLight colour. It also passes a u0.a_2 obtained from
 * u0.b_2.b for a SettingsListContent holding the captured options, theme and handler.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.yanme.electricbyroadin.R;

import java.util.List;

import k0.e2_2;

import model.ChartTheme;
import model.SettingsOption;

public final class SettingsScaffoldContent extends Lambda implements Function2<m0.j_2, Integer, Unit> {
    public final List<SettingsOption> $items;
    public final ChartTheme $selected;
    public final Function1<SettingsOption, Unit> $onItemClick;

    public SettingsScaffoldContent(List<SettingsOption> list, ChartTheme selected, Function1<? super SettingsOption, Unit> onItemClick) {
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
        z0.f_2 modifier = androidx.compose.foundation.layout.e_2.j(androidx.compose.foundation.layout.e_2.a);
        long background = z1.b_2.a(R.color.colorPrimaryLight, composer);
        // The SettingsListContent is rebuilt from the captured fields on every call that reaches
        // here, and 12582918 and 120 are passed as the trailing int arguments.
        e2_2.a(modifier, e0.f_2.a(10), background, 0L, 0.0f, 0.0f, null, u0.b_2.b(composer, 2089492342, new SettingsListContent(this.$items, this.$selected, this.$onItemClick)), composer, 12582918, 120);
    }
}
