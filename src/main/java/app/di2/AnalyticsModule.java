package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.workspace.WorkspaceRepository;

/**
 * Registers a single WorkspaceRepository Singleton, which is created eagerly only when the module
 * flag is set.
 */
public final class AnalyticsModule extends Lambda implements Function1 {
    public static final AnalyticsModule INSTANCE = new AnalyticsModule(1);

    public AnalyticsModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        WorkspaceRepositoryDefinition definition$iv$iv = WorkspaceRepositoryDefinition.INSTANCE;
        en.b_2 qualifier$iv$iv = fn.b_2.c;
        ym.b_2 kind$iv$iv = ym.b_2.Singleton;
        ym.a_2 beanDef$iv$iv = new ym.a_2<>(qualifier$iv$iv, Reflection.getOrCreateKotlinClass(WorkspaceRepository.class), null, definition$iv$iv, kind$iv$iv);
        an.c_2 singleFactory = x4.a_2.a(beanDef$iv$iv, $this$module);
        if ($this$module.a) {
            $this$module.b(singleFactory);
        }
        return Unit.INSTANCE;
    }
}
