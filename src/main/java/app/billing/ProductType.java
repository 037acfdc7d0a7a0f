package app.billing;

/**
 * The in-app packs. The order is the view type of the store rows (ProductListAdapter): 0 bundle,
 * 1 JavaScript, 2 extras, 3 digital, 4 misc, 5 analog, 6 scope, 7 sensors, 8 TTL 7400, 9 CMOS 4000.
 * EXTRAS_PACK has no product id of its own: the extras come with any pack (ExtrasChecker).
 */
public enum ProductType {
    BUNDLE_PACK,
    JAVA_SCRIPT_PACK,
    EXTRAS_PACK,
    DIGITAL_PACK,
    MISC_PACK,
    ANALOG_PACK,
    SCOPE_PACK,
    SENSORS_PACK,
    TTL_7400_PACK,
    CMOS_4000_PACK
}
