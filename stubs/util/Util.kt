// Stand-in for the media player library: Util.clamp.
package util

object Util {
    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))
}
