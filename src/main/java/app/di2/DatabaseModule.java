package app.di2;

import app.preferences.PreferenceStore;
import org.lanrebex.circuit.emulator.tool.storage.ProtoDatabaseEncrypted;

/**
 * Registers PreferenceStore and ProtoDatabaseEncrypted as Singletons, both without qualifiers.
 */
public final class DatabaseModule extends xi.n_2 implements wi.l_2 {
    public static final DatabaseModule INSTANCE = new DatabaseModule(1);

    public DatabaseModule(int i) {
        super(i);
    }

    @Override
    public final Object l(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        xi.l_2.f("$this$module", $this$module);
        ProtoStoreDefinition definition = ProtoStoreDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Singleton;
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, xi.e0_2.a.b(PreferenceStore.class), null, definition, kind);
        an.c_2 singleFactory = x4.a_2.a(beanDef, $this$module);
        // The flag is read once and used for both singletons. Either both are created eagerly or
        // neither is.
        boolean createdAtStart = $this$module.a;
        if (createdAtStart) {
            $this$module.b(singleFactory);
        }
        ProtoDatabaseDefinition definition2 = ProtoDatabaseDefinition.INSTANCE;
        en.b_2 qualifier = fn.b_2.c;
        ym.a_2 beanDef2 = new ym.a_2<>(qualifier, xi.e0_2.a.b(ProtoDatabaseEncrypted.class), null, definition2, kind);
        an.c_2 singleFactory2 = x4.a_2.a(beanDef2, $this$module);
        if (createdAtStart) {
            $this$module.b(singleFactory2);
        }
        return ji.p_2.a;
    }
}
