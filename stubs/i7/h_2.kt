// Stand-in for the media player library: FlagSet.
package i7

class h_2(@JvmField val flags: Set<Int>) {
    fun a(flag: Int): Boolean = flag in flags
}
