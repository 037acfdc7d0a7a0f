package saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver

/**
 * The side effect run after a composition that hands the holder its current saver, registry, key,
 * value and inputs.
 */
class SaveableEffect(
    private val holder: SaveableHolder<*>,
    private val saver: Saver<*, *>,
    private val registry: SaveableStateRegistry?,
    private val key: String,
    private val value: Any?,
    private val inputs: Array<out Any?>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (holder as SaveableHolder<Any?>).update(saver as Saver<Any?, Any>, registry, key, value, inputs)
    }
}
