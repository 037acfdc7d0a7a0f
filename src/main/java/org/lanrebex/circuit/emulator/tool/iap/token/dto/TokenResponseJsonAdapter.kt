/*
 * Converts TokenResponse to and from JSON with the keys orderId and verified. Reading mirrors the
 * request adapter: known keys clear bits in a mask, unknown keys are skipped and nulls throw. Any
 * missing key sends construction through the cached synthetic defaults constructor, so the class
 * defaults apply.
 */
package org.lanrebex.circuit.emulator.tool.iap.token.dto

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TokenResponse>() {
  /**
   * selectName returns 0 for orderId, 1 for verified and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "verified")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "verified")

  @Volatile
  private var constructorRef: Constructor<TokenResponse>? = null

  override fun fromJson(reader: JsonReader): TokenResponse {
    var orderId: String? = null
    // Starts as false, not null, because the reflective call below passes it to a primitive
    // boolean parameter, which cannot take null. When the key is missing, the mask still makes the
    // constructor use the declared default.
    var verified: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          orderId = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("orderId", "orderId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          verified = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("verified", "verified", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 were both cleared. With only verified present the mask is
    // 0xfffffffd: bit 0 stays set, so orderId takes its empty default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TokenResponse(
          orderId = orderId as String,
          verified = verified as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          TokenResponse::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the two fields, then the mask, then null for the marker parameter.
      localConstructor.newInstance(
          orderId,
          verified,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are always written; a null value is refused.
   */
  override fun toJson(writer: JsonWriter, value_: TokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("verified")
    booleanAdapter.toJson(writer, value_.verified)
    writer.endObject()
  }

  /**
   * 35 is the length of GeneratedJsonAdapter(TokenResponse), which is 21 + 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TokenResponse").append(')')
    }
}
