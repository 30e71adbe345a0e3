/*
 * Checks how the app starts. The manifest's Application must seed default selected packages, and
 * the launcher must be PermissionActivity. That activity forwards straight to NewHomeActivity when
 * every permission in utils.Permissions.permissionList is granted; otherwise it waits for Allow.
 * Permissions are granted through the shadow application before the step that reads them. Refused
 * requests are answered by calling onRequestPermissionsResult by hand, since no system dialog
 * replies.
 */
package evbetra.app.speakerlouder90

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Toast
import androidx.test.core.app.ApplicationProvider
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.speakerlouder90.activities.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Grants through the shadow application, so later permission checks in the activity see these
     * permissions as granted.
     */
    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    @Test
    fun applicationStartsWithDefaultsAndLauncherIsThePermissionGate() {
        assertTrue(app is ApplicationGlobal)
        val global = app as ApplicationGlobal
        // The default selected_packages list must hold both an outside package and the app's own
        // package.
        assertTrue("com.whatsapp" in global.preferences.getList("selected_packages"))
        assertTrue(global.packageName in global.preferences.getList("selected_packages"))

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(PermissionActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.app_name), activity.binding.toolbar.title)
    }

    @Test
    fun allowWithEveryPermissionGrantedOpensHome() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        grant(*utils.Permissions.permissionList)
        activity.binding.btnAllow.performClick()
        // Advancing the main clock 250 ms lets delayed work after the click run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(NewHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun startWithEveryPermissionGrantedSkipsTheGate() {
        // Granted before setup, so the gate forwards during creation without any click.
        grant(*utils.Permissions.permissionList)
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        assertEquals(NewHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusedPermissionKeepsTheGateWithItsToast() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        activity.binding.btnAllow.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        // An interrupted request comes back with no results at all
        var request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(), intArrayOf())
        assertEquals(app.getString(R.string.begin_audio), ShadowToast.getTextOfLatestToast())

        activity.binding.btnAllow.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        request = shadowOf(activity).lastRequestedPermission
        // Grants only RECORD_AUDIO and denies every other requested permission. This must show the
        // allow-description toast and keep the gate open.
        val results = request.requestedPermissions.map {
            if (it == Manifest.permission.RECORD_AUDIO) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }.toIntArray()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        assertEquals(app.getString(R.string.begin_allow_permission_description), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.binding.btnExit.performClick()
        assertTrue(activity.isFinishing)
    }
}
