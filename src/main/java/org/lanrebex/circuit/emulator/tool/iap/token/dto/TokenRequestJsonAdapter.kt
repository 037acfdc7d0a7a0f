/*
 * Converts TokenRequest to and from a JSON object with five string keys. fromJson reads the keys
 * in any order, skips unknown ones and rejects explicit nulls. It records in a bitmask which keys
 * it saw. Missing keys then fall back to the class defaults through Kotlin's synthetic defaults
 * constructor, which is found once by reflection and cached. toJson always writes all five keys.
 */
package org.lanrebex.circuit.emulator.tool.iap.token.dto

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TokenRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TokenRequest>() {
  /**
   * The position of each name in this list is what selectName returns below, from orderId at 0
   * through authToken at 4; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderId",
      "packageName", "sku", "skuToken", "authToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  /**
   * Caches the defaults constructor after its first lookup; it is volatile so a lookup done on one
   * thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<TokenRequest>? = null

  override fun fromJson(reader: JsonReader): TokenRequest {
    var orderId: String? = null
    var packageName: String? = null
    var sku: String? = null
    var skuToken: String? = null
    var authToken: String? = null
    // Starts with all bits set, and each key read clears its own bit, from orderId at bit 0 to
    // authToken at bit 4. A bit still set later means that argument takes its default. A repeated
    // key overwrites the value and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws rather than falling back to the empty default.
          orderId = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("orderId", "orderId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          packageName = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("packageName", "packageName", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sku = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("sku", "sku", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          skuToken = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("skuToken", "skuToken", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          authToken = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("authToken", "authToken", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xffffffe0 only when all five low bits were cleared, meaning every key was present.
    // For example, reading just orderId and sku clears bits 0 and 2 and leaves 0xfffffffa, so the
    // reflective path runs.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TokenRequest(
          orderId = orderId as String,
          packageName = packageName as String,
          sku = sku as String,
          skuToken = skuToken as String,
          authToken = authToken as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          TokenRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, so
      // unread fields passed as null are ignored. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          orderId,
          packageName,
          sku,
          skuToken,
          authToken,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every field, including ones still at their empty default; a null value is refused
   * rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: TokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("packageName")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("skuToken")
    stringAdapter.toJson(writer, value_.skuToken)
    writer.name("authToken")
    stringAdapter.toJson(writer, value_.authToken)
    writer.endObject()
  }

  /**
   * The capacity of 34 is the exact length of GeneratedJsonAdapter(TokenRequest), which is 21 + 12
   * + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TokenRequest").append(')')
    }
}
