/*
 * Acts as a HashMap<String, String> whose overridden lookups and removals all call straight
 * through to HashMap, so it behaves as a plain string map. FmModel.properties fills it with the
 * generator's settings as text.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit

class FmParameterMap : HashMap<String, String>() {
    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: String): Boolean {
        return super.containsValue(value)
    }

    override operator fun get(key: String): String? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: String): String {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): String? {
        return super.remove(key)
    }

    override fun remove(key: String, value: String): Boolean {
        return super.remove(key, value)
    }
}
