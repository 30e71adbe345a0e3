// Stand-in for the media player library: FLAC stream info (sample rate and total samples).
package extractor

class StreamInfo(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long)
