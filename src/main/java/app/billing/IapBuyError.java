package app.billing;

/** Why a purchase could not start or finish; reported to the store screens through IapListener.register. */
public enum IapBuyError {
    ALREADY_OWNED,
    ITEM_UNAVAILABLE,
    PRODUCT_NOT_FOUND,
    UNKNOWN_ERROR,
    DEVICE_NOT_SUPPORTED,
    SERVICE_UNAVAILABLE,
    SERVICE_DISCONNECTED,
    AN_ACTIVE_SUBSCRIPTION_ALREADY_EXISTS
}
