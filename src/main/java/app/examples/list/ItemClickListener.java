/*
 * Forwards a row tap to ExampleListAdapter's secondaryAction with the bound item, whatever type
 * the listener was built with.
 */
package app.examples.list;

import android.view.View;

import model.pack.ResourcePack;

public final class ItemClickListener implements View.OnClickListener {

    // Both values trigger the adapter's secondary action
    public final int type;
    public final ExampleListAdapter adapter;
    public final ResourcePack item;

    public ItemClickListener (ExampleListAdapter adapter, ResourcePack item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick (View v) {
        // Both branches read secondaryAction from the adapter when clicked. A reassigned action
        // therefore takes effect on rows that are already bound, and a null one ignores the tap.
        switch (type) {
            case 0: {
                final var action = adapter.secondaryAction;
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
