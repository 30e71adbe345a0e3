/*
 * Drives the booster page of the home screen under Robolectric. Each test opens the page through
 * the home activity's boost button, works its dial, preset lists, volume slider or stop button,
 * and then checks the stored preferences, the loudness enhancer's target gain, the music stream
 * volume and the views. Actions that need the sound service only request it; runRequestedService
 * then builds that service from the captured start intent, so it must run after the action and
 * before any gain check. Background work reaches the views through waitFor, which repeatedly
 * advances the main looper. After each test the built service is destroyed and
 * SoundServiceState.isRunning is cleared.
 */
package evbetra.app.reloudly.fragments

import android.app.Application
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import evbetra.app.speakerlouder90.services.SoundServiceState
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import audio.BoostController
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.services.SoundService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BoostFragmentNewTest {
    /**
     * A getter rather than a stored value, so every use reads the application Robolectric set up
     * for the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Throws ClassCastException unless the manifest's application class is ApplicationGlobal.
     */
    private val prefs get() = (app as ApplicationGlobal).preferences
    /**
     * Null until a test starts the service, either through runRequestedService or directly.
     * stopService destroys it.
     */
    private var service: ServiceController<SoundService>? = null
    /**
     * Assigned only by openBoostPage, so any test that pauses or resumes it must open the page
     * first.
     */
    private lateinit var home: ActivityController<NewHomeActivity>

    @After
    fun stopService() {
        // Destroys only a service this test built. The running flag is cleared as well, so the
        // next test does not begin with the service marked running.
        service?.destroy()
        SoundServiceState.isRunning = false
    }

    /** Home → boost page button → EqHolderFragment, whose basic page is the booster screen. */
    private fun openBoostPage(): BoostFragmentNew {
        // setup() takes the activity through create, start, resume and visible, so its binding
        // exists before the click.
        home = Robolectric.buildActivity(NewHomeActivity::class.java).setup()
        home.get().binding.btnPageBoost.performClick()
        // Lets the fragment transaction started by the click finish before the fragment managers
        // are queried.
        idle()
        // The booster screen is reached through three fragment managers: the home container holds
        // EqHolderFragment, its switch host is a NavHostFragment, and the host's primary
        // navigation fragment is the page. Any other fragment there fails the cast.
        val holder = home.get().supportFragmentManager.findFragmentById(R.id.home_container) as EqHolderFragment
        val host = holder.childFragmentManager.findFragmentById(R.id.switch_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as BoostFragmentNew
    }

    /**
     * Runs the tasks already queued on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the IO/Default coroutines reach the main thread, advancing the main clock for their delays. */
    private fun waitFor(condition: () -> Boolean) {
        // Makes up to 300 rounds, each sleeping 10 ms of real time so background threads can
        // progress and then advancing the main clock 50 ms. That is about 3 s of real time and 15
        // s of main-thread time before the final check.
        repeat(300) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition())
    }

    /** Creates the service the app asked for, as Android would. */
    private fun runRequestedService(): SoundService {
        // Captured inside the lambda because waitFor only takes a Boolean condition.
        var started: Intent? = null
        // nextStartedService removes the intent it returns, so each started service can be read
        // only once.
        waitFor { started = shadowOf(app).nextStartedService; started != null }
        assertEquals(SoundService::class.java.name, started!!.component!!.className)
        // Built from the app's own intent so the service receives the same component and extras.
        // startCommand(0, 1) passes no flags and start id 1.
        service = Robolectric.buildService(SoundService::class.java, started).create().startCommand(0, 1)
        return service!!.get()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Each event gets the current uptime as both its down time and its event time; only the
        // action and position change between calls.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /**
     * Throws ClassCastException if the view's background is not a plain ColorDrawable.
     */
    private fun color(view: View) = (view.background as ColorDrawable).color

    @Test
    fun draggingTheDialStartsTheServiceStoresTheLevelAndSetsTheGain() {
        val boost = openBoostPage()
        val dial = boost.binding.seekBoostNew
        // Top of the dial is the middle of its arc (50), its bottom-right end is 100.
        touch(dial, MotionEvent.ACTION_DOWN, dial.width / 2f, 0f)
        // The touch down alone must request the service. The next check expects level 50 to become
        // target gain 5000, which is the level times 100.
        runRequestedService()
        assertEquals(5000, BoostController.loudnessEnhancer!!.targetGain.toInt())
        // Dragging to the bottom-right corner takes the dial to its end value of 100.
        touch(dial, MotionEvent.ACTION_MOVE, dial.width.toFloat(), dial.height.toFloat())
        touch(dial, MotionEvent.ACTION_UP, dial.width.toFloat(), dial.height.toFloat())
        idle()

        // The default of -1 makes an unset preference fail instead of passing as 0.
        assertEquals(100, prefs.getInt(BoostController.BOOST_LEVEL, -1))
        // Level 100 gives gain 10000, the same times-100 scale seen at 50.
        assertEquals(10000, BoostController.loudnessEnhancer!!.targetGain.toInt())
        // Max boost 150 % caps the applied level at 50.
        prefs.putInt("max_boost", 50)
        // Only the preference changes here, with no touch or idle, yet the applied gain must
        // already drop to 5000.
        assertEquals(5000, BoostController.loudnessEnhancer!!.targetGain.toInt())
        // viewMax and viewMin are both expected to show sky_blue after this sequence.
        val blue = ContextCompat.getColor(app, R.color.sky_blue)
        assertEquals(blue, color(boost.binding.viewMax))
        assertEquals(blue, color(boost.binding.viewMin))
    }
    @Test
    fun tappingABoostPresetStartsTheServiceAndMovesTheDialToItsLevel() {
        val boost = openBoostPage()
        // Row 1 of the boost preset list carries level 53, as the checks below show. The row must
        // already be laid out for findViewHolderForAdapterPosition to return it.
        boost.binding.rvBoostPresets.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        runRequestedService()
        // The dial moves asynchronously, so the test polls until it reaches 53 before reading the
        // stored level and the 5300 gain.
        waitFor { boost.binding.seekBoostNew.progress == 53 }
        assertEquals(53, prefs.getInt(BoostController.BOOST_LEVEL, -1))
        assertEquals(5300, BoostController.loudnessEnhancer!!.targetGain.toInt())
    }

    @Test
    fun volumePresetAndSliderSetTheMusicStreamAndShowThePercentage() {
        val boost = openBoostPage()
        val audio = app.getSystemService(AudioManager::class.java)
        // The maximum comes from the shadow audio manager, so the expected values are computed
        // from it rather than fixed.
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Volume preset 2 sets the stream to 10, capped at the maximum. The label shows the
        // rounded percentage; for example, 10 of 15 gives round(66.7) = 67%.
        boost.binding.rvSoundPresets.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals(minOf(10, max), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals("${Math.round(minOf(10, max) * 100.0 / max)}%", boost.binding.tvVolumePer.text.toString())

        val slider = boost.binding.seekVolume
        // A drag across the slider's full width, from its left edge to its right edge at mid
        // height, must set the stream to its maximum and the label to 100%.
        touch(slider, MotionEvent.ACTION_DOWN, 0f, slider.height / 2f)
        touch(slider, MotionEvent.ACTION_MOVE, slider.width.toFloat(), slider.height / 2f)
        touch(slider, MotionEvent.ACTION_UP, slider.width.toFloat(), slider.height / 2f)
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals("100%", boost.binding.tvVolumePer.text.toString())
    }

    @Test
    fun screenFollowsVolumeChangesPlaybackChangesResumeAndTheBoostSwitch() {
        val boost = openBoostPage()
        val audio = app.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // The volume-changed broadcast is sent by hand so the screen's receiver reads the new
        // volume of 5.
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        idle()
        assertEquals(5, boost.binding.seekVolume.progress)
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Maps the volume percentage to the selected preset: under 30 gives 0, 30 to 59 gives 1,
        // 60 to 99 gives 2, and 100 or more gives 3. For example, 5 of 15 rounds to 33, which is
        // preset 1.
        val preset = when (Math.round(500f / max)) { in 0..29 -> 0; in 30..59 -> 1; in 60..99 -> 2; else -> 3 }
        waitFor { boost.binding.rvSoundPresets.findViewHolderForAdapterPosition(preset)!!.itemView.isSelected }

        // Playback starting elsewhere refreshes the screen through SystemVolume.onToggle.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        // Reports an active media playback configuration with notify set to true. This moves the
        // slider to 7 without any volume broadcast.
        shadowOf(audio).setActivePlaybackConfigurationsFor(
            listOf(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build()), true
        )
        waitFor { boost.binding.seekVolume.progress == 7 }

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        // Pausing and resuming alone must make the page re-read the stream volume of 3.
        home.pause().resume()
        waitFor { boost.binding.seekVolume.progress == 3 }

        (app as ApplicationGlobal).eqHelper.applyBoost(84)
        prefs.putBoolean("boost_mute", true)
        idle()
        assertEquals(0, boost.binding.seekBoostNew.progress)
        prefs.putBoolean("boost_mute", false)
        idle()
        assertEquals(84, boost.binding.seekBoostNew.progress)
    }

    @Test
    fun stopButtonStopsTheRunningServiceAndClosesTheScreen() {
        val boost = openBoostPage()
        // Built directly, without a start request, so the stop button has a running service to
        // stop.
        service = Robolectric.buildService(SoundService::class.java).create().startCommand(0, 1)
        boost.binding.btnStop.performClick()
        // nextStoppedService returns the intent the app passed when stopping the service.
        assertEquals(SoundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The stop button must also finish the home activity.
        assertTrue(boost.requireActivity().isFinishing)
    }
}
