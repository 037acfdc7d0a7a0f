package geometry

/**
 * An x, y pair of floats packed in a long: x's bits in the high 32 bits, y's in the low 32 bits.
 */
object PackedOffset {
    @JvmField val Zero: Long = pack(0f, 0f)

    @JvmField val Unspecified: Long = pack(Float.NaN, Float.NaN)

    @JvmStatic
    fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    @JvmStatic
    fun getX(offset: Long): Float = Float.fromBits((offset shr 32).toInt())

    @JvmStatic
    fun getY(offset: Long): Float = Float.fromBits(offset.toInt())

    @JvmStatic
    fun minus(a: Long, b: Long): Long = pack(getX(a) - getX(b), getY(a) - getY(b))
}
