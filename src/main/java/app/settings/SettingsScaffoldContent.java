package app.settings;

import com.yanme.electricbyroadin.R;

import java.util.List;

import k0.e2_2;

import model.ChartTheme;
import model.SettingsOption;

public final class SettingsScaffoldContent extends xi.n_2 implements wi.p_2<m0.j_2, Integer, ji.p_2> {
    public final List<SettingsOption> $items;
    public final ChartTheme $selected;
    public final wi.l_2<SettingsOption, ji.p_2> $onItemClick;

    public SettingsScaffoldContent(List<SettingsOption> list, ChartTheme selected, wi.l_2<? super SettingsOption, ji.p_2> onItemClick) {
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
        // Skips recomposition when nothing changed and skipping is allowed.
        if ((changed & 11) == 2 && composer.s()) {
            composer.u();
            return;
        }
        z0.f_2 modifier = vellalor.compose.foundation.layout.e_2.j(vellalor.compose.foundation.layout.e_2.a);
        long background = z1.b_2.a(R.color.colorPrimaryLight, composer);
        // The surface fills the width with 10-radius corners over the light primary color; the
        // list is stored as a keyed composable so its identity survives recomposition.
        e2_2.a(modifier, e0.f_2.a(10), background, 0L, 0.0f, 0.0f, null, u0.b_2.b(composer, 2089492342, new SettingsListContent(this.$items, this.$selected, this.$onItemClick)), composer, 12582918, 120);
    }
}
