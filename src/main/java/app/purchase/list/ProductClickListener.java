package app.purchase.list;

import android.view.View;

import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity;

import app.dialog.AlertDialogBuilder;
import app.items.ListItem;
import app.items.ListItemAdapter;
import xi.l_2;

/**
 * Shared click handler whose action chooses how host and subject are cast; passing objects of the
 * wrong types throws ClassCastException.
 */
public final class ProductClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;
    public final Object subject;

    public ProductClickListener(Object host, int n, Object subject) {
        this.action = n;
        this.host = host;
        this.subject = subject;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Action 0: host is the product adapter, subject the row item; calls the more listener
            // if set.
            case 0: {
                ProductListAdapter productListAdapter = (ProductListAdapter)this.host;
                ProductListItem productListItem = (ProductListItem)this.subject;
                l_2.f("this$0", productListAdapter);
                l_2.f("$item", productListItem);
                wi.l_2 listener = productListAdapter.onMoreClickListener;
                if (listener == null) return;
                listener.l(productListItem.product);
                return;
            }
            // Action 1: host is the launcher activity, subject the open dialog; logs the event and
            // opens export before dismissing the dialog.
            case 1: {
                LauncherActivity launcherActivity = (LauncherActivity)this.host;
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder)this.subject;
                l_2.f("this$0", launcherActivity);
                l_2.f("$this_show", alertDialogBuilder);
                launcherActivity.getAnalytics().logEvent("mode_export_fullscreen");
                launcherActivity.showDocumentExportDialog(true);
                alertDialogBuilder.dismiss();
                return;
            }
            // Any other action: host is a ListItemAdapter and the item's value goes to its click
            // listener when one is set.
            default: {
                ListItemAdapter listItemAdapter = (ListItemAdapter)this.host;
                ListItem listItem = (ListItem)this.subject;
                l_2.f("this$0", listItemAdapter);
                l_2.f("$item", listItem);
                wi.l_2 listener = listItemAdapter.onItemClickListener;
                if (listener == null) return;
                listener.l(listItem.value);
                return;
            }
        }
    }
}
