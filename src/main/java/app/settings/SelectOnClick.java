package app.settings;

import model.SettingsOption;

/**
 * No-argument callback that forwards the captured option to the click handler, so a row's click
 * carries which option was chosen.
 */
public final class SelectOnClick extends xi.n_2 implements wi.a_2<ji.p_2> {
    public final wi.l_2<SettingsOption, ji.p_2> $onClick;
    public final SettingsOption $option;

    public SelectOnClick(wi.l_2<? super SettingsOption, ji.p_2> onClick, SettingsOption option) {
        super(0);
        this.$onClick = (wi.l_2<SettingsOption, ji.p_2>) onClick;
        this.$option = option;
    }

    @Override // wi.a_2
    public final ji.p_2 a() {
        this.$onClick.l(this.$option);
        return ji.p_2.a;
    }
}
