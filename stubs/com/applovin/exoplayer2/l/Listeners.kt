// Stand-in for the ad SDK's repackaged media player utilities: Consumer (h_2), FlagSet (m_2),
// ListenerSet events (p_2.a_2, p_2.b_2).
package com.applovin.exoplayer2.l

fun interface h_2<T> {
    fun accept(t: T)
}

class m_2(@JvmField val flags: Set<Int>) {
    fun a(flag: Int): Boolean = flag in flags
}

class p_2 {
    interface a_2<T> {
        fun invoke(t: T)
    }

    interface b_2<T> {
        fun invoke(t: T, flags: m_2)
    }
}
