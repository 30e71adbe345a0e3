// Stand-in for the media player library: the binary-search seeker's time converter.
package extractor

class BinarySeeker {
    fun interface TimestampConverter {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}
