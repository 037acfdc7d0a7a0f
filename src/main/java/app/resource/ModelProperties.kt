package app.resource

import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType

/**
 * The read-only values of a component model, as properties so that models written in Kotlin
 * override them as such (`override val componentType`), and models written in Java as getters.
 */
interface ModelProperties {
    /** The saved kind of the component. */
    val componentType: ComponentType

    /** The model's own values, saved as the component's additional data. */
    val properties: Map<String, String>

    /** Number of terminals (posts) on the component's body. */
    val terminalCount: Int

    /** Number of voltage sources the component stamps. */
    val outputCount: Int
}
