package pointer

import androidx.compose.ui.input.pointer.PointerIcon as s_2

data class AndroidPointerIcon(
    val pointerIcon: Nothing? = null
) : s_2 {
    // The icon is always null, so every instance hashes alike.
    override fun hashCode(): Int = 0
}
