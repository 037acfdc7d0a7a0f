package app.iap2

/** A store product as last fetched from Play Billing (table iap_products). */
class IapProductEntity(sku: String, name: String, description: String, price: String, currencyCode: String, lastUpdated: Long) {
    @JvmField val iapId: String = sku
    @JvmField val title: String = name
    @JvmField val description: String = description
    @JvmField val price: String = price
    @JvmField val code: String = currencyCode
    @JvmField val lastUpdateTime: Long = lastUpdated
}
