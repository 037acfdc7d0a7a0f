package attribute

/**
 * A label given as a string resource.
 */
class TextResource(val textRes: Int)
