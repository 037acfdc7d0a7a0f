/*
 * Adds one unqualified root-scope Factory binding for UserWorkspacePresenter; the container keeps
 * no instance of it.
 */
package app.di2;

import org.koin.core.definition.BeanDefinition;
import java.util.Collections;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.qualifier.StringQualifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import workspace.UserWorkspacePresenter;

/**
 * Registers UserWorkspacePresenter as a Factory, so each lookup gets a new presenter from
 * UserWorkspacePresenterDefinition.
 */
public final class NotesModule extends Lambda implements Function1 {
    /**
     * The shared body is stateless; Lambda arity 1 matches invoke's one argument.
     */
    public static final NotesModule INSTANCE = new NotesModule(1);

    public NotesModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        UserWorkspacePresenterDefinition definition$iv$iv = UserWorkspacePresenterDefinition.INSTANCE;
        StringQualifier qualifier$iv$iv = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind$iv$iv = Kind.Factory;
        // With a null qualifier and no secondary types, only a plain lookup of
        // UserWorkspacePresenter finds this binding; each such lookup runs
        // UserWorkspacePresenterDefinition with that lookup's parameters.
        BeanDefinition beanDef$iv$iv = new BeanDefinition<>(qualifier$iv$iv, Reflection.getOrCreateKotlinClass(UserWorkspacePresenter.class), null, definition$iv$iv, kind$iv$iv, Collections.emptyList());
        // With no instance to pre-build, a Factory gets no createdAtStart check.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(beanDef$iv$iv));
        return Unit.INSTANCE;
    }
}
