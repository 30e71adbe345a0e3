// Stand-in for the media player library: a media format, its Builder, defaults and Bundle keys.
package player

import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata
import video.ColorInfo

/**
 * Every Builder value is copied unchanged, whereas the library's Format turns an explicit -1
 * rotation or encoder delay or padding into 0 and a -1 pixel ratio into 1.
 */
class Format(b: Builder) : Bundleable {
    class Builder {
        @JvmField var id: String? = null
        @JvmField var label: String? = null
        @JvmField var language: String? = null
        @JvmField var selectionFlags = 0
        @JvmField var roleFlags = 0
        @JvmField var averageBitrate = -1
        @JvmField var peakBitrate = -1
        @JvmField var codecs: String? = null
        @JvmField var metadata: Metadata? = null
        @JvmField var containerMimeType: String? = null
        @JvmField var sampleMimeType: String? = null
        @JvmField var maxInputSize = -1
        @JvmField var initializationData: List<ByteArray> = emptyList()
        @JvmField var drmInitData: DrmInitData? = null
        @JvmField var subsampleOffsetUs = Long.MAX_VALUE
        @JvmField var width = -1
        @JvmField var height = -1
        @JvmField var frameRate = -1f
        @JvmField var rotationDegrees = 0
        @JvmField var pixelWidthHeightRatio = 1f
        @JvmField var projectionData: ByteArray? = null
        @JvmField var stereoMode = -1
        @JvmField var colorInfo: ColorInfo? = null
        @JvmField var channelCount = -1
        @JvmField var sampleRate = -1
        @JvmField var pcmEncoding = -1
        @JvmField var encoderDelay = 0
        @JvmField var encoderPadding = 0
        @JvmField var accessibilityChannel = -1
        @JvmField var tileCountHorizontal = -1
        @JvmField var tileCountVertical = -1
        @JvmField var cryptoType = 0
    }

    @JvmField val id = b.id
    @JvmField val label = b.label
    @JvmField val language = b.language
    @JvmField val selectionFlags = b.selectionFlags
    @JvmField val roleFlags = b.roleFlags
    /**
     * No combined bitrate is derived here, unlike the library, whose bitrate field takes the peak
     * bitrate, or the average one when the peak is -1.
     */
    @JvmField val averageBitrate = b.averageBitrate
    @JvmField val peakBitrate = b.peakBitrate
    @JvmField val codecs = b.codecs
    @JvmField val metadata = b.metadata
    @JvmField val containerMimeType = b.containerMimeType
    @JvmField val sampleMimeType = b.sampleMimeType
    @JvmField val maxInputSize = b.maxInputSize
    @JvmField val initializationData = b.initializationData
    @JvmField val drmInitData = b.drmInitData
    @JvmField val subsampleOffsetUs = b.subsampleOffsetUs
    @JvmField val width = b.width
    @JvmField val height = b.height
    @JvmField val frameRate = b.frameRate
    @JvmField val rotationDegrees = b.rotationDegrees
    @JvmField val pixelWidthHeightRatio = b.pixelWidthHeightRatio
    @JvmField val projectionData = b.projectionData
    @JvmField val stereoMode = b.stereoMode
    @JvmField val colorInfo = b.colorInfo
    @JvmField val channelCount = b.channelCount
    @JvmField val sampleRate = b.sampleRate
    @JvmField val pcmEncoding = b.pcmEncoding
    @JvmField val encoderDelay = b.encoderDelay
    @JvmField val encoderPadding = b.encoderPadding
    @JvmField val accessibilityChannel = b.accessibilityChannel
    @JvmField val tileCountHorizontal = b.tileCountHorizontal
    @JvmField val tileCountVertical = b.tileCountVertical
    @JvmField val cryptoType = b.cryptoType

    companion object {
        @JvmField val DEFAULT = Format(Builder())
        /**
         * These keys are the plain field names, while the library keys Bundle entries by each
         * field's index in base 36, so neither reads the other's bundles.
         */
        const val FIELD_ID = "id"
        const val FIELD_LABEL = "label"
        const val FIELD_LANGUAGE = "language"
        const val FIELD_SELECTION_FLAGS = "selectionFlags"
        const val FIELD_ROLE_FLAGS = "roleFlags"
        const val FIELD_AVERAGE_BITRATE = "averageBitrate"
        const val FIELD_PEAK_BITRATE = "peakBitrate"
        const val FIELD_CODECS = "codecs"
        const val FIELD_METADATA = "metadata"
        const val FIELD_CONTAINER_MIME_TYPE = "containerMimeType"
        const val FIELD_SAMPLE_MIME_TYPE = "sampleMimeType"
        const val FIELD_MAX_INPUT_SIZE = "maxInputSize"
        const val FIELD_INITIALIZATION_DATA = "initializationData"
        const val FIELD_DRM_INIT_DATA = "drmInitData"
        const val FIELD_SUBSAMPLE_OFFSET_US = "subsampleOffsetUs"
        const val FIELD_WIDTH = "width"
        const val FIELD_HEIGHT = "height"
        const val FIELD_FRAME_RATE = "frameRate"
        const val FIELD_ROTATION_DEGREES = "rotationDegrees"
        const val FIELD_PIXEL_WIDTH_HEIGHT_RATIO = "pixelWidthHeightRatio"
        const val FIELD_PROJECTION_DATA = "projectionData"
        const val FIELD_STEREO_MODE = "stereoMode"
        const val FIELD_COLOR_INFO = "colorInfo"
        const val FIELD_CHANNEL_COUNT = "channelCount"
        const val FIELD_SAMPLE_RATE = "sampleRate"
        const val FIELD_PCM_ENCODING = "pcmEncoding"
        const val FIELD_ENCODER_DELAY = "encoderDelay"
        const val FIELD_ENCODER_PADDING = "encoderPadding"
        const val FIELD_ACCESSIBILITY_CHANNEL = "accessibilityChannel"
        const val FIELD_TILE_COUNT_HORIZONTAL = "tileCountHorizontal"
        const val FIELD_TILE_COUNT_VERTICAL = "tileCountVertical"
        const val FIELD_CRYPTO_TYPE = "cryptoType"
    }
}
