package app.action

/** The state a tap is handed to by [ActionClickListener] (kind 0). */
interface SampleState {
    fun handleClick()
}
