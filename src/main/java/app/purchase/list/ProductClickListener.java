/*
 * Shared click handler whose action code chooses both the behaviour and how the untyped host and
 * subject are cast: 0 passes a product row to the product adapter's more callback, 1 starts a
 * fullscreen export from the launcher and closes a dialog, and any other value passes a list
 * item's value to its adapter's item callback.
 */
package app.purchase.list;

import kotlin.jvm.functions.Function1;

import android.view.View;

import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.items.ListItem;
import app.items.ListItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ProductClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;
    public final Object subject;

    /**
     * host and subject must match the types the chosen action expects. A mismatched pair fails
     * with ClassCastException on the first click, not here.
     */
    public ProductClickListener(Object host, int n, Object subject) {
        this.action = n;
        this.host = host;
        this.subject = subject;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ProductListAdapter productListAdapter = (ProductListAdapter)this.host;
                ProductListItem productListItem = (ProductListItem)this.subject;
                Intrinsics.checkNotNullParameter(productListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(productListItem, "$item");
                Function1 listener = productListAdapter.onMoreClickListener;
                if (listener == null) return;
                listener.invoke(productListItem.product);
                return;
            }
            case 1: {
                LauncherActivity launcherActivity = (LauncherActivity)this.host;
                MaterialDialog alertDialogBuilder = (MaterialDialog)this.subject;
                Intrinsics.checkNotNullParameter(launcherActivity, "this$0");
                Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this_show");
                // The analytics event is logged before the export dialog opens, and the first
                // dialog is dismissed only after showDocumentExportDialog(true) returns.
                launcherActivity.getAnalytics().logEvent("mode_export_fullscreen");
                launcherActivity.showDocumentExportDialog(true);
                alertDialogBuilder.dismiss();
                return;
            }
            default: {
                ListItemAdapter listItemAdapter = (ListItemAdapter)this.host;
                ListItem listItem = (ListItem)this.subject;
                Intrinsics.checkNotNullParameter(listItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(listItem, "$item");
                // A null item callback makes the click a no-op.
                Function1 listener = listItemAdapter.onItemClickListener;
                if (listener == null) return;
                listener.invoke(listItem.value);
                return;
            }
        }
    }
}
