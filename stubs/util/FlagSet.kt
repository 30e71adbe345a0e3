// Stand-in for the media player library: a set of event flags.
package util

class FlagSet(@JvmField val flags: Set<Int>) {
    fun contains(flag: Int): Boolean = flag in flags
}
