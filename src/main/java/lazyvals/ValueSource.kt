package lazyvals

/** Something that hands out a value on request. */
fun interface ValueSource {
    fun get(): Any?
}
