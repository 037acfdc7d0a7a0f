/*
 * Shows purchasable products as rows, picking one row layout for each product type.
 * getItemViewType turns each item's product type into its ordinal, onCreateViewHolder inflates the
 * matching data-binding layout and picks a holder class, and each holder's bind fills in the price
 * label and wires the buy and more buttons. Button clicks go through ProductActionClickListener,
 * which reads onBuyClickListener or onMoreClickListener from this adapter at click time, so
 * callers may assign those callbacks after the adapter is built. The holders are inner classes
 * that share the adapter's bestseller flag and callbacks.
 */
package app.purchase.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.yanme.electricbyroadin.R;

import app.adapter.AttrAdapter;
import app.adapter.BaseViewHolder;
import app.binding.AbstractIapExtrasBinding;
import app.binding.RootBaseBinding;
import app.binding.AbstractIapFragmentBinding;
import app.binding.AbstractIapSheetBinding;
import app.binding.IapGridBindingBase;
import app.binding.ImportBindingBase;
import app.binding.IapLayoutBindingBase;
import app.binding.PanelBindingBase;
import app.binding.SensorTextBindingBase;
import app.binding.SingleViewBaseBinding;
import app.iap2.PurchaseState;
import app.resource.ComponentKind;
import iap.IapProductItem;
import iap.SubscriptionProductItem;
import kotlin.Unit;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kotlin.jvm.functions.Function1;

public final class ProductListAdapter extends AttrAdapter<ProductListItem, BaseViewHolder<ProductListItem>> {
    /**
     * Fixed for each adapter. Only BundleProductViewHolder reads it, to reveal the bestseller
     * badge.
     */
    public final boolean showBestsellerBadge;

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    public final LayoutInflater inflater;

    /**
     * Receives the product when a buy button is tapped; when null, buy taps have no effect.
     * ProductActionClickListener reads it at click time.
     */
    public Function1<? super IapProductItem, Unit> onBuyClickListener;

    /**
     * Receives the product when a more button is tapped; when null, those taps are no-ops.
     */
    public Function1<? super IapProductItem, Unit> onMoreClickListener;

    public ProductListAdapter(Context context, boolean showBestsellerBadge) {
        this.showBestsellerBadge = showBestsellerBadge;
        this.inflater = LayoutInflater.from(context);
    }

    // The view type is the ordinal of the product's type.
    @Override
    public final int getItemViewType(int position) {
        return ((ProductListItem) items.get(position)).product.getType().ordinal();
    }

