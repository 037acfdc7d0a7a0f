package converters

import app.iap2.PurchaseState
import app.iap2.TokenState

/** Room type converters of the purchase tables: the enums are stored by name. */
class IapConverters {
    fun fromPurchaseState(state: PurchaseState): String = state.name
    fun toPurchaseState(name: String): PurchaseState = PurchaseState.valueOf(name)
    fun fromTokenState(state: TokenState): String = state.name
    fun toTokenState(name: String): TokenState = TokenState.valueOf(name)
}
