package random.core

/** A RandomBase backed by a java.util.Random of the platform. */
abstract class PlatformRandom : RandomBase() {

    abstract fun asJavaRandom(): java.util.Random

    /** The top [bitCount] bits of a random int (0 for 0 bits). */
    override fun nextBits(bitCount: Int): Int =
        asJavaRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextRawInt(): Int = asJavaRandom().nextInt()

    override fun nextInt2(until: Int): Int = asJavaRandom().nextInt(until)
}
