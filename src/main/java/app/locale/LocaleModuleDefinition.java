package app.locale;

import ji.p_2;

import wi.l_2;

import xi.e0_2;
import xi.n_2;

/**
 * Module body that declares the locale manager singleton.
 */
public final class LocaleModuleDefinition extends n_2 implements l_2 {

    public static final LocaleModuleDefinition DEFINITION = new LocaleModuleDefinition(1);

    public LocaleModuleDefinition(int arity) {
        super(arity);
    }

    // Registers the LocaleManager as a singleton in the module
    @Override
    public final Object l(Object value) {
        cn.a_2 $this$module = (cn.a_2) value;

        xi.l_2.f("$this$module", $this$module);

        LocaleManagerFactory definition = LocaleManagerFactory.FACTORY;
        en.b_2 qualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Singleton;
        // Binds the platform-specific factory under the LocaleManager type, with no qualifier
        // name.
        an.c_2 factory = x4.a_2.a(new ym.a_2<>(qualifier, e0_2.a.b(LocaleManager.class), null, definition, kind), $this$module);

        // Registers the singleton only when the module's flag is set.
        if ($this$module.a) {
            $this$module.b(factory);
        }

        return p_2.a;
    }
}
