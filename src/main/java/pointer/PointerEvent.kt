package pointer

/**
 * One pointer change as the input helpers read it: pressed now, whether the change was already
 * handled (flagged), the position and the position at the start (packed as geometry.PackedOffset),
 * the pointer type (1 = touch), and whether the position lies inside the node.
 */
class PointerEvent(
    val pressed: Boolean,
    val flagged: Boolean,
    val position: Long,
    val origin: Long,
    val type: Int,
    private val inside: Boolean,
) {
    fun isInside(): Boolean = inside
}
