/*
 * Holds one in-app product's id, title, description, price, type, purchase state and ownership
 * flag in final fields, and passes it between Android components as a Parcelable. writeToParcel
 * and createFromParcel must agree on one order: four strings, the type and state enum names, then
 * owned as 1 or 0.
 */
package iap;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.ProductType;

import app.iap2.PurchaseState;

public class IapProductItem implements Parcelable {

    public static final Parcelable.Creator<IapProductItem> CREATOR = new ProductItemCreator();

    public final String description;
    public final String productId;
    public final String title;
    public final String price;
    public final ProductType type;
    public final PurchaseState state;
    public final boolean owned;

    public IapProductItem(String id, String title, String description, String price, ProductType type, PurchaseState state, boolean owned) {
        this.productId = id;
        this.title = title;
        this.description = description;
        this.price = price;
        this.type = type;
        this.state = state;
        this.owned = owned;
    }

    public String getDescription() {
        return description;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isOwned() {
        return owned;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    public PurchaseState getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public ProductType getType() {
        return type;
    }

    public static final class ProductItemCreator implements Parcelable.Creator<IapProductItem> {
        @Override
        public final IapProductItem createFromParcel(Parcel parcel) {
            // Reads in exactly the order writeToParcel writes; a name that is not a constant of
            // the enum makes valueOf throw IllegalArgumentException.
            return new IapProductItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), ProductType.valueOf(parcel.readString()), PurchaseState.valueOf(parcel.readString()), parcel.readInt() != 0);
        }

        @Override
        public final IapProductItem[] newArray(int size) {
            return new IapProductItem[size];
        }
    }

    @Override
    public final String toString() {
        // productId is not included in this text.
        return "IapProductItem(title='" + getTitle() + "', description='" + getDescription() + "', price='" + getPrice() + "', state='" + getState() + "', type=" + getType() + ", owned=" + isOwned() + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.productId);
        out.writeString(this.title);
        out.writeString(this.description);
        out.writeString(this.price);
        // Enums travel by name, not ordinal, so reordering constants keeps old parcels readable; a
        // null type or state throws NullPointerException here.
        out.writeString(this.type.name());
        out.writeString(this.state.name());
        out.writeInt(this.owned ? 1 : 0);
    }
}
