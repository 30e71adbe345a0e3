package evbetra.app.speakerlouder90.music_player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.CurrentMusicPlayerActivity
import evbetra.app.speakerlouder90.models.AudioDetailsModel
import media.AlbumArtUtils
import java.io.IOException

/**
 * Plays the queue in musicList with a MediaPlayer. The screens drive it with startService
 * actions and it answers with app-wide broadcasts (GUI_UPDATE_ACTION with the times in ms, the
 * cover, title and artist; PLAY_ACTION, PAUSE_ACTION, NEXT_ACTION, PREVIOUS_ACTION,
 * COMPLETE_ACTION; DELETE_ACTION when it stops).
 */
class PlayerService : Service(), MediaPlayer.OnCompletionListener {

    private var mediaPlayer: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())

    // While playing, the current time goes out once a second.
    private val progressTask = object : Runnable {
        override fun run() {
            sendGuiUpdate(false)
            if (isPlaying) handler.postDelayed(this, 1000)
        }
    }

    val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying == true

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> play(intent.getIntExtra(EXTRA_POSITION, 0))
            "play" -> resume()
            "action.ACTION_PAUSE" -> pause()
            "action.ACTION_PREVIOUS" -> if (currentPosition > 0) {
                play(currentPosition - 1)
                send("PREVIOUS_ACTION")
            }
            ACTION_NEXT -> if (currentPosition < musicList.size - 1) {
                play(currentPosition + 1)
                send("NEXT_ACTION")
            }
            ACTION_SEEK -> mediaPlayer?.seekTo(intent.getIntExtra(EXTRA_SECONDS, 0) * 1000)
            ACTION_UPDATE -> sendGuiUpdate(true)
            "NOTIFY_NOTIFICATION" -> updateNotification(intent.getIntExtra("PARAM2", notifyParam))
        }
        return START_NOT_STICKY
    }

    private fun play(position: Int) {
        val song = musicList.getOrNull(position) ?: return
        currentPosition = position
        val player = mediaPlayer ?: MediaPlayer().also {
            it.setOnCompletionListener(this)
            // The new time goes out once the player has moved there.
            it.setOnSeekCompleteListener { sendGuiUpdate(false) }
            mediaPlayer = it
        }
        send("LOADING_ACTION")
        try {
            player.reset()
            player.setDataSource(song.path)
            player.prepare()
            player.start()
        } catch (e: IOException) {
            Log.e(TAG, "cannot play ${song.path}", e)
            return
        }
        send("LOADED_ACTION")
        sendGuiUpdate(true)
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
    }

    private fun resume() {
        val player = mediaPlayer
        if (player == null) {
            play(currentPosition)
            return
        }
        player.start()
        send("PLAY_ACTION")
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
    }

    private fun pause() {
        mediaPlayer?.pause()
        handler.removeCallbacks(progressTask)
        send("PAUSE_ACTION")
    }

    override fun onCompletion(mp: MediaPlayer) {
        if (currentPosition < musicList.size - 1) {
            play(currentPosition + 1)
        } else {
            handler.removeCallbacks(progressTask)
            send("PAUSE_ACTION")
            send("COMPLETE_ACTION")
        }
    }

    /**
     * Times always; with full, also the song's cover, title and artist and the play state.
     */
    private fun sendGuiUpdate(full: Boolean) {
        val player = mediaPlayer ?: return
        val song = musicList.getOrNull(currentPosition) ?: return
        val intent = Intent("GUI_UPDATE_ACTION").setPackage(packageName)
            .putExtra("TOTAL_TIME_VALUE_EXTRA", player.duration)
            .putExtra("ACTUAL_TIME_VALUE_EXTRA", player.currentPosition)
        if (full) {
            intent.putExtra("COVER_URL_EXTRA", AlbumArtUtils.getAlbumArtUri(song.albumId ?: 0L).toString())
                .putExtra("TITLE_EXTRA", song.title)
                .putExtra("ARTIST_EXTRA", song.artist)
        }
        sendBroadcast(intent)
        if (full) send(if (player.isPlaying) "PLAY_ACTION" else "PAUSE_ACTION")
    }

    private fun send(action: String) {
        sendBroadcast(Intent(action).setPackage(packageName))
    }

    /**
     * While the player screen is open there is no notification; otherwise the loaded song is
     * shown in a foreground notification that opens the player screen.
     */
    private fun updateNotification(id: Int) {
        val song = musicList.getOrNull(currentPosition)
        if (CurrentMusicPlayerActivity.isRunning || song == null || mediaPlayer == null) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val open = Intent(this, CurrentMusicPlayerActivity::class.java)
            .putExtra("clickPosition", currentPosition.toString())
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.app_icon)
            .setContentTitle(song.title)
            .setContentText(song.artist)
            .setOngoing(isPlaying)
            .setContentIntent(
                PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            .build()
        startForeground(id, notification)
    }

    override fun onDestroy() {
        handler.removeCallbacks(progressTask)
        mediaPlayer?.release()
        mediaPlayer = null
        instance = null
        send("DELETE_ACTION")
        super.onDestroy()
    }

    companion object PlayerServiceCompanion {
        private const val TAG = "PlayerService"
        private const val CHANNEL_ID = "music_player"
        const val ACTION_START = "action.ACTION_START"
        const val ACTION_NEXT = "action.ACTION_NEXT"
        const val ACTION_SEEK = "action.ACTION_SEEK"
        const val ACTION_UPDATE = "action.ACTION_UPDATE"
        const val EXTRA_POSITION = "position"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_SECONDS = "seconds"

        /**
         * The queue; the screens fill it before they open the player.
         */
        var musicList = ArrayList<AudioDetailsModel>()

        /**
         * The same queue, under the name the playlist screen uses.
         */
        var audioList: ArrayList<AudioDetailsModel>
            get() = musicList
            set(value) {
                musicList = value
            }

        /**
         * Index in the queue of the loaded song.
         */
        var currentPosition = 0

        val playingPosition: Int
            get() = currentPosition

        var instance: PlayerService? = null

        /**
         * Id of the player notification, sent as "PARAM2" with NOTIFY_NOTIFICATION.
         */
        var notifyParam = 1

        /**
         * Plays the queue's song at position. source tells where the request came from ("" for a
         * fresh start, "playlist" when another song replaces the current one).
         */
        fun startPlayback(context: Context, position: Int, source: String) {
            context.startService(
                Intent(context, PlayerService::class.java).setAction(ACTION_START)
                    .putExtra(EXTRA_POSITION, position)
                    .putExtra(EXTRA_SOURCE, source)
            )
        }

        /**
         * Asks the service to broadcast its full state (times, song, play state).
         */
        fun requestUpdate(context: Context) {
            context.startService(Intent(context, PlayerService::class.java).setAction(ACTION_UPDATE))
        }

        fun update(context: Context) = requestUpdate(context)
    }
}
