package geometry

/** A width and height of ints packed in a long: width in the high 32 bits, height in the low 32 bits. */
object PackedSize {
    @JvmStatic
    fun getWidth(size: Long): Int = (size shr 32).toInt()

    @JvmStatic
    fun getHeight(size: Long): Int = size.toInt()
}
