/*
 * Robolectric tests cover playing the device songs: the song list on the home page, the player
 * screen opened from it, and PlayerService behind them. The player screen reaches the service
 * through startService intents, which Robolectric only records. deliver pulls each recorded intent
 * and feeds the player ones to one ServiceController, created on first use and kept in service for
 * the rest of the test. Tests therefore follow each UI action with deliver, then read the
 * service's isPlaying, the static PlayerService.currentPosition and the labels the screen updates
 * from the service's broadcasts. idle moves looper time, which also carries the shadow media
 * player to a song's end.
 */
package evbetra.app.speakerlouder90.music

import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.CurrentMusicPlayerActivity
import evbetra.app.speakerlouder90.models.AudioDetailsModel
import evbetra.app.speakerlouder90.music_player.PlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The tall screen qualifier lets every song row be laid out, so getChildAt can reach each one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MusicPlayerTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private var service: ServiceController<PlayerService>? = null

    @Before
    fun setUp() {
        installSongs()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * With the default 0 ms, only tasks already due are run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The music page of the home screen, with its song list loaded. */
    private fun openSongs(): Pair<NewHomeActivity, RecyclerView> {
        val home = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()
        home.binding.btnPageMusic.performClick()
        idle()
        val list = home.findViewById<RecyclerView>(R.id.recyclerAudioPlayer)
        // childCount counts laid-out rows, so this waits until all three songs are loaded and
        // bound.
        waitUntil("songs") { list.childCount == SONGS.size }
        return home to list
    }

    /**
     * Reads a TextView by id inside the row-th laid-out child, so that row must be on screen.
     */
    private fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id).text.toString()

    /** Hands the intents sent to the player service to it, as Android would. */
    private fun deliver() {
        while (true) {
            // nextStartedService removes the intent it returns, so each recorded intent is handed
            // over only once.
            val intent = shadowOf(app).nextStartedService ?: break
            // Intents for other services are skipped.
            if (intent.component?.className != PlayerService::class.java.name) continue
            // Reuses the one controller after the first intent; startCommand passes flags 0 and
            // start id 1.
            service = (service ?: Robolectric.buildService(PlayerService::class.java).create()).withIntent(intent).startCommand(0, 1)
        }
        // Runs what the service posted, such as broadcasts to the screen.
        idle()
    }

    /** Opens the player on the song at row, through the song list. */
    private fun openPlayer(row: Int): CurrentMusicPlayerActivity {
        val (home, list) = openSongs()
        list.getChildAt(row).performClick()
        // Advances 250 ms so that any start posted by the click has run before nextStartedActivity
        // is read.
        idle(250)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CurrentMusicPlayerActivity::class.java.name, intent.component!!.className)
        // The row position travels as a String extra, not an int.
        assertEquals(row.toString(), intent.getStringExtra("clickPosition"))
        // The player is built from the recorded intent, because Robolectric does not start it by
        // itself.
        return Robolectric.buildActivity(CurrentMusicPlayerActivity::class.java, intent).setup().get()
    }

    @Test
    fun songListShowsTitleDurationAndPath() {
        val (_, list) = openSongs()
        assertEquals("Morning", list.text(0, R.id.txtSongTitle))
        // 185,000 ms shows as 03:05, and a song of an hour or more gains an hours field: 3,725,000
        // ms shows as 01:02:05.
        assertEquals("03:05", list.text(0, R.id.txtDuration))
        assertEquals(SONGS[0].path, list.text(0, R.id.txtFilePath))
        assertEquals("01:02:05", list.text(2, R.id.txtDuration))
    }

    @Test
    fun tappingASongOpensThePlayerOnItAndPlaysIt() {
        val player = openPlayer(1)
        deliver()
        assertTrue(service!!.get().isPlaying)
        assertEquals(1, PlayerService.currentPosition)
        val b = player.binding
        assertEquals("Noon", b.txtSongName.text.toString())
        assertEquals("Ben", b.txtArtistName.text.toString())
        // 61,000 ms shows as 01:01, and the seek bar's max is in seconds, so 61.
        assertEquals("01:01", b.txtMaxTime.text.toString())
        assertEquals(61, b.progress.max)
        assertTrue(b.tbPlayPause.isChecked)
    }

    @Test
    fun playerControlsDriveTheServiceAndFollowItsBroadcasts() {
        val player = openPlayer(0)
        deliver()
        val b = player.binding

        b.imgPrevious.performClick()
        // Previous on the first song shows this toast.
        assertEquals("No more songs", ShadowToast.getTextOfLatestToast())

        b.imgNext.performClick()
        deliver()
        assertEquals(1, PlayerService.currentPosition)
        assertEquals("Noon", b.txtSongName.text.toString())

        b.imgPrevious.performClick()
        deliver()
        assertEquals("Morning", b.txtSongName.text.toString())

        // The clock is moved 350 ms before deliver each time the toggle is pressed, for both the
        // pause and the resume.
        b.tbPlayPause.performClick()
        idle(350)
        deliver()
        assertFalse(service!!.get().isPlaying)
        assertFalse(b.tbPlayPause.isChecked)
        b.tbPlayPause.performClick()
        idle(350)
        deliver()
        assertTrue(service!!.get().isPlaying)

        // The listener is taken from the shadow and called as a drag would call it: start, move to
        // 90, stop; 90 s then show as 01:30.
        val seek = shadowOf(b.progress).onSeekBarChangeListener
        seek.onStartTrackingTouch(b.progress)
        b.progress.progress = 90
        seek.onStopTrackingTouch(b.progress)
        deliver()
        assertEquals("01:30", b.txtCurrentTime.text.toString())
        assertEquals(90, b.progress.progress)

        b.btnBack.performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun playerOnAShorterQueueShowsNoSongAndLetsGoOfItsReceiverWhenLeft() {
        // A one-song queue, while the intent below asks for position 1, past its end.
        PlayerService.musicList = arrayListOf(AudioDetailsModel(id = SONGS[0].id, title = SONGS[0].title, path = SONGS[0].path))
        // A background thread's uncaught exception ends the app on a device
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions on background threads are collected here instead of ending the run; finally
        // restores the old handler even if the wait times out.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        val screen = Robolectric.buildActivity(CurrentMusicPlayerActivity::class.java,
            Intent(app, CurrentMusicPlayerActivity::class.java).putExtra("clickPosition", "1")).setup()
        val player = screen.get()
        try {
            waitUntil("queue read") { player.audioList.size == 1 }
            // The real sleep and the extra idle give background work that follows the queue read
            // time to finish or throw.
            Thread.sleep(100)
            idle(100)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(listOf<Throwable>(), crashes)
        // No song name is shown for the out-of-range position.
        assertEquals("", player.binding.txtSongName.text.toString())
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is CurrentMusicPlayerActivity.GuiReceiver })

        // Taking the screen through pause, stop and destroy must unregister its GuiReceiver.
        screen.pause().stop().destroy()
        assertFalse(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is CurrentMusicPlayerActivity.GuiReceiver })
    }

    @Test
    fun serviceGoesOnToTheNextSongAndReportsTheEndOfTheQueue() {
        val broadcasts = mutableListOf<String>()
        // A receiver records every COMPLETE_ACTION broadcast, to show when the queue has ended.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { broadcasts += intent.action!! }
        }, IntentFilter("COMPLETE_ACTION"))
        val player = openPlayer(1)
        deliver()
        // Noon lasts 61,000 ms, so 100 ms more passes its end; the service moves on to Night at
        // position 2 and sends no completion.
        idle(61_000 + 100)
        assertEquals(2, PlayerService.currentPosition)
        assertTrue(service!!.get().isPlaying)
        assertEquals("Night", player.binding.txtSongName.text.toString())
        assertTrue(broadcasts.isEmpty())
        // Night is the last song, at 3,725,000 ms; past its end the service stops, sends
        // COMPLETE_ACTION once, and the toggle turns off.
        idle(3_725_000 + 100)
        assertFalse(service!!.get().isPlaying)
        assertEquals(listOf("COMPLETE_ACTION"), broadcasts)
        assertFalse(player.binding.tbPlayPause.isChecked)
    }
}
