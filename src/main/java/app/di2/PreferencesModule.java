package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.settings.SettingsStore;
import app.tutorial.TutorialPresenter;

/**
 * SettingsStore is a shared Singleton. TutorialPresenter is a Factory, giving a new instance on
 * each lookup.
 */
public final class PreferencesModule extends Lambda implements Function1 {
    public static final PreferencesModule INSTANCE = new PreferencesModule(1);

    public PreferencesModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        SettingsStoreDefinition definition = SettingsStoreDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Singleton;
        an.c_2 singleFactory = x4.a_2.a(new ym.a_2<>(rootQualifier, Reflection.getOrCreateKotlinClass(SettingsStore.class), null, definition, kind), $this$module);
        if ($this$module.a) {
            $this$module.b(singleFactory);
        }
        TutorialDefinition definition$iv$iv = TutorialDefinition.INSTANCE;
        ym.b_2 kind$iv$iv = ym.b_2.Factory;
        // Reuses rootQualifier from the first binding. Any change to it applies to both
        // registrations.
        ym.a_2 beanDef$iv$iv = new ym.a_2<>(rootQualifier, Reflection.getOrCreateKotlinClass(TutorialPresenter.class), null, definition$iv$iv, kind$iv$iv);
        $this$module.a(new an.a_2<>(beanDef$iv$iv));
        return Unit.INSTANCE;
    }
}
