package types

import java.util.concurrent.ConcurrentHashMap

/**
 * An attribute kept by an AttributeArrayOwner; K is the attribute's own type, V its value.
 */
abstract class Attribute<K : Attribute<K, V>, V>

/**
 * Registry of attribute keys: each key name gets a stable small id, the index into the owners'
 * arrays.
 */
object Attributes {
    val idPerKey = ConcurrentHashMap<String, Int>()

    fun computeIdIfAbsent(map: ConcurrentHashMap<String, Int>, key: String, compute: (String) -> Int): Int =
        map[key] ?: synchronized(this) { map.getOrPut(key) { compute(key) } }
}
