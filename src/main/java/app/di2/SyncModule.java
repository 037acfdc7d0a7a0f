package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.items.ItemScope;
import launcher.LauncherViewModel;

/**
 * Both bindings are Factories, so LauncherViewModel and ItemScope are rebuilt on every lookup and
 * hold no shared state.
 */
public final class SyncModule extends Lambda implements Function1 {
    public static final SyncModule INSTANCE = new SyncModule(1);

    public SyncModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        WorkspaceViewDefinition definition = WorkspaceViewDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        // A single Factory kind covers both registrations below.
        ym.b_2 kind = ym.b_2.Factory;
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, Reflection.getOrCreateKotlinClass(LauncherViewModel.class), null, definition, kind);
        $this$module.a(new an.a_2<>(beanDef));
        ItemScopeDefinition definition2 = ItemScopeDefinition.INSTANCE;
        en.b_2 qualifier = fn.b_2.c;
        ym.a_2 beanDef2 = new ym.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(ItemScope.class), null, definition2, kind);
        $this$module.a(new an.a_2<>(beanDef2));
        return Unit.INSTANCE;
    }
}
