/*
 * Robolectric tests check the home screen's music card against another app's media session, which
 * setUp registers with MediaSessionManager while it plays "Blue Sky". Each test first writes the
 * enabled_notification_listeners secure setting. An empty value leaves the card without
 * notification access, and the flattened MusicNotificationListener component grants it. The tests
 * then change the controller's metadata and playback state through its shadow, and check that the
 * card's title and play toggle follow. The change reaches the card either through the metadata
 * callback or through the result handler that runs on return from notification settings.
 */
package evbetra.app.speakerlouder90.music

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.equalizer.MusicFragment
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.reloudly.fragments.MusicFragmentNew
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.services.MusicNotificationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MusicCardTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var controller: MediaController

    @Before
    fun setUp() {
        // Puts the MediaStore rows and media-player files in place before any screen is built.
        installSongs()
        // Another app's player with its media session
        val session = MediaSession(app, "other player")
        // The controller is kept in a field, so each test can change the session's metadata and
        // state after the card has read them.
        controller = MediaController(app, session.sessionToken)
        shadowOf(controller).setMetadata(track("Blue Sky"))
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build())
        // Adding the controller to the shadow manager makes it appear among the active sessions
        // that the manager reports.
        shadowOf(app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager).addController(controller)
    }

    private fun track(title: String) = MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, title).build()

    /**
     * Switches the home screen to the music page and drains the looper; single() fails unless
     * exactly one MusicFragmentNew is attached.
     */
    private fun openCard(): MusicFragmentNew {
        val home = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()
        home.binding.btnPageMusic.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home.supportFragmentManager.fragments.filterIsInstance<MusicFragmentNew>().single()
    }

    @Test
    fun withoutNotificationAccessTheCardAsksForIt() {
        // An empty listener list means this app has no notification access.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "")
        val card = openCard()
        // Without access, the name shows the e_music_name string in place of the session's title,
        // and the play toggle opens the access dialog.
        assertEquals(app.getString(R.string.e_music_name), card.binding.tvMusicName.text.toString())
        card.binding.togglePlay.performClick()
        assertTrue(card.accessDialog!!.isShowing)
    }

    @Test
    fun olderCardReadsTheTrackAgainWhenNotificationSettingsReturn() {
        // Access is granted by listing this component in ComponentName.flattenToString form.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, MusicNotificationListener::class.java).flattenToString())
        val home = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()
        // This button leads to the MusicFragment card instead of MusicFragmentNew.
        home.findViewById<View>(R.id.btn_page_music_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val card = home.supportFragmentManager.findFragmentById(R.id.home_container) as MusicFragment
        val name = card.requireView().findViewById<TextView>(R.id.tv_music_name)
        assertEquals("Blue Sky", name.text.toString())

        shadowOf(controller).setMetadata(track("Green Field"))
        // Calls onActivityResult directly with request code 104 and result 0; the card then reads
        // the controller again and shows the new title.
        card.onActivityResult(104, 0, null)
        assertEquals("Green Field", name.text.toString())
    }

    @Test
    fun cardShowsTheDevicesTrackAndControlsIt() {
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, MusicNotificationListener::class.java).flattenToString())
        val card = openCard()
        val b = card.binding
        assertEquals("Blue Sky", b.tvMusicName.text.toString())
        assertTrue(b.togglePlay.isChecked)


        // The shadow setters only store state; executeOnMetadataChanged fires the registered
        // callbacks, and by the time the looper is drained both the title and the paused toggle
        // must show.
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1f).build())
        shadowOf(controller).setMetadata(track("Green Field"))
        shadowOf(controller).executeOnMetadataChanged(track("Green Field"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Green Field", b.tvMusicName.text.toString())
        assertFalse(b.togglePlay.isChecked)
    }
}
