package app.di2;

import android.content.Context;

import app.repository.WorkspaceRepository;

import kotlin.jvm.functions.Function2;

import workspace.UserWorkspacePresenter;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.ReflectionFactory;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory, so each request gets a new UserWorkspacePresenter, built from the context and the
 * WorkspaceRepository.
 */
public final class UserWorkspacePresenterDefinition extends Lambda implements Function2 {
    public static final UserWorkspacePresenterDefinition INSTANCE = new UserWorkspacePresenterDefinition(2);

    public UserWorkspacePresenterDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parametersHolder = (dn.a_2) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory kClass = new ReflectionFactory();
        // Both dependencies come from the scope; no runtime parameters are read from the holder.
        return new UserWorkspacePresenter((Context) scope.a(null, kClass.getOrCreateKotlinClass(Context.class), null), (WorkspaceRepository) scope.a(null, kClass.getOrCreateKotlinClass(WorkspaceRepository.class), null));
    }
}
