package audio

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.media.AudioPlaybackConfiguration
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Build
import android.os.Handler
import android.os.Looper
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.speakerlouder90.services.MusicNotificationListener
import utils.AppSettings

/**
 * The device's music volume.
 */
class SystemVolume(val context: Context, val appSettings: AppSettings) {
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** Run on the main thread when playback starts or stops on the device (one slot: the screen shown last sets it). */
    var onToggle: (() -> Unit)? = null

    // The same slot under the names the equalizer and music screens use
    var onVolumeChanged by ::onToggle
    var callback by ::onToggle
    var onMusicUpdate by ::onToggle

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.registerAudioPlaybackCallback(object : AudioManager.AudioPlaybackCallback() {
                override fun onPlaybackConfigChanged(configs: MutableList<AudioPlaybackConfiguration>?) {
                    onToggle?.invoke()
                }
            }, Handler(Looper.getMainLooper()))
        }
    }

    fun currentVolume(): Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    fun getVolume(): Int = currentVolume()

    fun isMusicActive(): Boolean = audioManager.isMusicActive

    // The music card: the device's current media session, readable once the user has granted the
    // app's notification listener access.

    private var controller: MediaController? = null
    private val handler = Handler(Looper.getMainLooper())
    private val controllerCallback = object : MediaController.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackState?) = musicChanged()
        override fun onMetadataChanged(metadata: MediaMetadata?) = musicChanged()
        override fun onSessionDestroyed() = musicChanged()
    }
    private val sessionsListener = MediaSessionManager.OnActiveSessionsChangedListener { musicChanged() }
    private var listening = false

    // Track or play-state changes call the same slot as onToggle (onMusicUpdate / callback).
    private fun musicChanged() {
        onToggle?.invoke()
    }

    /** The first active media session, or null without access or without a session. */
    private fun currentController(): MediaController? {
        val manager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        val listener = ComponentName(context, MusicNotificationListener::class.java)
        val current = try {
            if (!listening) {
                manager.addOnActiveSessionsChangedListener(sessionsListener, listener, handler)
                listening = true
            }
            manager.getActiveSessions(listener).firstOrNull()
        } catch (e: SecurityException) {
            null
        }
        if (current?.sessionToken != controller?.sessionToken) {
            controller?.unregisterCallback(controllerCallback)
            current?.registerCallback(controllerCallback, handler)
        }
        controller = current
        return current
    }

    /** Starts following the device's media sessions for the home screen. */
    fun attach(activity: NewHomeActivity) {
        currentController()
    }

    fun connect(activity: NewHomeActivity) = attach(activity)

    fun show(activity: NewHomeActivity) = attach(activity)

    /** Title of the current track, or "" when nothing is there. */
    fun getMusicName(activity: Activity): String =
        currentController()?.metadata?.getString(MediaMetadata.METADATA_KEY_TITLE) ?: ""

    fun isPlaying(): Boolean = currentController()?.playbackState?.state == PlaybackState.STATE_PLAYING

    fun isMusicEnabled(): Boolean = isPlaying()

    /** Plays (true) or pauses (false) the current track. */
    fun setMusicEnabled(enabled: Boolean, activity: Activity) {
        val controls = currentController()?.transportControls ?: return
        if (enabled) controls.play() else controls.pause()
    }

    // The same three under the names a click dispatcher branch uses
    fun getSelectedId(activity: Activity): String = getMusicName(activity)

    fun isActive(): Boolean = isMusicEnabled()

    fun setActive(active: Boolean, activity: Activity) = setMusicEnabled(active, activity)

    fun playPause(activity: Activity) = setMusicEnabled(!isPlaying(), activity)

    fun next(activity: Activity) {
        currentController()?.transportControls?.skipToNext()
    }

    fun previous(activity: Activity) {
        currentController()?.transportControls?.skipToPrevious()
    }
}
