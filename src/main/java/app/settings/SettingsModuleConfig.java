package app.settings;

public final class SettingsModuleConfig extends xi.n_2 implements wi.l_2<cn.a_2, ji.p_2> {
    public static final SettingsModuleConfig INSTANCE = new SettingsModuleConfig(1);

    public SettingsModuleConfig(int arity) {
        super(arity);
    }

    @Override // wi.l_2
    public final ji.p_2 l(cn.a_2 module) {
        xi.l_2.f("$this$module", module);
        SettingsViewModelCreator creator = SettingsViewModelCreator.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Factory;
        // Registered as a factory, so each request builds a fresh view model.
        ym.a_2 definition = new ym.a_2<>(rootQualifier, xi.e0_2.a.b(AppSettingsViewModel.class), null, creator, kind);
        // Adding the definition to the module makes the view model resolvable by type.
        module.a(new an.a_2<>(definition));
        return ji.p_2.a;
    }
}
