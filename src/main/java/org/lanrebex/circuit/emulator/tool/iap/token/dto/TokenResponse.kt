/*
 * Holds a token response, an order id and a verified flag, both with defaults.
 */
package org.lanrebex.circuit.emulator.tool.iap.token.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    val orderId: String = "",
    val verified: Boolean = false,
)
