package items

import app.billing.ProductType
import app.purchase.list.ProductListItem
import com.yanme.electricbyroadin.R
import iap.IapProductItem

/** The product as a store row and details page: the product with the layout that describes its pack. */
fun IapProductItem.toDetailsViewInfo(): ProductListItem = ProductListItem(this, when (type) {
    ProductType.BUNDLE_PACK -> R.layout.iap_bundle_details
    ProductType.JAVA_SCRIPT_PACK -> R.layout.iap_javascript_details
    ProductType.EXTRAS_PACK -> R.layout.iap_extras_details
    ProductType.DIGITAL_PACK -> R.layout.iap_digital_details
    ProductType.MISC_PACK -> R.layout.iap_misc_details
    ProductType.ANALOG_PACK -> R.layout.iap_analog_details
    ProductType.SCOPE_PACK -> R.layout.iap_scope_details
    ProductType.SENSORS_PACK -> R.layout.iap_sensors_details
    ProductType.TTL_7400_PACK -> R.layout.iap_ttl_details
    ProductType.CMOS_4000_PACK -> R.layout.iap_cmos_details
})
