/*
 * Plays a cleaning tone from a page with start and stop buttons. The start button swaps the
 * buttons and starts a SpeakerCleaner, which builds one second of 16-bit mono PCM at 44100 Hz and
 * loops it without end in a static AudioTrack. Whether that track exists is the cleaner's only
 * playing state. When the page's view goes away, the track is stopped and released.
 */
package evbetra.app.reloudly.fragments

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.listener.MultiClickListener
import evbetra.app.speakerlouder90.R
import kotlin.math.PI
import kotlin.math.sin

/**
 * Speaker cleaner page: start plays a low tone that shakes water out of the speaker, stop ends it.
 */
class SpeakerCleanFragmentNew : Fragment(R.layout.fragment_speaker_clean) {

    /**
     * This field belongs to the fragment, not to its view, so onDestroyView stops it and a
     * recreated view starts with it stopped.
     */
    val cleaner = SpeakerCleaner()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_start_clean).setOnClickListener {
            setPlaying(true)
            cleaner.start()
        }
        view.findViewById<View>(R.id.btn_stop_clean).setOnClickListener(MultiClickListener(this, 8))
        setPlaying(cleaner.isPlaying)
    }

    /** Shows the stop button while the tone plays, the start button otherwise. */
    fun setPlaying(playing: Boolean) {
        // After onDestroyView the view is null, and nothing is updated.
        val root = view ?: return
        root.findViewById<View>(R.id.btn_start_clean).visibility = if (playing) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.btn_stop_clean).visibility = if (playing) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.tv_status)
            .setText(if (playing) R.string.cleaner_playing else R.string.speaker_cleaner_description)
    }

    override fun onDestroyView() {
        // The tone does not outlive its page.
        cleaner.stop()
        super.onDestroyView()
    }
}

/**
 * A 165 Hz sine tone at full volume, looped from a one-second buffer until stopped.
 */
class SpeakerCleaner {
    private var track: AudioTrack? = null

    val isPlaying: Boolean get() = track != null

    fun start() {
        // A second start while the tone plays keeps the running track instead of building another
        // one.
        if (track != null) return
        val rate = 44100
        // 16-bit little-endian PCM, one second long
        val samples = ByteArray(rate * 2)
        for (i in 0 until rate) {
            // Scales the sine to -32767..32767; at i = 0 the value is 0. The 44100 frames hold
            // exactly 165 whole cycles, so the loop's end meets its start at the same phase.
            val value = (sin(2 * PI * FREQUENCY * i / rate) * Short.MAX_VALUE).toInt()
            // The low byte comes first, then the high byte, which gives little-endian samples.
            samples[2 * i] = value.toByte()
            samples[2 * i + 1] = (value shr 8).toByte()
        }
        val audioTrack = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            .setAudioFormat(
                AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(rate)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()
            )
            .setTransferMode(AudioTrack.MODE_STATIC)
            .setBufferSizeInBytes(samples.size)
            .build()
        audioTrack.write(samples, 0, samples.size)
        // Loops frames 0 to 44100, which is the whole buffer of 88200 bytes at 2 bytes a frame; -1
        // repeats it without end.
        audioTrack.setLoopPoints(0, rate, -1)
        audioTrack.play()
        track = audioTrack
    }

    fun stop() {
        val audioTrack = track ?: return
        // The field is cleared first, so isPlaying reads false and a repeated stop returns early.
        track = null
        audioTrack.stop()
        audioTrack.release()
    }

    companion object {
        const val FREQUENCY = 165.0
    }
}
