package launcher

/**
 * A message of the editor: a string resource and the optional argument it is formatted with.
 */
class MessageResource(val textRes: Int, val arg: String? = null)
