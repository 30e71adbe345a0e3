/*
 * Packs many small callback and factory behaviours into one class whose only state is kind, an
 * integer that every switching method reads to pick a branch. Depending on the interface used, an
 * instance maps database cursors to values, rebuilds player objects from Bundles, supplies
 * extractor arrays, fires listener events, or checks values and list sizes. The same kind number
 * means different things in different methods, so an instance is meaningful only for the calls its
 * creator intended. Arguments are cast without checks, so passing the wrong type throws
 * ClassCastException.
 */
package app.dispatch

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Base64

import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.e.i.ac_2
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata

import java.lang.reflect.Constructor
import java.util.ArrayList

import ads.AdPlaybackState

import analytics.AnalyticsListener

import extractor.DefaultExtractors
import extractor.Extractor
import extractor.ExtractorsFactory

import formats.StandaloneExtractor

import player.Bundleable
import player.Format
import player.MediaItem
import player.Player
import player.Rating
import player.StarRating
import player.Timeline

import scheduling.PriorityMapping

import selection.TrackSelectionParameters

import source.TrackGroup
import source.TrackGroupArray

import store.EventStore

import transport.TransportContext

import util.BundleUtil
import util.Consumer
import util.FlagSet
import util.ListenerSet

import validation.ListValidator
import validation.ValueValidator

import video.ColorInfo

