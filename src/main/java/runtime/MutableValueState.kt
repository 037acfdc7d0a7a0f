package runtime

/** The observable state that DialogUtils' remember helpers hand back. */
typealias MutableValueState = androidx.compose.runtime.MutableState<Any?>
