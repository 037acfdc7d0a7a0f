package app.di2;

import android.content.Context;

import app.items.ItemScope;

import app.model.WorkspaceItem;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.ReflectionFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

/**
 * Factory for ItemScope that takes the WorkspaceItem from the caller's parameters at index 0.
 */
public final class ItemScopeDefinition extends Lambda implements Function2 {
    public static final ItemScopeDefinition INSTANCE = new ItemScopeDefinition(2);

    public ItemScopeDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parametersHolder = (dn.a_2) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory kClass = new ReflectionFactory();
        WorkspaceItem workspaceItem = (WorkspaceItem) parametersHolder.a(0, kClass.getOrCreateKotlinClass(WorkspaceItem.class));
        // The context comes from the scope and the item from the caller, so each request can
        // target a different item.
        return new ItemScope((Context) scope.a(null, kClass.getOrCreateKotlinClass(Context.class), null), workspaceItem);
    }
}
