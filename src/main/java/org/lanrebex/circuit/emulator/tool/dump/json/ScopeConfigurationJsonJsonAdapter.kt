/*
 * Converts ScopeConfigurationJson to and from a JSON object with seven snake_case keys, using one
 * Moshi adapter per field type, each obtained once in the constructor. fromJson collects the keys
 * it finds into nullable locals and skips unknown ones. toJson writes all seven keys in a fixed
 * order and rejects a null value.
 */
package org.lanrebex.circuit.emulator.tool.dump.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import scope.Attribute

/**
 * The adapter Moshi's code generator makes for ScopeConfigurationJson (@JsonClass(generateAdapter = true));
 * a key absent from the JSON keeps the class's default.
 */
class ScopeConfigurationJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ScopeConfigurationJson>() {
    /**
     * The order of these names sets the index selectName returns, from 0 for models_data to 6 for
     * cross_hair_position, and the when branches below match those indices. Reordering the names
     * here without reordering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "models_data", "attributes", "attributes_data", "range", "data_size", "show_cross_hair",
        "cross_hair_position"
    )

    /**
     * Types.newParameterizedType keeps the element type, so Moshi can pick the right adapter for
     * each list element.
     */
    private val listOfScopeDataAdapter: JsonAdapter<List<ScopeData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ScopeData::class.java))

    private val listOfAttributeAdapter: JsonAdapter<List<Attribute>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Attribute::class.java))

    private val listOfScopeAttributeDataAdapter: JsonAdapter<List<ScopeAttributeData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ScopeAttributeData::class.java))

    private val dataRangeAdapter: JsonAdapter<DataRange> = moshi.adapter(DataRange::class.java)

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java)

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java)

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java)

    override fun toString(): String = "GeneratedJsonAdapter(ScopeConfigurationJson)"

    override fun fromJson(reader: JsonReader): ScopeConfigurationJson {
        // This instance exists only to supply values for keys the JSON lacks. It is built even
        // when every key is present.
        val defaults = ScopeConfigurationJson()
        var modelsData: List<ScopeData>? = null
        var scopeAttributes: List<Attribute>? = null
        var scopeAttributesData: List<ScopeAttributeData>? = null
        var range: DataRange? = null
        var dataSize: Int? = null
        var showCrossHair: Boolean? = null
        var crossHairPosition: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index for a known key and -1 otherwise, and it
            // consumes the name only on a match. That is why the -1 branch calls skipName before
            // skipValue.
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails with Util.unexpectedNull
                // rather than falling back to the default. Only an absent key takes the default.
                0 -> modelsData = listOfScopeDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("modelsData", "models_data", reader)
                1 -> scopeAttributes = listOfAttributeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scopeAttributes", "attributes", reader)
                2 -> scopeAttributesData = listOfScopeAttributeDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scopeAttributesData", "attributes_data", reader)
                3 -> range = dataRangeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("range", "range", reader)
                4 -> dataSize = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataSize", "data_size", reader)
                5 -> showCrossHair = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showCrossHair", "show_cross_hair", reader)
                6 -> crossHairPosition = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("crossHairPosition", "cross_hair_position", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins, because each branch simply overwrites its
        // local. For example, {"data_size": 5} yields dataSize 5, and every other field comes from
        // defaults.
        return ScopeConfigurationJson(
            modelsData ?: defaults.modelsData,
            scopeAttributes ?: defaults.scopeAttributes,
            scopeAttributesData ?: defaults.scopeAttributesData,
            range ?: defaults.range,
            dataSize ?: defaults.dataSize,
            showCrossHair ?: defaults.showCrossHair,
            crossHairPosition ?: defaults.crossHairPosition
        )
    }

    override fun toJson(writer: JsonWriter, value: ScopeConfigurationJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when it equals its default, in the same key order as the
        // options list.
        writer.beginObject()
        writer.name("models_data")
        listOfScopeDataAdapter.toJson(writer, value.modelsData)
        writer.name("attributes")
        listOfAttributeAdapter.toJson(writer, value.scopeAttributes)
        writer.name("attributes_data")
        listOfScopeAttributeDataAdapter.toJson(writer, value.scopeAttributesData)
        writer.name("range")
        dataRangeAdapter.toJson(writer, value.range)
        writer.name("data_size")
        intAdapter.toJson(writer, value.dataSize)
        writer.name("show_cross_hair")
        booleanAdapter.toJson(writer, value.showCrossHair)
        writer.name("cross_hair_position")
        floatAdapter.toJson(writer, value.crossHairPosition)
        writer.endObject()
    }
}
