/*
 * Pointer icon holding an integer type, printed as AndroidPointerIcon.
 */
package pointer

import androidx.compose.ui.input.pointer.PointerIcon as s_2

data class AndroidPointerIconType(
    val type: Int
) : s_2 {
    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
