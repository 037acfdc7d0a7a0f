/*
 * Extends IapProductItem and keeps its own copies of all seven product fields, which hide the
 * parent's same-named fields, plus an initially empty insertion-ordered map. The overridden
 * getters read the subclass copies. Parceling uses exactly the parent's layout, so the map is
 * never written to or restored from a Parcel.
 */
package iap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

import app.billing.ProductType;

import app.iap2.PurchaseState;

public final class SubscriptionProductItem extends IapProductItem {

    /**
     * Hides the parent's CREATOR, so reading through this class's CREATOR yields a
     * SubscriptionProductItem.
     */
    public static final Parcelable.Creator<SubscriptionProductItem> CREATOR = new SubscriptionProductItemCreator();

    public final LinkedHashMap entries;

    public final String description;

    public final String productId;

    public final String title;

    public final PurchaseState state;

    public final String price;

    public final boolean owned;

    public final ProductType type;

    public SubscriptionProductItem(String productId, String title, String description, String price, ProductType type, PurchaseState state, boolean owned) {
        // The super call fills the parent's fields with the same values, so code reading
        // IapProductItem fields directly sees the same data as these getters.
        super(productId, title, description, price, type, state, owned);
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.price = price;
        this.type = type;
        this.state = state;
        this.owned = owned;
        // Raw LinkedHashMap that keeps insertion order; the reference is final but the map is
        // mutable, and nothing in this class adds entries.
        this.entries = new LinkedHashMap();
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final String getProductId() {
        return this.productId;
    }

    @Override
    public final boolean isOwned() {
        return this.owned;
    }

    @Override
    public final String getPrice() {
        return this.price;
    }

    @Override
    public final PurchaseState getState() {
        return this.state;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final ProductType getType() {
        return this.type;
    }

    /**
     * Same layout as the parent's writeToParcel, so either creator can read the parcel, but only
     * this class's creator restores the subclass type.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.productId);
        out.writeString(this.title);
        out.writeString(this.description);
        out.writeString(this.price);
        out.writeString(this.type.name());
        out.writeString(this.state.name());
        out.writeInt(this.owned ? 1 : 0);
    }

    public static final class SubscriptionProductItemCreator implements Parcelable.Creator<SubscriptionProductItem> {
        @Override
        public final SubscriptionProductItem createFromParcel(Parcel parcel) {
            // Reads in the order writeToParcel writes; the rebuilt item starts with an empty
            // entries map.
            return new SubscriptionProductItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), ProductType.valueOf(parcel.readString()), PurchaseState.valueOf(parcel.readString()), parcel.readInt() != 0);
        }

        @Override
        public final SubscriptionProductItem[] newArray(int size) {
            return new SubscriptionProductItem[size];
        }
    }
}
