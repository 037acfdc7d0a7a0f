package launcher

/**
 * Why an audio file could not be taken; the order is the order of the messages the editor shows.
 */
enum class FileError {
    TOO_LARGE,
    UNREADABLE,
    UNSUPPORTED,
    NOT_FOUND,
    UNKNOWN
}
