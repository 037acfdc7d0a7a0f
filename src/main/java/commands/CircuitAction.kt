package commands

/**
 * An edit of the circuit that can be undone; [run] undoes it, on the circuit thread.
 */
interface CircuitAction {
    fun run()
}
