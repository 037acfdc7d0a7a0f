package pointer

import pointer.s_2

data class AndroidPointerIconType(
    val type: Int
) : s_2 {
    /**
     * The text uses the AndroidPointerIcon label and shows only the type.
     */
    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
