/*
 * Robolectric tests that drive the home activity's navigation buttons. The first test clicks each
 * page button in turn and drains the main looper. It then checks that the home container holds a
 * resumed fragment of the expected class. The second test clicks the two buttons that leave the
 * home screen and checks each recorded intent's target class. It then builds that activity from
 * the same intent to see that its window is shown.
 */
package app.listener

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.equalizer.EqualizerFragment
import app.equalizer.MusicFragment
import com.example.lightningedge.ui.MainActivity
import com.example.lightningedge.ui.ThemeActivity
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.reloudly.fragments.EdgeLightningFragment
import evbetra.app.reloudly.fragments.EqHolderFragment
import evbetra.app.reloudly.fragments.MusicFragmentNew
import evbetra.app.reloudly.fragments.SpeakerCleanFragmentNew
import evbetra.app.speakerlouder90.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Every page the home reaches opens, with its switchboard listeners attached, and stays up. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    @Test
    fun homeOpensEveryPage() {
        // setup() takes the activity through create, start, resume and visible, so its buttons can
        // be clicked at once.
        val home = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()
        val pages = mapOf(
            R.id.btn_page_boost to EqHolderFragment::class.java,
            R.id.btn_page_edge to EdgeLightningFragment::class.java,
            R.id.btn_page_music to MusicFragmentNew::class.java,
            R.id.btn_page_cleaner to SpeakerCleanFragmentNew::class.java,
            R.id.btn_page_equalizer to EqualizerFragment::class.java,
            R.id.btn_page_music_card to MusicFragment::class.java
        )
        for ((button, page) in pages) {
            home.findViewById<View>(button).performClick()
            // Fragment commits are posted to the main looper, so without idling the container
            // would still hold the previous page.
            shadowOf(Looper.getMainLooper()).idle()
            val shown: Fragment? = home.supportFragmentManager.findFragmentById(R.id.home_container)
            // isInstance is false for null, so the !! runs only on a fragment that exists.
            assertTrue("$page shown", page.isInstance(shown) && shown!!.isResumed)
        }
    }

    @Test
    fun homeStartsBothEdgeScreens() {
        val home = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()
        for ((button, screen) in mapOf(R.id.btn_page_edge_screen to MainActivity::class.java, R.id.btn_page_edge_switch to ThemeActivity::class.java)) {
            home.findViewById<View>(button).performClick()
            // nextStartedActivity consumes the recorded intent, so each pass reads the one its own
            // click produced.
            val started = shadowOf(home).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            assertTrue(Robolectric.buildActivity(screen, started).setup().get().window.decorView.isShown)
        }
    }
}
