/*
 * Routes a row tap to one of ExampleListAdapter's two actions, chosen by the type given at
 * construction, and passes the row's item to it.
 */
package app.examples.list;

import android.view.View;

import model.pack.ResourcePack;

public final class ItemActionListener implements View.OnClickListener {

    // 0 triggers the adapter's primary action, any other value the secondary one
    public final int type;
    public final ExampleListAdapter adapter;
    public final ResourcePack item;

    public ItemActionListener (ExampleListAdapter adapter, ResourcePack item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick (View v) {
        // The action is read from the adapter at click time rather than captured at construction,
        // so later reassignments apply. A null action makes the tap do nothing.
        switch (type) {
            case 0: {
                final var action = adapter.primaryAction;
                if (action != null) {
                    action.invoke(item);
                }
                return;
            }
            default: {
                final var action = adapter.secondaryAction;
                if (action != null) {
                    action.invoke(item);
                }
                return;
            }
        }
    }
}
