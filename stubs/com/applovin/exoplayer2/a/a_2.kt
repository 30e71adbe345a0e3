// Stand-in for the ad SDK's repackaged media player: the analytics collector's listener calls.
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.m_2

object a_2 {
    @JvmStatic
    fun p(eventTime: b_2.a_2, listener: b_2) = listener.onEvent(eventTime)

    @JvmStatic
    fun i0(listener: b_2, flags: m_2) = listener.onEvents(flags)
}