class ModeDispatcher(@JvmField val kind: Int) : com.applovin.exoplayer2.l.p_2.b_2<Any>,
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>, com.applovin.exoplayer2.l.h_2<Any>,
    com.applovin.exoplayer2.e.l_2, EventStore.Function<Any, Any>, ListenerSet.Event<Any>,
    Bundleable.Creator<Bundleable>, ListenerSet.IterationFinishedEvent<Any>,
    Consumer<Any>, DefaultExtractors.ExtensionLoader.ConstructorSupplier, ExtractorsFactory,
    ValueValidator<Any>, ListValidator<Any> {

    override fun onEvent(o: Any, flags: FlagSet) {
        val listener = o as AnalyticsListener
    }

    /**
     * Every kind reaches the same static call and passes this instance along with the uri and
     * header map.
     */
    override fun a(uri: Uri?, map: MutableMap<String?, MutableList<String?>?>?): Array<com.applovin.exoplayer2.e.h_2> {
        return when (kind) {
            5 -> {
                com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
            }

            6 -> {
                com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
            }

            7 -> {
                com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
            }

            else -> {
                com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
            }
        }
    }

    /**
     * Kind 4 treats the argument as one listener type and every other kind as a different one;
     * both branches call b() on it.
     */
    override fun accept(t: Any) {
        when (kind) {
            4 -> {
                (t as com.applovin.exoplayer2.d.g_2.a_2).b()
            }

            else -> {
                (t as com.google.android.exoplayer2.drm.e_2.a_2).b()
            }
        }
    }

    override fun apply(t: Any): Any {
        when (kind) {
            11 -> {
                // Kind 11 reads the first column of the first row as a Long and returns 0 when the
                // cursor has no rows.
                var time: Long = 0
                val cursor = t as Cursor
                if (cursor.moveToNext()) {
                    time = cursor.getLong(0)
                }
                return time
            }

            12 -> {
                val cursor = t as Cursor
                val contexts = ArrayList<TransportContext>()
                // Kind 12 builds one TransportContext per row from column 1 (backend name), column
                // 2 (priority) and column 3 (extras); an empty cursor yields an empty list.
                while (cursor.moveToNext()) {
                    val contextBuilder = TransportContext.builder()
                    contextBuilder.setBackendName(cursor.getString(1))
                    contextBuilder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    val extrasString = cursor.getString(3)
                    // A null extras column stays null rather than being decoded, since
                    // Base64.decode cannot take null.
                    contextBuilder.extras = if (extrasString == null)
                        null
                    else
                        Base64.decode(
                            extrasString, Base64.DEFAULT
                        )
                    contexts.add(contextBuilder.build())
                }
                return contexts
            }

            else -> {
                // Any other kind joins the blobs in column 0 in row order. It makes two passes,
                // first summing lengths so the output is allocated exactly once, then copying;
                // rows of 3 and 5 bytes give an 8-byte array with the second row starting at
                // offset 3. No rows give a zero-length array.
                val cursor = t as Cursor
                val segments = ArrayList<ByteArray>()
                var totalLength = 0
                while (cursor.moveToNext()) {
                    val segment: ByteArray = cursor.getBlob(0)
                    segments.add(segment)
                    totalLength += segment.size
                }
                val data = ByteArray(totalLength)
                var offset = 0
                for (i in segments.indices) {
                    val segmentData: ByteArray = segments[i]
                    System.arraycopy(segmentData, 0, data, offset, segmentData.size)
                    offset += segmentData.size
                }
                return data
            }
        }
    }

    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun findMidiExtractorConstructor(): Constructor<*> {
        // Loads the class by name through reflection, so ClassNotFoundException is thrown when it
        // is absent; asSubclass rejects a class that is not an Extractor, and only a public
        // no-argument constructor is looked up.
        val constructor = Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
            .asSubclass(Extractor::class.java).getConstructor(
            )
        return constructor
    }

    override fun createExtractors(uri: Uri?, map: MutableMap<String?, MutableList<String?>?>?): Array<Extractor> {
        // The uri and header map are ignored; the result is always the single-extractor array from
        // defaultExtractors.
        return defaultExtractors()
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        // Each of kinds 5, 6 and 7 returns its own extractor set, and every other kind uses the
        // static b() factory.
        return when (kind) {
            5 -> {
                com.applovin.exoplayer2.e.c.b_2.e()
            }

            6 -> {
                com.applovin.exoplayer2.e.g.e_2.e()
            }

            7 -> {
                ac_2.e()
            }

            else -> {
                com.applovin.exoplayer2.e.b0_2.b()
            }
        }
    }

    fun defaultExtractors(): Array<Extractor> {
        return arrayOf<Extractor>(StandaloneExtractor())
    }

    override fun fromBundle_2(arg: Bundle): com.applovin.exoplayer2.g_2 {
        // Kinds 2 and 3 each use their own static bundle reader, and every other kind falls back
        // to a third.
        return when (kind) {
            2 -> {
                com.applovin.exoplayer2.ac_2.b(arg)
            }

            3 -> {
                am.b(arg)
            }

            else -> {
                com.applovin.exoplayer2.h.a.a_2.b(arg)
            }
        }
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        when (kind) {
            16 -> {
                val builder = Format.Builder()
                if (bundle != null) {
                    // Setting the class loader lets the Bundle unparcel Metadata and DrmInitData,
                    // which are read further down.
                    bundle.classLoader = BundleUtil::class.java.classLoader
                }
                // Every scalar field falls back to the matching value of Format.DEFAULT when its
                // key is missing, so a partial bundle still yields a complete Format.
                val defaultFormat: Format = Format.DEFAULT
                builder.id = bundle.getString(Format.FIELD_ID, defaultFormat.id)
                builder.label = bundle.getString(Format.FIELD_LABEL, defaultFormat.label)
                builder.language = bundle.getString(Format.FIELD_LANGUAGE, defaultFormat.language)
                builder.selectionFlags = bundle.getInt(Format.FIELD_SELECTION_FLAGS, defaultFormat.selectionFlags)
                builder.roleFlags = bundle.getInt(Format.FIELD_ROLE_FLAGS, defaultFormat.roleFlags)
                builder.averageBitrate = bundle.getInt(Format.FIELD_AVERAGE_BITRATE, defaultFormat.averageBitrate)
                builder.peakBitrate = bundle.getInt(Format.FIELD_PEAK_BITRATE, defaultFormat.peakBitrate)
                builder.codecs = bundle.getString(Format.FIELD_CODECS, defaultFormat.codecs)
                builder.metadata = bundle.getParcelable<Metadata>(Format.FIELD_METADATA) ?: defaultFormat.metadata
                builder.containerMimeType = bundle.getString(Format.FIELD_CONTAINER_MIME_TYPE, defaultFormat.containerMimeType)
                builder.sampleMimeType = bundle.getString(Format.FIELD_SAMPLE_MIME_TYPE, defaultFormat.sampleMimeType)
                builder.maxInputSize = bundle.getInt(Format.FIELD_MAX_INPUT_SIZE, defaultFormat.maxInputSize)

                // Initialization data entries are stored under the key suffixed with a base-36 index.
                val initializationData = ArrayList<ByteArray>()
                var i = 0
                while (true) {
                    var key = Format.FIELD_INITIALIZATION_DATA
                    // The index is written in base 36, so entry 10 is read from the key ending in
                    // _a. Reading stops at the first missing index, so if entries 0, 1 and 3 are
                    // stored, only 0 and 1 are kept.
                    val nextValue = bundle.getByteArray(key + "_" + Integer.toString(i, 36))
                    if (nextValue == null) {
                        break
                    }
                    nextValue.also {
                        initializationData.add(it)
                        i++
                    }
                }
                builder.initializationData = initializationData

                // drmInitData and projectionData have no default and become null when absent, and
                // colorInfo is set only when its nested bundle exists.
                builder.drmInitData = bundle.getParcelable<DrmInitData>(Format.FIELD_DRM_INIT_DATA)
                builder.subsampleOffsetUs = bundle.getLong(Format.FIELD_SUBSAMPLE_OFFSET_US, defaultFormat.subsampleOffsetUs)
                builder.width = bundle.getInt(Format.FIELD_WIDTH, defaultFormat.width)
                builder.height = bundle.getInt(Format.FIELD_HEIGHT, defaultFormat.height)
                builder.frameRate = bundle.getFloat(Format.FIELD_FRAME_RATE, defaultFormat.frameRate)
                builder.rotationDegrees = bundle.getInt(Format.FIELD_ROTATION_DEGREES, defaultFormat.rotationDegrees)
                builder.pixelWidthHeightRatio = bundle.getFloat(Format.FIELD_PIXEL_WIDTH_HEIGHT_RATIO, defaultFormat.pixelWidthHeightRatio)
                builder.projectionData = bundle.getByteArray(Format.FIELD_PROJECTION_DATA)
                builder.stereoMode = bundle.getInt(Format.FIELD_STEREO_MODE, defaultFormat.stereoMode)
                val colorInfoBundle = bundle.getBundle(Format.FIELD_COLOR_INFO)
                if (colorInfoBundle != null) {
                    builder.colorInfo = ColorInfo.CREATOR.fromBundle(colorInfoBundle)
                }
                builder.channelCount = bundle.getInt(Format.FIELD_CHANNEL_COUNT, defaultFormat.channelCount)
                builder.sampleRate = bundle.getInt(Format.FIELD_SAMPLE_RATE, defaultFormat.sampleRate)
                builder.pcmEncoding = bundle.getInt(Format.FIELD_PCM_ENCODING, defaultFormat.pcmEncoding)
                builder.encoderDelay = bundle.getInt(Format.FIELD_ENCODER_DELAY, defaultFormat.encoderDelay)
                builder.encoderPadding = bundle.getInt(Format.FIELD_ENCODER_PADDING, defaultFormat.encoderPadding)
                builder.accessibilityChannel = bundle.getInt(Format.FIELD_ACCESSIBILITY_CHANNEL, defaultFormat.accessibilityChannel)
                builder.tileCountHorizontal = bundle.getInt(Format.FIELD_TILE_COUNT_HORIZONTAL, defaultFormat.tileCountHorizontal)
                builder.tileCountVertical = bundle.getInt(Format.FIELD_TILE_COUNT_VERTICAL, defaultFormat.tileCountVertical)
                builder.cryptoType = bundle.getInt(Format.FIELD_CRYPTO_TYPE, defaultFormat.cryptoType)
                return Format(builder)
            }

            17 -> {
                // Each missing field takes the fallback given here, so a bundle with no keys still
                // builds a LiveConfiguration.
                return MediaItem.LiveConfiguration(
                    bundle.getLong(MediaItem.LiveConfiguration.FIELD_TARGET_OFFSET_MS, -9223372036854775807L),
                    bundle.getLong(MediaItem.LiveConfiguration.FIELD_MIN_OFFSET_MS, -9223372036854775807L),
                    bundle.getLong(MediaItem.LiveConfiguration.FIELD_MAX_OFFSET_MS, -9223372036854775807L),
                    bundle.getFloat(MediaItem.LiveConfiguration.FIELD_MIN_PLAYBACK_SPEED, -3.4028235E38f),
                    bundle.getFloat(MediaItem.LiveConfiguration.FIELD_MAX_PLAYBACK_SPEED, -3.4028235E38f)
                )
            }

            18 -> {
                // A missing type reads as -1, so the check below is passed false unless the stored
                // type is exactly 2.
                val type = bundle.getInt(Rating.FIELD_RATING_TYPE, -1)
                com.zipoapps.premiumhelper.util.n_2.o(
                    type == 2
                )
                val maxStars: Int =
                    bundle.getInt(StarRating.FIELD_MAX_STARS, 5)
                val starRating: Float =
                    bundle.getFloat(StarRating.FIELD_STAR_RATING, -1.0f)
                // A stored rating of -1.0, or no stored rating, builds an unrated StarRating that
                // keeps only the maximum, which defaults to 5.
                return if (starRating == -1.0f) {
                    StarRating(maxStars)
                } else {
                    StarRating(maxStars, starRating)
                }
            }

            19 -> {
                val windowIndex: Int = bundle.getInt(Timeline.Period.FIELD_WINDOW_INDEX, 0)
                val durationUs: Long = bundle.getLong(Timeline.Period.FIELD_DURATION_US, -9223372036854775807L)
                val positionInWindowUs: Long = bundle.getLong(Timeline.Period.FIELD_POSITION_IN_WINDOW_US, 0L)
                val isPlaceholder: Boolean = bundle.getBoolean(Timeline.Period.FIELD_PLACEHOLDER, false)
                val adPlaybackStateBundle: Bundle? = bundle.getBundle(Timeline.Period.FIELD_AD_PLAYBACK_STATE)
                // A missing ad state becomes AdPlaybackState.NONE rather than null.
                val adPlaybackState: AdPlaybackState =
                    if (adPlaybackStateBundle != null) AdPlaybackState.CREATOR.fromBundle(
                        adPlaybackStateBundle
                    ) else AdPlaybackState.NONE
                val period = Timeline.Period()
                // The period's two object fields are set to null because the bundle stores neither
                // of them.
                period.set(
                    null, null, windowIndex, durationUs,
                    positionInWindowUs, adPlaybackState, isPlaceholder
                )
                return period
            }

            27 -> {
                val trackGroupBundles: ArrayList<Bundle>? =
                    bundle.getParcelableArrayList<Bundle>(TrackGroupArray.FIELD_TRACK_GROUPS)
                // A missing list gives an empty TrackGroupArray; otherwise each nested bundle
                // becomes a TrackGroup through TrackGroup.CREATOR, in list order.
                return if (trackGroupBundles == null) TrackGroupArray() else
                    TrackGroupArray(
                        *BundleUtil.fromBundleList(
                            TrackGroup.CREATOR, trackGroupBundles
                        ).toTypedArray<TrackGroup>()
                    )
            }

            else -> {
                // Every kind not listed above rebuilds TrackSelectionParameters, with the Builder
                // reading all fields from the bundle.
                val builder = TrackSelectionParameters.Builder(bundle)
                return TrackSelectionParameters(builder)
            }
        }
    }

    override fun validateRange(value: Any): Boolean {
        // Kinds 5, 19 and 28 accept a Double in 0.0 to 1.0 inclusive, and kind 16 a Long from 0 to
        // 360. Kinds 9, 10 and 17 need a Double above zero, kinds 18, 20, 21, 22 and 27 a Double
        // of zero or more. All other kinds, including the fallback branch, accept any non-negative
        // Long, so 0 passes and -1 fails.
        when (kind) {
            0 -> {
                val v = value as Long
                if (v < 0) return false
                return true
            }
            3 -> {
                val v = value as Long
                if (v < 0) return false
                return true
            }
            5 -> {
                val v = value as Double
                // Written as a negated range test, so NaN fails because every comparison with NaN
                // is false; the same holds for the other Double checks.
                if (!(v >= 0.0 && v <= 1.0)) return false
                return true
            }
            6 -> {
                val v = value as Long
                if (v < 0) return false
                return true
            }
            8 -> {
                val v = value as Long
                if (v < 0) return false
                return true
            }
            9, 10 -> {
                val v = value as Double
                if (!(v > 0.0)) return false
                return true
            }
            11, 12 -> {
                val v = value as Long
                if (v < 0) return false
                return true
            }
            13, 14, 15 -> {
                val v = value as Long
                if (v < 0) return false
                return true
            }
            16 -> {
                val v = value as Long
                if (v !in 0L..360L) return false
                return true
            }
            17 -> {
                val v = value as Double
                if (!(v > 0.0)) return false
                return true
            }
            18 -> {
                val v = value as Double
                if (!(v >= 0.0)) return false
                return true
            }
            19 -> {
                val v = value as Double
                if (v !in 0.0..1.0) return false
                return true
            }
            20 -> {
                val v = value as Double
                if (!(v >= 0.0)) return false
                return true
            }
            21, 22 -> {
                val v = value as Double
                if (!(v >= 0.0)) return false
                return true
            }
            24 -> {
                val v = value as Long
                if (v < 0) return false
                return true
            }
            27 -> {
                val v = value as Double
                if (!(v >= 0.0)) return false
                return true
            }
            28 -> {
                val v = value as Double
                if (v !in 0.0..1.0) return false
                return true
            }
            else -> {
                val v = value as Long
                if (v < 0) return false
                return true
            }
        }
    }

    override fun invoke(t: Any) {
        when (kind) {
            // Kind 14 reports a processed seek, and every other kind reports the first rendered
            // frame.
            14 -> {
                (t as Player.Listener).onSeekProcessed()
            }

            else -> {
                (t as Player.Listener).onRenderedFirstFrame()
            }
        }
    }

    override fun invoke(adapter: Any, eventFlags: com.applovin.exoplayer2.l.m_2) {
        // Forwards the adapter and its event flags unchanged to a static handler.
        com.applovin.exoplayer2.a.a_2.i0(adapter as com.applovin.exoplayer2.a.b_2, eventFlags)
    }

    override fun isValid(list: List<Any>): Boolean {
        // Kinds 1, 2, 4, 7, 23 and 25 accept any list with at least one element; every other kind
        // needs at least two, so a one-element list fails there while an empty list fails for
        // every kind.
        when (kind) {
            1 -> {
                if (list.size < 1) return false
                return true
            }
            2 -> {
                if (list.size < 1) return false
                return true
            }
            4, 7 -> {
                if (list.size < 1) return false
                return true
            }
            23 -> {
                if (list.size < 1) return false
                return true
            }
            25 -> {
                if (list.size < 1) return false
                return true
            }
            else -> {
                if (list.size < 2) return false
                return true
            }
        }
    }
}
