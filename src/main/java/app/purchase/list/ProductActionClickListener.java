package app.purchase.list;

import android.view.View;

import xi.l_2;

/**
 * Sends a row's more or buy click to the adapter's current listener; action 0 means more, any
 * other value means buy.
 */
public final class ProductActionClickListener implements View.OnClickListener {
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
        switch (this.action) {
            case 0: {
                l_2.f("this$0", productListAdapter);
                l_2.f("$item", productListItem);
                // The listener is read at click time, so one set after binding still takes effect.
                wi.l_2 listener = productListAdapter.onMoreClickListener;
                if (listener == null) return;
                listener.l(productListItem.product);
                return;
            }
            default: {
                l_2.f("this$0", productListAdapter);
                l_2.f("$item", productListItem);
                wi.l_2 listener = productListAdapter.onBuyClickListener;
                if (listener == null) return;
                listener.l(productListItem.product);
                return;
            }
        }
    }
}
