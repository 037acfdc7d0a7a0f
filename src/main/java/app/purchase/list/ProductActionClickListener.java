/*
 * Handles clicks on a product row button by passing the row's product to one of the adapter's
 * callbacks, chosen by the action code: 0 goes to onMoreClickListener and any other value goes to
 * onBuyClickListener.
 */
package app.purchase.list;

import kotlin.jvm.functions.Function1;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ProductActionClickListener implements View.OnClickListener {
    /**
     * ProductViewHolder passes 0 for the more button and 1 for the buy button.
     */
    public final int action;
    public final ProductListAdapter adapter;
    public final ProductListItem item;

    public ProductActionClickListener(ProductListAdapter productListAdapter, ProductListItem productListItem, int n) {
        this.action = n;
        this.adapter = productListAdapter;
        this.item = productListItem;
    }

    @Override
    public final void onClick(View view) {
        ProductListItem productListItem = this.item;
        ProductListAdapter productListAdapter = this.adapter;
        // The callback is read from the adapter when the click happens, not at construction, so a
        // listener assigned later still receives clicks. When the callback is null, the click is
        // ignored.
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(productListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(productListItem, "$item");
                Function1 listener = productListAdapter.onMoreClickListener;
                if (listener == null) return;
                listener.invoke(productListItem.product);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(productListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(productListItem, "$item");
                Function1 listener = productListAdapter.onBuyClickListener;
                if (listener == null) return;
                listener.invoke(productListItem.product);
                return;
            }
        }
    }
}
