/*
 * Robolectric tests of the home screen's toggles, settings button, tutorial and speaker-cleaner
 * page. The floating-widget and top-bar toggles need the widget permissions. Without them, the
 * toggles open the permission sheet and stay off. With them, the choice is stored under
 * floating_widget_state and a background job starts SoundService. The tutorial stores
 * is_tutorial_finished when finished or skipped, and a new home activity after that has no
 * tutorial.
 */
package evbetra.app.reloudly.activities

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import binding.TutorialBinding
import evbetra.app.reloudly.fragments.SpeakerCleanFragmentNew
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.SettingActivity
import evbetra.app.speakerlouder90.activities.grantWidgetPermissions
import evbetra.app.speakerlouder90.services.SoundService
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class NewHomeActivityTest {
    /**
     * Getters, so each use reads the current application and its preferences.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val prefs get() = ApplicationGlobal.getInstance().preferences

    private fun start() = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()

    @Test
    fun floatingToggleShowsThePermissionSheetWithoutPermissions() {
        // Called with false so the activity starts without the widget permissions.
        grantWidgetPermissions(app, false)
        val activity = start()
        activity.binding.layoutFloatingWidget.toggle.performClick()
        assertTrue(activity.getPermissionDialog().isShowing)
        // The choice is not stored while permissions are missing.
        assertFalse(prefs.getBoolean("floating_widget_state", false))

        activity.getPermissionDialog().binding.positiveButton.performClick()
        // The positive button asks for the overlay permission screen through
        // startActivityForResult.
        val overlay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.action)
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null)
        // A cancelled result closes the sheet.
        assertFalse(activity.getPermissionDialog().isShowing)
    }

    @Test
    fun floatingToggleWithPermissionsStoresTheChoice() {
        grantWidgetPermissions(app)
        val activity = start()
        activity.binding.layoutFloatingWidget.toggle.performClick()
        assertTrue(prefs.getBoolean("floating_widget_state", false))
        assertTrue(activity.binding.layoutFloatingWidget.toggle.isChecked)
        // Turning on the floating toggle also checks the toggle in the top bar.
        assertTrue(activity.binding.toolbar.toggle.isChecked)
        assertFalse(activity.getPermissionDialog().isShowing)
        // The start job hops to the main thread to start the service.
        val job = helpers.BoostServiceHolder.job!!
        runBlocking {
            withTimeout(5000) {
                // Pumps the main looper every 10 ms until the job ends, since the job waits on the
                // main thread to start the service. The 5-second timeout fails a job that never
                // ends.
                while (job.isActive) {
                    delay(10)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
        }
        // The service start is recorded on the application, not on the activity.
        assertEquals(SoundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        activity.binding.layoutFloatingWidget.toggle.performClick()
        // A second click turns the widget off and stores false.
        assertFalse(prefs.getBoolean("floating_widget_state", true))
    }

    @Test
    fun topBarToggleOpensTheSheetWhoseTextsFollowWhatIsStillMissingOnReturn() {
        grantWidgetPermissions(app, false)
        // The controller is kept so the activity can later be paused and resumed.
        val home = Robolectric.buildActivity(NewHomeActivity::class.java).setup()
        val toggle = home.get().binding.toolbar.toggle
        toggle.performClick()
        val sheet = home.get().getPermissionDialog()
        assertTrue(sheet.isShowing)
        // The toggle stays off while the sheet asks for permissions.
        assertFalse(toggle.isChecked)

        ShadowSettings.setCanDrawOverlays(true)
        home.pause().resume()
        // On resume the sheet re-checks permissions; with the overlay now allowed, it shows the
        // usage-access page.
        assertEquals(app.getString(R.string.uses_access_permission), sheet.binding.titleText.text.toString())
    }

    @Test
    fun settingsButtonOpensSettings() {
        val activity = start()
        activity.binding.btnSettings.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun tutorialWalksThreeStepsAndIsStoredAsDone() {
        val activity = start()
        val tutorial = activity.tutorialBinding as TutorialBinding
        // Four clicks walk the steps. After the first, step one is visible, and the second shows
        // the speaker-cleaner step. The third turns the button into Finish, and the fourth closes
        // the tutorial.
        tutorial.nextButton.performClick()
        assertEquals(View.VISIBLE, tutorial.stepOneView.visibility)
        tutorial.nextButton.performClick()
        assertEquals(app.getString(R.string.please_checkout_speaker_cleaner_feature), tutorial.titleText.text.toString())
        tutorial.nextButton.performClick()
        assertEquals(app.getString(R.string.finish), tutorial.nextButton.text.toString())
        tutorial.nextButton.performClick()
        assertEquals(View.GONE, tutorial.skipView.visibility)
        assertTrue(prefs.getBoolean("is_tutorial_finished", false))
        // A new activity built after the flag is stored shows no tutorial.
        assertNull(start().tutorialBinding)
    }

    @Test
    fun skipEndsTheTutorialAtOnce() {
        val tutorial = start().tutorialBinding as TutorialBinding
        // One click on skip hides the tutorial and stores it as done, the same as finishing it.
        tutorial.skipButton.performClick()
        assertEquals(View.GONE, tutorial.skipView.visibility)
        assertTrue(prefs.getBoolean("is_tutorial_finished", false))
    }

    @Test
    fun speakerCleanerStartsAndStopsItsTone() {
        val activity = start()
        activity.binding.btnPageCleaner.performClick()
        // Lets the page's fragment transaction run before the page is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.home_container) as SpeakerCleanFragmentNew
        val root = page.requireView()
        root.findViewById<View>(R.id.btn_start_clean).performClick()
        // Start plays the tone and shows the stop button; stop reverses both.
        assertTrue(page.cleaner.isPlaying)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btn_stop_clean).visibility)
        root.findViewById<View>(R.id.btn_stop_clean).performClick()
        assertFalse(page.cleaner.isPlaying)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btn_start_clean).visibility)
    }
}
