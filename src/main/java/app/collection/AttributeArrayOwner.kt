/*
 * Stores an owner's attribute values in an array map that starts empty, becomes a single-entry
 * map, and then switches to a full sparse map once a second distinct index arrives. Indices come
 * from the shared Attributes key registry.
 */
package app.collection

import types.Attribute
import types.Attributes

abstract class AttributeArrayOwner<K : Attribute<K, *>, T : Any> : ArrayMapOwner<K, T>() {
    @Suppress("UNCHECKED_CAST")
    private var storage: ArrayMap<T> = EmptyArrayMap as ArrayMap<T>

    override val storageDelegate get() = storage

    /**
     * Stores `t` as the new target of this entity for the attribute with the specified [key].
     */
    @Suppress("UNCHECKED_CAST")
    fun putAttribute(key: String, t: K) {

        val registry = Attributes
        // The fallback id is the registry's current size, which is the next unused number for a
        // new key.
        val index = registry.computeIdIfAbsent(registry.idPerKey, key) { registry.idPerKey.size }
        when (storage.size) {
            0 -> {
                storage = OneElementArrayMap(index, t as T)
                return
            }
            1 -> {
                val oneElementMap = storage as OneElementArrayMap<T>

                val oldIndex = oneElementMap.index
                if (oldIndex == index) {
                    storage = OneElementArrayMap(index, t as T)
                    return
                }

                val expandedMap = ArrayMapImpl<T>()
                storage = expandedMap
                // The old single entry is copied into the expanded map first, and the new one is
                // written after the when.
                expandedMap[oldIndex] = oneElementMap.value
            }
        }
        storage[index] = t as T
    }
}
