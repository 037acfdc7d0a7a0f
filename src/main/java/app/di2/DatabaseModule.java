package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.preferences.PreferenceStore;
import org.lanrebex.circuit.emulator.tool.storage.ProtoDatabaseEncrypted;

/**
 * Registers PreferenceStore and ProtoDatabaseEncrypted as Singletons, both without qualifiers.
 */
public final class DatabaseModule extends Lambda implements Function1 {
    public static final DatabaseModule INSTANCE = new DatabaseModule(1);

    public DatabaseModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ProtoStoreDefinition definition = ProtoStoreDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        ym.b_2 kind = ym.b_2.Singleton;
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, definition, kind);
        an.c_2 singleFactory = x4.a_2.a(beanDef, $this$module);
        // The flag is read once and used for both singletons. Either both are created eagerly or
        // neither is.
        boolean createdAtStart = $this$module.a;
        if (createdAtStart) {
            $this$module.b(singleFactory);
        }
        ProtoDatabaseDefinition definition2 = ProtoDatabaseDefinition.INSTANCE;
        en.b_2 qualifier = fn.b_2.c;
        ym.a_2 beanDef2 = new ym.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(ProtoDatabaseEncrypted.class), null, definition2, kind);
        an.c_2 singleFactory2 = x4.a_2.a(beanDef2, $this$module);
        if (createdAtStart) {
            $this$module.b(singleFactory2);
        }
        return Unit.INSTANCE;
    }
}
