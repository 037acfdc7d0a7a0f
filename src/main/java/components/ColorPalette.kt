package components

/** The shared helper the graphics log failures through and post work to the main thread with. */
interface ColorPalette {
    fun logError(tag: String, message: String?, error: Throwable)

    fun post(task: Runnable)
}
