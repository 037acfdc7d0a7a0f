package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import workspace.UserWorkspacePresenter;

/**
 * Registers UserWorkspacePresenter as a Factory, so each lookup gets a new presenter from
 * ContextRepositoryDefinition.
 */
public final class NotesModule extends Lambda implements Function1 {
    public static final NotesModule INSTANCE = new NotesModule(1);

    public NotesModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ContextRepositoryDefinition definition$iv$iv = ContextRepositoryDefinition.INSTANCE;
        en.b_2 qualifier$iv$iv = fn.b_2.c;
        ym.b_2 kind$iv$iv = ym.b_2.Factory;
        ym.a_2 beanDef$iv$iv = new ym.a_2<>(qualifier$iv$iv, Reflection.getOrCreateKotlinClass(UserWorkspacePresenter.class), null, definition$iv$iv, kind$iv$iv);
        $this$module.a(new an.a_2<>(beanDef$iv$iv));
        return Unit.INSTANCE;
    }
}
