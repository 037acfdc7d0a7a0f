/*
 * Gives a StateMap its entries, keys and values as mutable sets that hold no data of their own.
 * Reads go to the map's readable record or to the map's own lookups, removals and clear go through
 * the map's write methods, and adds are refused. Iterators walk a copy of the elements taken when
 * iteration starts, so removing through them does not disturb the walk.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package x0

/**
 * The entries, keys and values of a StateMap: each reads the map's current record and writes
 * through the map, so changes made through a view are snapshot writes of the map.
 */
internal abstract class StateMapView<K, V, E>(val map: StateMap<K, V>) : MutableSet<E> {
    abstract fun elements(): Collection<E>

    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun containsAll(elements: Collection<E>): Boolean = elements.all { contains(it) }

    override fun contains(element: E): Boolean = elements().contains(element)

    override fun clear() = map.clear()

    /**
     * A key or a value alone cannot make an entry, so adding through any view throws
     * UnsupportedOperationException.
     */
    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    override fun removeAll(elements: Collection<E>): Boolean {
        var changed = false
        for (e in elements) changed = remove(e) || changed
        return changed
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        val keep = elements.toSet()
        // filter builds a new list before any removal starts, so the removals do not change what
        // is being filtered. With a, b and c in the view and b to keep, removeAll gets a and c.
        return removeAll(elements().filter { it !in keep })
    }

    override fun iterator(): MutableIterator<E> {
        val snapshot = elements().toList().iterator()
        return object : MutableIterator<E> {
            var last: E? = null
            override fun hasNext() = snapshot.hasNext()
            override fun next(): E = snapshot.next().also { last = it }
            // Removes, through the view, the element that next last returned. Called before next,
            // it passes null.
            override fun remove() {
                @Suppress("UNCHECKED_CAST")
                this@StateMapView.remove(last as E)
            }
        }
    }
}

internal class StateMapEntrySet<K, V>(map: StateMap<K, V>) : StateMapView<K, V, MutableMap.MutableEntry<K, V>>(map) {
    override fun elements(): Collection<MutableMap.MutableEntry<K, V>> =
        map.readable().map.entries.map { entry ->
            object : MutableMap.MutableEntry<K, V> {
                override val key: K = entry.key
                override var value: V = entry.value
                // Writes the map first and then the copy held in this entry. The entry then shows
                // the new value even though it was read from an older record.
                override fun setValue(newValue: V): V {
                    val old = value
                    map[key] = newValue
                    value = newValue
                    return old
                }
                override fun equals(other: Any?) = other is Map.Entry<*, *> && other.key == key && other.value == value
                override fun hashCode() = key.hashCode() xor value.hashCode()
                override fun toString() = "$key=$value"
            }
        }

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean =
        map.containsKey(element.key) && map[element.key] == element.value

    /**
     * Returns true whenever the entry was present, even when its value is null and remove gives
     * null back.
     */
    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean =
        contains(element) && (map.remove(element.key) != null || true)
}

internal class StateMapKeySet<K, V>(map: StateMap<K, V>) : StateMapView<K, V, K>(map) {
    override fun elements(): Collection<K> = map.readable().map.keys

    override fun contains(element: K): Boolean = map.containsKey(element)

    override fun remove(element: K): Boolean {
        val present = map.containsKey(element)
        map.remove(element)
        return present
    }
}

internal class StateMapValues<K, V>(map: StateMap<K, V>) : StateMapView<K, V, V>(map) {
    override fun elements(): Collection<V> = map.readable().map.values

    override fun contains(element: V): Boolean = map.containsValue(element)

    override fun remove(element: V): Boolean {
        // Removes only the first entry with an equal value: with a=1 and b=1, removing 1 drops
        // just one of them.
        val key = map.readable().map.entries.firstOrNull { it.value == element }?.key ?: return false
        map.remove(key)
        return true
    }
}
