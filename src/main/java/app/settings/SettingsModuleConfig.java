package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SettingsModuleConfig extends Lambda implements Function1<cn.a_2, Unit> {
    public static final SettingsModuleConfig INSTANCE = new SettingsModuleConfig(1);

    public SettingsModuleConfig(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Unit invoke(cn.a_2 module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SettingsViewModelCreator creator = SettingsViewModelCreator.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Factory;
        // Registered as a factory, so each request builds a fresh view model.
        ym.a_2 definition = new ym.a_2<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppSettingsViewModel.class), null, creator, kind);
        // Adding the definition to the module makes the view model resolvable by type.
        module.a(new an.a_2<>(definition));
        return Unit.INSTANCE;
    }
}
