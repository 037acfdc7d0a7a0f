package properties

/** The key a value is asked for under. */
class ValueKey(val name: String)
