package pointer

import androidx.compose.ui.input.pointer.PointerIcon as s_2

data class AndroidPointerIcon(
    val pointerIcon: Nothing? = null
) : s_2 {
    // The icon is always null, so hashing it fails.
    override fun hashCode(): Int = throw NullPointerException()
}
