package app.locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

/**
 * Module body that declares the locale manager singleton.
 */
public final class LocaleModuleDefinition extends Lambda implements Function1 {

    public static final LocaleModuleDefinition DEFINITION = new LocaleModuleDefinition(1);

    public LocaleModuleDefinition(int arity) {
        super(arity);
    }

    // Registers the LocaleManager as a singleton in the module
    @Override
    public final Object invoke(Object value) {
        cn.a_2 $this$module = (cn.a_2) value;

        Intrinsics.checkNotNullParameter($this$module, "$this$module");

        LocaleManagerFactory definition = LocaleManagerFactory.FACTORY;
        en.b_2 qualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Singleton;
        // Binds the platform-specific factory under the LocaleManager type, with no qualifier
        // name.
        an.c_2 factory = x4.a_2.a(new ym.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(LocaleManager.class), null, definition, kind), $this$module);

        // Registers the singleton only when the module's flag is set.
        if ($this$module.a) {
            $this$module.b(factory);
        }

        return Unit.INSTANCE;
    }
}
