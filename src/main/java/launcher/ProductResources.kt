package launcher

import app.billing.ProductType
import org.lanrebex.circuit.emulator.tool.R

/** The name of a pack, as the pay message of a restricted component shows it. */
fun productTitleRes(productType: ProductType): Int = when (productType) {
    ProductType.BUNDLE_PACK -> R.string.pack_bundle
    ProductType.JAVA_SCRIPT_PACK -> R.string.pack_java_script
    ProductType.EXTRAS_PACK -> R.string.editor_pack_extras
    ProductType.DIGITAL_PACK -> R.string.pack_digital
    ProductType.MISC_PACK -> R.string.pack_misc
    ProductType.ANALOG_PACK -> R.string.pack_analog
    ProductType.SCOPE_PACK -> R.string.pack_scope
    ProductType.SENSORS_PACK -> R.string.pack_sensors
    ProductType.TTL_7400_PACK -> R.string.pack_ttl_7400
    ProductType.CMOS_4000_PACK -> R.string.pack_cmos_4000
}

/** The icon put in front of the pack's name in that message. */
@Suppress("UNUSED_PARAMETER")
fun productIconRes(productType: ProductType): Int = R.drawable.editor_pack
