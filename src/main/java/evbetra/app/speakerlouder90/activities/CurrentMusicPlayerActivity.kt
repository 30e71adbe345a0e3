/*
 * Shows the now-playing screen: it builds the view binding, fills in cover art, title and artist
 * for the tapped queue position, and starts or keeps playback in PlayerService. Live state comes
 * back through GuiReceiver, which is registered in onResume and unregistered in onPause. As the
 * service broadcasts, the receiver moves the seek bar, updates the time labels, play/pause toggle
 * and cover. The companion holds clickPosition, the queue index passed in as a string extra, and
 * isRunning, which is true between onCreate and onDestroy. Both ends of that lifetime send a
 * NOTIFY_NOTIFICATION start command to the service.
 */
package evbetra.app.speakerlouder90.activities

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.ui2.BaseActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.ads.PhShimmerBannerAdView
import com.zipoapps.premiumhelper.util.n_2

import binding.CurrentMusicPlayerBinding

import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.AudioDetailsModel
import evbetra.app.speakerlouder90.music_player.PlayerService

import java.io.FileNotFoundException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import transformations.BackgroundTransformation

import media.AlbumArtUtils

import app.listener.ActionClickDispatcher
import app.listener.ClickDispatcher
import app.listener.MultiCheckedChangeListener
import app.listener.MultiClickListener

/**
 * The binding property used throughout is typed by the BaseActivity argument, and createBinding
 * below is what builds the CurrentMusicPlayerBinding.
 */
class CurrentMusicPlayerActivity : BaseActivity<CurrentMusicPlayerBinding>() {
    val handler = Handler()
    /**
     * Index into audioList of the track shown when the screen opens; it is copied from
     * clickPosition in onCreate and not reassigned anywhere else in this class.
     */
    var currentPosition = 0

    /**
     * Filled in onCreate from PlayerService.musicList.
     */
    val audioList = ArrayList<AudioDetailsModel>()

    /**
     * Created once, in the first onResume, and kept for the activity's life, so the same instance
     * is registered on every resume and unregistered on every pause.
     */
    var guiReceiver: GuiReceiver? = null
    /**
     * GuiReceiver reads this to drop position updates; this class itself only reads it.
     */
    var isSeeking: Boolean = false
    var lastPosition = 0
    var job: Job? = null

