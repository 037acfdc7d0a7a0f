package changes

/** A row removed from a list adapter, kept in the adapter's change queue. */
class ItemRemoval {
    var position: Int = -1
    var shifted: Boolean = false
    var item: Any? = null
}
