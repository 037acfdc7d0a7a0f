/*
 * Holds the settings for launching a billing flow as public mutable fields, with nested holders
 * for update settings and for per-product parameters built from a builder.
 */
package app.billing2;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

public final class BillingFlowParams {
    public boolean primaryFlag;
    public String accountTag;
    public String profileTag;
    public UpdateParams updateParams;
    public com.google.android.gms.internal.play_billing.zzco entries;
    public ArrayList extraItems;
    public boolean secondaryFlag;

    public static final class UpdateParams {
        public String token;
        public String reference;
        public int mode;
    }

    public static final class ProductParams {
        public final ProductDetails details;
        public final String productId;

        /**
         * Copies the builder's details and product id once, so later changes to the builder do not
         * reach the built params.
         */
        public ProductParams(Builder builder) {
            details = builder.details;
            productId = builder.productId;
        }

        public static final class Builder {
            public ProductDetails details;
            public String productId;
        }
    }
}
