package audio

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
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

    // The music card: the device's current media session, readable once the user has granted the
    // app's notification listener access.

    /** Called on every change of the current track or its play state. */
    var onMusicUpdate: (() -> Unit)? = null
    var callback: (() -> Unit)? = null

    private var controller: MediaController? = null
    private val handler = Handler(Looper.getMainLooper())
    private val controllerCallback = object : MediaController.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackState?) = musicChanged()
        override fun onMetadataChanged(metadata: MediaMetadata?) = musicChanged()
        override fun onSessionDestroyed() = musicChanged()
    }
    private val sessionsListener = MediaSessionManager.OnActiveSessionsChangedListener { musicChanged() }
    private var listening = false

    private fun musicChanged() {
        onMusicUpdate?.invoke()
        callback?.invoke()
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

    fun playPause(activity: Activity) = setMusicEnabled(!isPlaying(), activity)

    fun next(activity: Activity) {
        currentController()?.transportControls?.skipToNext()
    }

    fun previous(activity: Activity) {
        currentController()?.transportControls?.skipToPrevious()
    }
}
