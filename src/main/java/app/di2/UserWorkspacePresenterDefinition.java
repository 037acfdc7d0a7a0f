/*
 * Produces a new UserWorkspacePresenter on every invoke from the scope's Context and
 * WorkspaceRepository; caller parameters are accepted but ignored after the null check.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;

import app.workspace.WorkspaceRepository;

import kotlin.jvm.functions.Function2;

import workspace.UserWorkspacePresenter;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.ReflectionFactory;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class UserWorkspacePresenterDefinition extends Lambda implements Function2 {
    public static final UserWorkspacePresenterDefinition INSTANCE = new UserWorkspacePresenterDefinition(2);

    public UserWorkspacePresenterDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // The "$this$factory" and "it" strings are only the names reported if a null receiver or
        // parameters holder is passed in.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory kClass = new ReflectionFactory();
        // Both dependencies are looked up by type, with a null qualifier and null parameters as
        // the second and third arguments of scope.get.
        return new UserWorkspacePresenter((Context) scope.get(kClass.getOrCreateKotlinClass(Context.class), null, null), (WorkspaceRepository) scope.get(kClass.getOrCreateKotlinClass(WorkspaceRepository.class), null, null));
    }
}
