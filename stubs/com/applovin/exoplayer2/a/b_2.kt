// Stand-in for the ad SDK's repackaged media player: analytics listener (b_2) and its event time (b_2.a_2).
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.m_2

interface b_2 {
    fun onEvent(eventTime: a_2) {}
    fun onEvents(flags: m_2) {}

    class a_2(@JvmField val realtimeMs: Long)
}
