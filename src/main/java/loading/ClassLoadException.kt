package loading

/** A class, or its constructor, could not be loaded. */
class ClassLoadException(message: String, cause: Throwable?) : RuntimeException(message, cause)
