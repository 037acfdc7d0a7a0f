/*
 * Holds a remembered value and keeps one registry entry for it; the entry's provider saves
 * whatever value the holder has when the registry asks. update swaps saver, value and inputs in
 * place, but registers again only when the registry instance or the key changed. Forgetting or
 * abandoning the holder unregisters the entry.
 */
package saveable

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * A remembered value kept in the saveable state registry under its key, with the inputs it was
 * made for; it registers a provider that saves the current value through the saver.
 */
class SaveableHolder<T>(
    var saver: Saver<T, Any>,
    var registry: SaveableStateRegistry?,
    var key: String,
    var value: T,
    var values: Array<out Any?>,
) : SaverScope, RememberObserver {
    private var entry: SaveableStateRegistry.Entry? = null

    /**
     * Reads the value and saver fields at save time, so what gets saved reflects the latest
     * update. A null value fails with the given message.
     */
    private val valueProvider: () -> Any? = {
        with(saver) { save(requireNotNull(value) { "Value should be initialized" }) }
    }

    init {
        register()
    }

    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true

    override fun onRemembered() {
        // Registers only when no entry exists, so being remembered right after construction does
        // not register a second time.
        if (entry == null) register()
    }

    override fun onForgotten() {
        entry?.unregister()
        entry = null
    }

    override fun onAbandoned() {
        entry?.unregister()
        entry = null
    }

    fun update(saver: Saver<T, Any>, registry: SaveableStateRegistry?, key: String, value: T, inputs: Array<out Any?>) {
        var entryChanged = false
        if (this.registry !== registry) {
            this.registry = registry
            entryChanged = true
        }
        if (this.key != key) {
            this.key = key
            entryChanged = true
        }
        this.saver = saver
        this.value = value
        this.values = inputs
        if (entryChanged) {
            entry?.unregister()
            entry = null
            register()
        }
    }

    private fun register() {
        val registry = registry ?: return
        entry = registry.registerProvider(key, valueProvider)
    }
}
