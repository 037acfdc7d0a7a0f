package app.collection

/**
 * Array-backed map from small int ids to values; ArrayMapImpl, EmptyArrayMap and OneElementArrayMap
 * are its forms.
 */
abstract class ArrayMap<T : Any> : Iterable<T> {
    abstract val size: Int

    abstract operator fun set(index: Int, value: T)

    abstract operator fun get(index: Int): T?
}

object EmptyArrayMap : ArrayMap<Nothing>() {
    override val size: Int
        get() = 0

    override fun set(index: Int, value: Nothing) {
        throw IllegalStateException()
    }

    override fun get(index: Int): Nothing? = null

    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()
}

class OneElementArrayMap<T : Any>(val index: Int, val value: T) : ArrayMap<T>() {
    override val size: Int
        get() = 1

    override fun set(index: Int, value: T) {
        throw IllegalStateException()
    }

    override fun get(index: Int): T? = if (index == this.index) value else null

    override fun iterator(): Iterator<T> = listOf(value).iterator()
}

/**
 * Owner of an ArrayMap of values indexed by their keys' ids.
 */
abstract class ArrayMapOwner<K : Any, V : Any> : Iterable<V> {
    abstract val storageDelegate: ArrayMap<V>

    override fun iterator(): Iterator<V> = storageDelegate.iterator()

    fun isEmpty(): Boolean = storageDelegate.size == 0
}
