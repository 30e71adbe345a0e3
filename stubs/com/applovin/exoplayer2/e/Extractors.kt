// Stand-in for the ad SDK's repackaged media player: Extractor (h_2), ExtractorsFactory (l_2),
// its default forms (b0_2), the FLAC stream info's time-to-sample (p_2).
package com.applovin.exoplayer2.e

import android.net.Uri

interface h_2

interface l_2 {
    fun a(uri: Uri?, map: MutableMap<String?, MutableList<String?>?>?): Array<h_2>
    fun createExtractors(): Array<h_2>
}

object b0_2 {
    /** The factory's extractors, whatever the uri and headers. */
    @JvmStatic
    fun a(factory: l_2, uri: Uri?, map: MutableMap<String?, MutableList<String?>?>?): Array<h_2> = factory.createExtractors()

    /** The empty factory. */
    @JvmStatic
    fun b(): Array<h_2> = arrayOf()
}

class p_2(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long) {
    fun a(timeUs: Long): Long = (timeUs * sampleRate / 1000000L).coerceIn(0L, totalSamples - 1L)
}
