package catalog

import app.resource.ComponentModel

/**
 * A component the editor can add: the model class it creates and the name shown for it.
 */
data class ComponentInfo(val componentClass: Class<out ComponentModel>, val name: String)