    /**
     * Maps a view type, which is a product type ordinal, to a data-binding layout and a holder.
     * Ordinals 0 to 2 and 4 to 9 have their own layouts. Any other value, such as 3 or an ordinal
     * of 10 or more, falls through to the digital layout with a plain ProductViewHolder. Only 0, 2
     * and 7 get their own holder classes: bundle, extras and sensor.
     */
    @Override
    public final BaseViewHolder<ProductListItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = inflater;
        BaseViewHolder holder;
        if (viewType == 7) {
            // attachToRoot is false, so the row is not added to parent here. The not-null check
            // fails at once if inflate returns null for this layout.
            SensorTextBindingBase binding = (SensorTextBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.iap_sensors_product_list_item, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            holder = new SensorProductViewHolder(binding);
        } else if (viewType == 6) {
            IapLayoutBindingBase binding = (IapLayoutBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.iap_scope_product_list_item, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            holder = new ProductViewHolder(binding);
        } else if (viewType == 0) {
            SingleViewBaseBinding binding = (SingleViewBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.iap_bundle_product_list_item, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            holder = new BundleProductViewHolder(binding);
        } else if (viewType == 4) {
            ImportBindingBase binding = (ImportBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.iap_misc_product_list_item, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            holder = new ProductViewHolder(binding);
        } else if (viewType == 5) {
            RootBaseBinding binding = (RootBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.iap_analog_product_list_item, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            holder = new ProductViewHolder(binding);
        } else if (viewType == 8) {
            PanelBindingBase binding = (PanelBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.iap_ttl_product_list_item, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            holder = new ProductViewHolder(binding);
        } else if (viewType == 9) {
            AbstractIapFragmentBinding binding = (AbstractIapFragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.iap_cmos_product_list_item, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            holder = new ProductViewHolder(binding);
        } else if (viewType == 1) {
            IapGridBindingBase binding = (IapGridBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.iap_javascript_product_list_item, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            holder = new ProductViewHolder(binding);
        } else if (viewType == 2) {
            AbstractIapExtrasBinding binding = (AbstractIapExtrasBinding) DataBindingUtil.inflate(layoutInflater, R.layout.iap_extras_product_list_item, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            holder = new ExtrasProductViewHolder(binding);
        } else {
            AbstractIapSheetBinding binding = (AbstractIapSheetBinding) DataBindingUtil.inflate(layoutInflater, R.layout.iap_digital_product_list_item, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            holder = new ProductViewHolder(binding);
        }
        return holder;
    }

    /**
     * Bundle rows get the standard price and button binding plus an optional bestseller badge.
     */
    public final class BundleProductViewHolder extends ProductViewHolder {
        public final SingleViewBaseBinding bundleBinding;

        public BundleProductViewHolder(SingleViewBaseBinding bundleBinding) {
            super(bundleBinding);
            this.bundleBinding = bundleBinding;
        }

        @Override
        public final void bind(ProductListItem productListItem) {
            Intrinsics.checkNotNullParameter(productListItem, "item");
            super.bind(productListItem);
            // The badge is only ever made visible (0 is View.VISIBLE). When the flag is false, its
            // visibility stays as the layout sets it. The null check lets a layout without
            // iap_item_bestseller pass.
            if (showBestsellerBadge) {
                View findViewById = bundleBinding.root.findViewById(R.id.iap_item_bestseller);
                if (findViewById != null) {
                    findViewById.setVisibility(0);
                }
            }
        }
    }

    /**
     * Extras rows extend the raw BaseViewHolder rather than ProductViewHolder, so bind takes
     * Object and casts it. The row has no buy button, only an owned label and a more button.
     */
    public final class ExtrasProductViewHolder extends BaseViewHolder {
        public final ViewDataBinding extrasBinding;

        public ExtrasProductViewHolder(AbstractIapExtrasBinding abstractIapExtrasBinding) {
            super(abstractIapExtrasBinding.getRoot());
            Intrinsics.checkNotNullExpressionValue(abstractIapExtrasBinding.getRoot(), "getRoot(...)");
            this.extrasBinding = abstractIapExtrasBinding;
        }

        @Override
        public final void bind(Object obj) {
            ProductListItem productListItem = (ProductListItem) obj;
            Intrinsics.checkNotNullParameter(productListItem, "item");
            View view = this.itemView;
            TextView textView = (TextView) ((ViewGroup)view.findViewById(R.id.iap_header_content)).findViewById(R.id.iap_item_price);
            IapProductItem iapProductItem = productListItem.product;
            // The price view is written only for owned products, where it shows the owned label.
            // For unowned products its text and visibility are not changed here.
            if (iapProductItem.isOwned()) {
                textView.setVisibility(0);
                textView.setText(R.string.iap_owned);
            }
            // Owned products hide the more button (8 is View.GONE). Otherwise it is shown and
            // wired with action 0 to the more callback.
            View view2 = (MaterialButton) view.findViewById(R.id.iap_more);
            if (iapProductItem.isOwned()) {
                view2.setVisibility(8);
            } else {
                view2.setVisibility(0);
                view2.setOnClickListener(new ProductActionClickListener(ProductListAdapter.this, productListItem, 0));
            }
            // Applies pending binding changes now rather than on the next frame, so a recycled row
            // does not show the previous item's values.
            this.extrasBinding.executePendingBindings();
        }
    }

    /**
     * Base holder for most product rows. Subclasses call super.bind to get the price label and
     * both buttons.
     */
    public class ProductViewHolder
            extends BaseViewHolder<ProductListItem> {
        public static final int DEFAULT_FLAGS = 0;
        public final ViewDataBinding binding;

        public ProductViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            Intrinsics.checkNotNullExpressionValue(viewDataBinding.getRoot(), "getRoot(...)");
            this.binding = viewDataBinding;
        }

        /**
         * The label text follows a fixed priority: the pending label, else the owned label, else
         * the product's price. Example: an owned product whose state is PENDING shows the pending
         * text and no buy button.
         */
        @Override
        public void bind(ProductListItem productListItem) {
            Intrinsics.checkNotNullParameter(productListItem, "item");
            View view = this.itemView;
            TextView textView = (TextView) ((ViewGroup)view.findViewById(R.id.iap_header_content)).findViewById(R.id.iap_item_price);
            IapProductItem iapProductItem = productListItem.product;
            PurchaseState state = iapProductItem.getState();
            CharSequence charSequence;
            // A PENDING state shows the pending label ahead of any owned or price text.
            switch (state) {
                case PENDING:
                    charSequence = view.getContext().getText(R.string.iap_pending);
                    break;
                default:
                    charSequence = iapProductItem.isOwned() ? view.getContext().getText(R.string.iap_owned) : iapProductItem.getPrice();
                    break;
            }
            textView.setText(charSequence);
            ((MaterialButton)view.findViewById(R.id.iap_more)).setOnClickListener(new ProductActionClickListener(ProductListAdapter.this, productListItem, 0));
            View view2 = (MaterialButton)view.findViewById(R.id.iap_buy);
            // Buy is hidden (View.GONE) for owned or pending products, so a buy tap is only
            // possible on products that are neither. Otherwise the button is shown and wired with
            // action 1 to the buy callback.
            if (iapProductItem.isOwned() || iapProductItem.getState() == PurchaseState.PENDING) {
                view2.setVisibility(8);
            } else {
                view2.setVisibility(0);
                view2.setOnClickListener(new ProductActionClickListener(ProductListAdapter.this, productListItem, 1));
            }
            this.binding.executePendingBindings();
        }
    }

    /**
     * Sensor rows colour seven sensor labels by availability before the common binding runs.
     */
    public final class SensorProductViewHolder extends ProductViewHolder {
        public final SensorTextBindingBase sensorBinding;

        public SensorProductViewHolder(SensorTextBindingBase sensorTextBindingBase) {
            super(sensorTextBindingBase);
            this.sensorBinding = sensorTextBindingBase;
        }

        /**
         * Looks up the component in the subscription's entries map. Only Boolean.TRUE gives
         * colorApprove; false, null or a missing key gives colorError. The colour is resolved
         * through the text view's own context.
         */
        public static void setAvailabilityColor(SubscriptionProductItem subscriptionProductItem, AppCompatTextView appCompatTextView, ComponentKind componentKind) {
            int color = ContextCompat.getColor(appCompatTextView.getContext(), Intrinsics.areEqual(subscriptionProductItem.entries.get(componentKind), Boolean.TRUE) ? R.color.colorApprove : R.color.colorError);
            appCompatTextView.setTextColor(color);
        }

        @Override
        public final void bind(ProductListItem productListItem) {
            Intrinsics.checkNotNullParameter(productListItem, "item");
            IapProductItem iapProductItem = productListItem.product;
            // Products that are not a SubscriptionProductItem keep whatever label colours the
            // layout or an earlier bind left. Only the common binding below runs for them.
            if (iapProductItem instanceof SubscriptionProductItem) {
                SubscriptionProductItem subscriptionProductItem = (SubscriptionProductItem)iapProductItem;
                SensorTextBindingBase sensorTextBindingBase = this.sensorBinding;
                AppCompatTextView appCompatTextView = sensorTextBindingBase.pressureText;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "iapSensorPressureText");
                SensorProductViewHolder.setAvailabilityColor(subscriptionProductItem, appCompatTextView, ComponentKind.PRESSURE);
                AppCompatTextView appCompatTextView2 = sensorTextBindingBase.lightText;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "iapSensorLightText");
                SensorProductViewHolder.setAvailabilityColor(subscriptionProductItem, appCompatTextView2, ComponentKind.LIGHT);
                AppCompatTextView appCompatTextView3 = sensorTextBindingBase.proximityText;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "iapSensorProximityText");
                SensorProductViewHolder.setAvailabilityColor(subscriptionProductItem, appCompatTextView3, ComponentKind.PROXIMITY);
                AppCompatTextView appCompatTextView4 = sensorTextBindingBase.gyroscopeText;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "iapSensorGyroscopeText");
                SensorProductViewHolder.setAvailabilityColor(subscriptionProductItem, appCompatTextView4, ComponentKind.GYROSCOPE);
                AppCompatTextView appCompatTextView5 = sensorTextBindingBase.magneticText;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView5, "iapSensorMagneticText");
                SensorProductViewHolder.setAvailabilityColor(subscriptionProductItem, appCompatTextView5, ComponentKind.MAGNETIC);
                AppCompatTextView appCompatTextView6 = sensorTextBindingBase.temperatureText;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView6, "iapSensorTemperatureText");
                SensorProductViewHolder.setAvailabilityColor(subscriptionProductItem, appCompatTextView6, ComponentKind.AMBIENT_TEMPERATURE);
                AppCompatTextView appCompatTextView7 = sensorTextBindingBase.humidityText;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView7, "iapSensorHumidityText");
                SensorProductViewHolder.setAvailabilityColor(subscriptionProductItem, appCompatTextView7, ComponentKind.HUMIDITY);
            }
            // Runs for every product, subscription or not, to set the price label and the buttons.
            super.bind(productListItem);
        }
    }
}
