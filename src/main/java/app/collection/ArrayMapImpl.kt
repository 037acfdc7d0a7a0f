/*
 * Sparse map from integer index to value, backed by a nullable array that grows on demand; it
 * counts occupied slots and iterates only the non-null ones.
 */
package app.collection

internal class ArrayMapImpl<T : Any> : ArrayMap<T>() {
    private var _size = 0

    override val size get() = _size

    private var elements = arrayOfNulls<Any>(20)

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): T? = elements.getOrNull(index) as T?

    override operator fun set(index: Int, value: T) {
        if (elements.size <= index) {
            // Capacity doubles until the index fits. For example, size 20 and index 50 gives 40,
            // then 80.
            var n = elements.size * 2
            while (n <= index) n *= 2
            elements = elements.copyOf(n)
        }

        // Only a previously empty slot raises the count, so overwriting an index keeps the size
        // unchanged.
        if (elements[index] == null) _size++
        elements[index] = value
    }

    /**
     * Returns an iterator over all non-null elements of the array.
     */
    override fun iterator(): Iterator<T> = object : AbstractIterator<T>() {
        private var next = -1

        override fun computeNext() {
            do {
                next++
            } while (next < elements.size && elements[next] == null)

            if (next >= elements.size) {
                done()
            } else {
                setNext(elements[next] as T)
            }
        }
    }
}
