/*
 * Holds the five string fields of a token request, each defaulting to empty when absent.
 */
package org.lanrebex.circuit.emulator.tool.iap.token.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRequest(
    val orderId: String = "",
    val packageName: String = "",
    val sku: String = "",
    val skuToken: String = "",
    val authToken: String = "",
)
