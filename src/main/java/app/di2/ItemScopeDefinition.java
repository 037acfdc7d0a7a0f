/*
 * Creates an ItemScope per call from the scope's Context and a WorkspaceItem that the caller
 * passes as the first injection parameter.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;

import app.items.ItemScope;

import workspace.WorkspaceItem;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.ReflectionFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class ItemScopeDefinition extends Lambda implements Function2 {
    public static final ItemScopeDefinition INSTANCE = new ItemScopeDefinition(2);

    public ItemScopeDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        // The label marks the parameters as destructured: callers must supply their values by
        // position.
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory kClass = new ReflectionFactory();
        // elementAt(0, ...) reads the first parameter; Koin throws if none was passed, and a value
        // that is not a WorkspaceItem fails at the cast, so the item must be supplied whenever
        // this definition is requested.
        WorkspaceItem workspaceItem = (WorkspaceItem) parametersHolder.elementAt(0, kClass.getOrCreateKotlinClass(WorkspaceItem.class));
        return new ItemScope((Context) scope.get(kClass.getOrCreateKotlinClass(Context.class), null, null), workspaceItem);
    }
}
