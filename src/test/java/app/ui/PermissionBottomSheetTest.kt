/*
 * Robolectric tests for PermissionBottomSheet shown over a plain AppCompatActivity. The sheet
 * hands request codes to a lambda that appends them to results, so the tests can read which
 * permission pages were asked for and in what order. In standard mode it asks for the overlay
 * first, then usage access. In notification mode it asks only for notification access.
 */
package app.ui

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.grantWidgetPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class PermissionBottomSheetTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Filled by the lambda given to each sheet. JUnit makes a new instance for every test method,
     * so each test starts with an empty list.
     */
    private val results = mutableListOf<Int>()

    private fun show(notificationMode: Boolean): PermissionBottomSheet {
        grantWidgetPermissions(app, false)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = PermissionBottomSheet({ results += it }, notificationMode, activity)
        sheet.show()
        // Runs the work that show() posted to the main looper before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun overlayComesFirstThenUsageAccessEachWithItsCode() {
        val sheet = show(false)
        assertEquals(app.getString(R.string.window_over_others), sheet.binding.titleText.text.toString())
        assertEquals(app.getString(R.string.pm_overlay), sheet.binding.messageText.text.toString())
        sheet.binding.positiveButton.performClick()

        ShadowSettings.setCanDrawOverlays(true)
        // The sheet re-checks permissions only when asked, so after the overlay is allowed this
        // call moves it on to usage access.
        sheet.showOverlayOrUsagePermission()
        assertEquals(app.getString(R.string.uses_access_permission), sheet.binding.titleText.text.toString())
        assertEquals(app.getString(R.string.pm_usage_access), sheet.binding.messageText.text.toString())
        sheet.binding.positiveButton.performClick()

        grantWidgetPermissions(app)
        // With everything granted this click adds no code, so results stays at 1 then 2.
        sheet.binding.positiveButton.performClick()
        assertEquals(listOf(1, 2), results)

        sheet.binding.negativeButton.performClick()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun notificationSheetAsksForNotificationAccessAndSkipsTheChecks() {
        val sheet = show(true)
        assertEquals(app.getString(R.string.notification_permission), sheet.binding.titleText.text.toString())
        assertEquals(app.getString(R.string.pm_notification), sheet.binding.messageText.text.toString())
        sheet.binding.positiveButton.performClick()
        assertEquals(listOf(3), results)
        // Unlike standard mode, the sheet stays open after its positive click.
        assertTrue(sheet.isShowing)
    }
}