    /**
     * Inflates with a null parent and checks every view the screen depends on. It then builds the
     * binding from the root plus ten of those views; banner_container and clTop must be present
     * but are not passed to the binding.
     */
    override fun createBinding(): CurrentMusicPlayerBinding {
        val view = layoutInflater.inflate(R.layout.activity_current_music_player, null, false)
        // Each required child view is looked up in turn; the first missing one is reported
        var missingId = R.id.banner_container
        if ((n_2.y(R.id.banner_container, view) as PhShimmerBannerAdView?) != null) {
            missingId = R.id.btnBack
            val btnBack = n_2.y(R.id.btnBack, view) as MaterialButton?
            if (btnBack != null) {
                missingId = R.id.clTop
                if ((n_2.y(R.id.clTop, view) as ConstraintLayout?) != null) {
                    missingId = R.id.imgFullScreen
                    val imgFullScreen = n_2.y(R.id.imgFullScreen, view) as ShapeableImageView?
                    if (imgFullScreen != null) {
                        missingId = R.id.imgNext
                        val imgNext = n_2.y(R.id.imgNext, view) as MaterialButton?
                        if (imgNext != null) {
                            missingId = R.id.imgPrevious
                            val imgPrevious = n_2.y(R.id.imgPrevious, view) as MaterialButton?
                            if (imgPrevious != null) {
                                missingId = R.id.imgSmallCoverImage
                                val imgSmallCoverImage =
                                    n_2.y(R.id.imgSmallCoverImage, view) as ShapeableImageView?
                                if (imgSmallCoverImage != null) {
                                    missingId = R.id.progress
                                    val progress = n_2.y(R.id.progress, view) as AppCompatSeekBar?
                                    if (progress != null) {
                                        missingId = R.id.tbPlayPause
                                        val tbPlayPause =
                                            n_2.y(R.id.tbPlayPause, view) as AppCompatToggleButton?
                                        if (tbPlayPause != null) {
                                            missingId = R.id.txtArtistName
                                            val txtArtistName =
                                                n_2.y(R.id.txtArtistName, view) as MaterialTextView?
                                            if (txtArtistName != null) {
                                                missingId = R.id.txtCurrentTime
                                                val txtCurrentTime =
                                                    n_2.y(R.id.txtCurrentTime, view) as MaterialTextView?
                                                if (txtCurrentTime != null) {
                                                    missingId = R.id.txtMaxTime
                                                    val txtMaxTime =
                                                        n_2.y(R.id.txtMaxTime, view) as MaterialTextView?
                                                    if (txtMaxTime != null) {
                                                        missingId = R.id.txtSongName
                                                        val txtSongName =
                                                            n_2.y(R.id.txtSongName, view) as MaterialTextView?
                                                        if (txtSongName != null) {
                                                            // The root is cast to ConstraintLayout, so the
                                                            // layout's top-level element has to be one.
                                                            return CurrentMusicPlayerBinding(
                                                                view as ConstraintLayout,
                                                                btnBack,
                                                                imgFullScreen,
                                                                imgNext,
                                                                imgPrevious,
                                                                imgSmallCoverImage,
                                                                progress,
                                                                tbPlayPause,
                                                                txtArtistName,
                                                                txtCurrentTime,
                                                                txtMaxTime,
                                                                txtSongName
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup came back null, and missingId then names that view. For
        // example, if txtMaxTime is absent, missingId was set to R.id.txtMaxTime just before the
        // failed check, and its resource name ends up in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        isRunning = true
        if (intent != null) {
            // A missing extra gives 0; a string that is not a number makes toInt throw
            // NumberFormatException.
            val stringExtra = intent.getStringExtra("clickPosition")
            clickPosition = stringExtra?.toInt() ?: 0
        }
        currentPosition = clickPosition
        // The audio list is copied from the player's queue (all songs or a playlist's songs, as
        // the opening screen set it) on the IO dispatcher, and views are touched only after
        // switching back to Main. The list is cleared first so a reload never appends duplicates.
        // currentPosition indexes into this list; a position past its end shows no track. The
        // load ends with this screen.
        lifecycleScope.launch(Dispatchers.IO) {
            audioList.clear()
            audioList.addAll(PlayerService.musicList)
            withContext(Dispatchers.Main) {
                val audioDetailsModel = audioList.getOrNull(currentPosition) ?: return@withContext
                val albumId = audioDetailsModel.albumId
                // The small cover loads directly from the album-art URI; with no albumId Glide
                // gets a null model and shows the app_icon placeholder.
                Glide.with(binding.imgSmallCoverImage)
                    .load(albumId?.let { AlbumArtUtils.getAlbumArtUri(it) })
                    .placeholder(R.drawable.app_icon)
                    .into(binding.imgSmallCoverImage)
                // The art is opened and decoded into a Drawable before Glide sees it, so a
                // FileNotFoundException can fall back to bg_splash. Glide then caches the result
                // and applies BackgroundTransformation for the blurred backdrop.
                val uri = audioDetailsModel.albumId?.let { AlbumArtUtils.getAlbumArtUri(it) } ?: Uri.EMPTY
                Glide.with(binding.imgFullScreen)
                    .load(
                        try {
                            contentResolver.openInputStream(uri).use { Drawable.createFromStream(it, uri.toString()) }
                        } catch (unused: FileNotFoundException) {
                            ContextCompat.getDrawable(this@CurrentMusicPlayerActivity, R.drawable.bg_splash)
                        }
                    )
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transform(BackgroundTransformation(this@CurrentMusicPlayerActivity))
                    .into(binding.imgFullScreen)
                binding.txtSongName.text = audioDetailsModel.title
                binding.txtArtistName.text = audioDetailsModel.artist
            }
        }

        // Each control gets a listener built from this activity and a numeric code; what each code
        // selects is decided inside that listener class.
        binding.btnBack.setOnClickListener(
            ClickDispatcher(
                this,
                12
            )
        )
        binding.tbPlayPause.setOnCheckedChangeListener(
            MultiCheckedChangeListener(
                this,
                2
            )
        )
        binding.imgNext.setOnClickListener(
            ActionClickDispatcher(this, 11)
        )
        binding.imgPrevious.setOnClickListener(
            MultiClickListener(
                this,
                9
            )
        )
        binding.progress.setOnSeekBarChangeListener(
            SeekBarChangeListener(
                this
            )
        )

        // Looks for PlayerService among running services by class name to decide whether playback
        // has to be started here.
        val isServiceRunning = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).getRunningServices(
            Int.MAX_VALUE
        ).any { runningServiceInfo ->
            PlayerService::class.java.name == runningServiceInfo.service.className
        }
        // Playback is only left untouched when the tapped song is the one already playing
        var equals = true
        // For example, tapping position 3 while the service is playing position 3 leaves playback
        // as is. Tapping 4 in that state restarts at 4 with the "playlist" argument. With no
        // service running, playback starts at the tapped position with an empty string.
        if (!isServiceRunning) {
            PlayerService.startPlayback(this, currentPosition, "")
        } else if (clickPosition == PlayerService.playingPosition && PlayerService.instance?.isPlaying == true) {
            equals = PlayerService.instance?.isPlaying == true
        } else {
            PlayerService.startPlayback(this, currentPosition, "playlist")
        }
        // After each branch as written equals is true, so the toggle opens in the playing state.
        binding.tbPlayPause.isChecked = equals
        // Sent once playback is set up and isRunning is already true, handing the service's
        // current notifyParam back as PARAM2.
        val intent = Intent(this, PlayerService::class.java)
        intent.action = "NOTIFY_NOTIFICATION"
        intent.putExtra("PARAM2", PlayerService.notifyParam)
        startService(intent)
    }

    /**
     * Holds a nullable link to the activity, so every view change is skipped when none is
     * attached. It reacts to GUI_UPDATE_ACTION extras and to the play, pause and delete actions.
     */
    class GuiReceiver : BroadcastReceiver() {
        var activity: CurrentMusicPlayerActivity? = null
        /**
         * Last reported playback position in whole seconds, kept between broadcasts.
         */
        var actualTimeSeconds = 0
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "GUI_UPDATE_ACTION") {
                if (intent.hasExtra("TOTAL_TIME_VALUE_EXTRA")) {
                    // Milliseconds are truncated to seconds. For example, 215999 ms gives 215,
                    // which becomes the seek bar max and the label 03:35.
                    val intExtra =
                        intent.getIntExtra("TOTAL_TIME_VALUE_EXTRA", 0) / 1000
                    val currentMusicPlayerActivity = activity
                    if (currentMusicPlayerActivity != null) {
                        currentMusicPlayerActivity.binding.progress.max = intExtra
                    }
                    val txt = CurrentMusicPlayerActivity.formatTime(intExtra)
                    currentMusicPlayerActivity?.binding?.txtMaxTime?.text = txt
                }
                // While the user is dragging, position updates are dropped so the seek bar and
                // time label keep the dragged value; a cover, title or artist update carried by the
                // same broadcast still applies.
                if (intent.hasExtra("ACTUAL_TIME_VALUE_EXTRA") && !(activity != null && activity!!.isSeeking)) {
                    // Uses the same seconds unit as the max set above, so progress over max
                    // matches how far into the track playback is.
                    val intExtra2 =
                        intent.getIntExtra("ACTUAL_TIME_VALUE_EXTRA", 0) / 1000
                    actualTimeSeconds = intExtra2
                    val txt2 = CurrentMusicPlayerActivity.formatTime(intExtra2)
                    val currentMusicPlayerActivity2 = activity
                    if (currentMusicPlayerActivity2 != null) {
                        currentMusicPlayerActivity2.binding.progress.progress =
                            actualTimeSeconds
                        currentMusicPlayerActivity2.binding.txtCurrentTime.text = txt2
                    }
                }
                // Cover, title and artist change only when a cover URL extra is present and the
                // activity is not destroyed. Because of that, Glide is never started against views
                // of a destroyed activity.
                if (activity != null && !activity!!.isDestroyed && intent.hasExtra("COVER_URL_EXTRA")) {
                    val stringExtra = intent.getStringExtra("COVER_URL_EXTRA")
                    val v = activity!!.binding
                    Glide.with(v.imgSmallCoverImage)
                        .load((if (stringExtra != null) Uri.parse(stringExtra) else null)!!)
                        .placeholder(R.drawable.app_icon)
                        .into(v.imgSmallCoverImage)
                    // The same URL feeds both images: the small one through Glide directly, the
                    // full-screen one through a decoded Drawable with the bg_splash fallback.
                    val uri = Uri.parse(stringExtra)
                    Glide.with(v.imgFullScreen)
                        .load(
                            try {
                                uri.let {
                                    context.contentResolver.openInputStream(it)
                                        .use { stream -> Drawable.createFromStream(stream, it.toString()) }
                                }
                            } catch (unused: FileNotFoundException) {
                                ContextCompat.getDrawable(context, R.drawable.bg_splash)
                            }
                        )
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .transform(BackgroundTransformation(context))
                        .into(v.imgFullScreen)
                    // getStringExtra returns null when the extra is absent, which leaves the text
                    // view empty.
                    v.txtSongName.text = intent.getStringExtra("TITLE_EXTRA")
                    v.txtArtistName.text = intent.getStringExtra("ARTIST_EXTRA")
                }
            }
            // PAUSE and PLAY broadcasts keep the toggle in line with the service, including
            // changes made outside this screen.
            if (intent.action == "PAUSE_ACTION" && activity != null) {
                activity!!.binding.tbPlayPause.isChecked = false
            }
            if (intent.action == "PLAY_ACTION" && activity != null) {
                val currentActivity = activity
                currentActivity!!.binding.tbPlayPause.isChecked = true
            }
            // With an activity attached the screen closes; with none, the receiver asks the
            // service for an update instead.
            if (intent.action == "DELETE_ACTION") {
                if (activity != null) {
                    activity!!.finish()
                } else {
                    PlayerService.requestUpdate(context)
                }
            }
        }
    }

    /**
     * isRunning drops to false before the notify request is sent, and the request goes out before
     * super.onDestroy.
     */
    override fun onDestroy() {
        isRunning = false
        val intent = Intent(this, PlayerService::class.java)
        intent.action = "NOTIFY_NOTIFICATION"
        intent.putExtra("PARAM2", PlayerService.notifyParam)
        startService(intent)
        super.onDestroy()
    }

    /**
     * Only the companion clickPosition changes here; currentPosition, audioList and the views keep
     * what onCreate set.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        clickPosition = intent.getStringExtra("clickPosition")?.toInt() ?: 0
    }

    override fun onPause() {
        super.onPause()
        // Matches the registration in onResume, so the receiver is registered only while the
        // screen is resumed and receives no broadcasts in between.
        guiReceiver?.let { unregisterReceiver(it) }
    }

    override fun onResume() {
        super.onResume()
        // The activity link is set only when the receiver is first created; later resumes reuse
        // it.
        if (guiReceiver == null) {
            val guiReceiver2 = GuiReceiver()
            guiReceiver = guiReceiver2
            guiReceiver2.activity = this
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("GUI_UPDATE_ACTION")
        intentFilter.addAction("NEXT_ACTION")
        intentFilter.addAction("PREVIOUS_ACTION")
        intentFilter.addAction("PLAY_ACTION")
        intentFilter.addAction("PAUSE_ACTION")
        intentFilter.addAction("LOADED_ACTION")
        intentFilter.addAction("LOADING_ACTION")
        intentFilter.addAction("DELETE_ACTION")
        intentFilter.addAction("COMPLETE_ACTION")
        // From Android S on, registration passes the export flag explicitly; earlier versions use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            registerReceiver(guiReceiver, intentFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(guiReceiver, intentFilter)
        }
        // Called after registration, so any broadcast this request causes can already reach the
        // receiver.
        PlayerService.requestUpdate(this)
    }

    companion object {
        /**
         * Companion fields are shared across instances, so a value set here survives the activity
         * being recreated.
         */
        var clickPosition = 0
        /**
         * Set true in onCreate and false in onDestroy.
         */
        var isRunning = false

        /**
         * Takes whole seconds and adds an hours field only when there is at least one hour. For
         * example, 3725 gives 1 h, 2 min, 5 s and so "01:02:05", while 125 gives "02:05". Minutes
         * are taken mod 60 so they wrap once hours are shown.
         */
        fun formatTime(totalSeconds: Int): String {
            val seconds = (totalSeconds % 60).toLong()
            val minutes = (totalSeconds / 60 % 60).toLong()
            val hours = (totalSeconds / 3600).toLong()
            return if (hours != 0L) String.format(
                "%02d:%02d:%02d",
                hours, minutes, seconds
            ) else String.format(
                "%02d:%02d",
                minutes, seconds
            )
        }
    }
}
