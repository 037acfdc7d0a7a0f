/*
 * Describes a scope's saved settings for Moshi, mapping snake_case JSON keys onto properties and
 * nesting model, attribute and range records.
 */
package org.lanrebex.circuit.emulator.tool.dump.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import scope.Attribute

/**
 * The generated adapter uses these defaults for any key missing from the JSON, so an empty object
 * parses to a voltage-only configuration.
 */
@JsonClass(generateAdapter = true)
data class ScopeConfigurationJson(
    @Json(name = "models_data")
    val modelsData: List<ScopeData> = emptyList(),

    @Json(name = "attributes")
    val scopeAttributes: List<Attribute> = listOf(Attribute.VOLTAGE),

    @Json(name = "attributes_data")
    val scopeAttributesData: List<ScopeAttributeData> = emptyList(),

    @Json(name = "range")
    val range: DataRange = DataRange(-1f, -1f),

    @Json(name = "data_size")
    val dataSize: Int = 500,

    @Json(name = "show_cross_hair")
    val showCrossHair: Boolean = false,

    @Json(name = "cross_hair_position")
    val crossHairPosition: Float = .5f
)
