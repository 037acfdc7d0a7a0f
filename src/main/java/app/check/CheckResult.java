package app.check;

import app.billing.ProductType;

/** Result of a pack check: OK, or the pack that is missing. */
public enum CheckResult {
    OK,
    MISSING_DIGITAL,
    MISSING_SENSORS,
    MISSING_MISC,
    MISSING_ANALOG,
    MISSING_TTL_7400,
    MISSING_CMOS_4000,
    MISSING_JAVA_SCRIPT,
    MISSING_SCOPE,
    MISSING_EXTRAS;

    /** The pack that unlocks what this result says is missing; null for OK. */
    public ProductType toProductType() {
        switch (this) {
            case MISSING_DIGITAL: return ProductType.DIGITAL_PACK;
            case MISSING_SENSORS: return ProductType.SENSORS_PACK;
            case MISSING_MISC: return ProductType.MISC_PACK;
            case MISSING_ANALOG: return ProductType.ANALOG_PACK;
            case MISSING_TTL_7400: return ProductType.TTL_7400_PACK;
            case MISSING_CMOS_4000: return ProductType.CMOS_4000_PACK;
            case MISSING_JAVA_SCRIPT: return ProductType.JAVA_SCRIPT_PACK;
            case MISSING_SCOPE: return ProductType.SCOPE_PACK;
            case MISSING_EXTRAS: return ProductType.EXTRAS_PACK;
            default: return null;
        }
    }
}
