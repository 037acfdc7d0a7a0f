/*
 * List entry with final fields that pairs a non-null product with a details layout id. Equality
 * and hashing cover both fields, so two entries for the same product with different layout ids are
 * distinct.
 */
package app.purchase.list;

import iap.IapProductItem;
import kotlin.jvm.internal.Intrinsics;

public final class ProductListItem {
    public final int detailsLayoutId;

    public final IapProductItem product;

    public ProductListItem(IapProductItem iapProductItem, int n) {
        Intrinsics.checkNotNullParameter(iapProductItem, "product");
        this.product = iapProductItem;
        this.detailsLayoutId = n;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ProductListItem)) {
            return false;
        }
        ProductListItem other = (ProductListItem)object;
        IapProductItem iapProductItem = other.product;
        // Product equality is handed to the product's own equals through the null-safe areEqual.
        if (!Intrinsics.areEqual(this.product, iapProductItem)) return false;
        return this.detailsLayoutId == other.detailsLayoutId;
    }

    @Override
    public final int hashCode() {
        IapProductItem iapProductItem = this.product;
        int n = iapProductItem.hashCode();
        // Combines the two fields with a multiplier of 31, and int overflow wraps. Example: a
        // product hash of 2 and a layout id of 5 give 31*2+5 = 67.
        int n2 = 31 * n;
        int n3 = this.detailsLayoutId;
        return n2 + n3;
    }

    @Override
    public final String toString() {
        IapProductItem iapProductItem = this.product;
        int n = this.detailsLayoutId;
        return "IapProductItemView(product=" + iapProductItem + ", detailsLayoutId=" + n + ")";
    }
}
