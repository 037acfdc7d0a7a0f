package app.di2;

import android.content.Context;

import app.items.ItemScope;

import app.model.WorkspaceItem;

import wi.p_2;

import xi.e0_2;

import xi.f0_2;

import xi.l_2;

import xi.n_2;

/**
 * Factory for ItemScope that takes the WorkspaceItem from the caller's parameters at index 0.
 */
public final class ItemScopeDefinition extends n_2 implements p_2 {
    public static final ItemScopeDefinition INSTANCE = new ItemScopeDefinition(2);

    public ItemScopeDefinition(int i) {
        super(i);
    }

    @Override // wi.p_2
    public final Object s(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parametersHolder = (dn.a_2) obj2;
        l_2.f("$this$factory", scope);
        l_2.f("<name for destructuring parameter 0>", parametersHolder);
        f0_2 kClass = e0_2.a;
        WorkspaceItem workspaceItem = (WorkspaceItem) parametersHolder.a(0, kClass.b(WorkspaceItem.class));
        // The context comes from the scope and the item from the caller, so each request can
        // target a different item.
        return new ItemScope((Context) scope.a(null, kClass.b(Context.class), null), workspaceItem);
    }
}
