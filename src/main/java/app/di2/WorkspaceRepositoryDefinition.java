/*
 * Gives Koin a two-argument function that takes the resolving scope and its parameters and returns
 * a new WorkspaceRepository; the parameters are checked for null and otherwise unused.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;

import app.workspace.WorkspaceRepository;

import com.google.firebase.storage.FirebaseStorage;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Single WorkspaceRepository built from the scope's Context and the default Firebase Storage.
 */
public final class WorkspaceRepositoryDefinition extends Lambda implements Function2 {
    /**
     * The arity passed to Lambda is 2, matching the scope and parameters of Function2.
     */
    public static final WorkspaceRepositoryDefinition INSTANCE = new WorkspaceRepositoryDefinition(2);

    public WorkspaceRepositoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final WorkspaceRepository invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) parametersHolder, "it");
        // Context is looked up by its Kotlin class with no qualifier and no parameters, so the
        // scope must hold a Context binding or the lookup throws.
        return new WorkspaceRepository((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), FirebaseStorage.getInstance());
    }
}
