/*
 * Builds a coroutine body that collects an InteractionSource and keeps a list of interactions that
 * have started and not yet ended. A release, cancel, unfocus, exit or stop removes the start
 * interaction it refers to, so overlapping presses or hovers are each tracked on their own.
 */
package interaction

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The effect that keeps a flag true while the source has a press, focus, hover or drag going, and
 * false once each has ended.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FlagEffect(
    source: InteractionSource,
    state: MutableState<Any?>,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    val active = mutableListOf<Interaction>()
    source.interactions.collect { interaction ->
        when (interaction) {
            is PressInteraction.Press, is FocusInteraction.Focus, is HoverInteraction.Enter, is DragInteraction.Start -> active.add(interaction)
            is PressInteraction.Release -> active.remove(interaction.press)
            is PressInteraction.Cancel -> active.remove(interaction.press)
            is FocusInteraction.Unfocus -> active.remove(interaction.focus)
            is HoverInteraction.Exit -> active.remove(interaction.enter)
            is DragInteraction.Stop -> active.remove(interaction.start)
            is DragInteraction.Cancel -> active.remove(interaction.start)
        }
        // This is written after every interaction, even ones the when ignores. Example: Press then
        // Focus gives true, Release of that press keeps it true because the focus remains, and
        // Unfocus then gives false.
        state.value = active.isNotEmpty()
    }
}
