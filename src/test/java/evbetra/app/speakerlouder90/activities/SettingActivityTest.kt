/*
 * Robolectric tests drive the settings screen through its rows and switches, then check what it
 * stores, shows and starts. Each test first calls start, which refuses both floating-ball
 * permissions and then builds the activity, so every test begins without them and grants them
 * itself when a step needs them. Row taps go through tap, which moves the shadow clock on before
 * clicking and drains the main looper afterwards, so dialogs and started intents are in place for
 * the next assertion. ApplicationGlobal preferences and SoundServiceState.isRunning are
 * process-wide, so the test that sets isRunning puts it back to false.
 */
package evbetra.app.speakerlouder90.activities

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.provider.Settings
import evbetra.app.speakerlouder90.services.SoundServiceState
import android.view.View
import androidx.test.core.app.ApplicationProvider
import binding.SettingBinding
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Grants or refuses what the floating ball needs: drawing over apps and usage access. */
fun grantWidgetPermissions(context: Context, granted: Boolean = true) {
    // The shadow answers Settings.canDrawOverlays from this flag.
    ShadowSettings.setCanDrawOverlays(granted)
    // Usage access is an app op, not a runtime permission, so it is set on the AppOpsManager
    // shadow for this app's own uid and package; MODE_IGNORED makes the check fail where
    // MODE_ALLOWED passes.
    shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName,
        if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
    )
}

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * A getter, so each use asks ApplicationProvider for the current application instead of
     * holding one context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun start(): Pair<SettingActivity, SettingBinding> {
        // Permissions are refused before setup, so anything the screen checks while it is being
        // built sees both of them off.
        grantWidgetPermissions(app, false)
        // setup() takes the activity through create, start, postCreate, resume and visible, so
        // binding is filled in when it is returned.
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        return activity to activity.binding
    }

    /** Rows ignore a second tap within 500 ms. */
    private fun tap(view: View) {
        // One second is well past the 500 ms window, so this tap is never swallowed as a repeat of
        // the previous one; the last test leaves this step out on purpose to land inside the
        // window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        // Runs work that the click posted to the main thread, such as showing a dialog or starting
        // an activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun maxBoostDialogShowsTheStoredLimitAndStoresTheChoice() {
        val (activity, binding) = start()
        // With nothing stored yet, the label ends with the max string.
        assertTrue(binding.tvMaxBoost.text.toString().endsWith(app.getString(R.string.max)))
        // A stored 30 is shown as 130%, which is 100 plus the stored extra.
        ApplicationGlobal.getInstance().preferences.putInt("max_boost", 30)
        activity.updateMaxBoostText()
        assertTrue(binding.tvMaxBoost.text.toString().endsWith("130%"))

        tap(binding.tvMaxBoost)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The stored 30 is checked at list position 2; choosing position 4 stores 50, which is
        // then shown as 150%.
        assertEquals(2, dialog.listView.checkedItemPosition)
        shadowOf(dialog).clickOnItem(4)
        assertEquals(50, activity.boostSettings.getBoostValue())
        assertTrue(binding.tvMaxBoost.text.toString().endsWith("150%"))
        // Picking an item also closes the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun floatingSwitchAsksForPermissionsThenStoresTheChoice() {
        val (activity, binding) = start()
        // Without permissions, the switch opens the permission dialog and the choice is not saved.
        tap(binding.switchFloating)
        assertTrue(activity.dialog!!.isShowing)

        grantWidgetPermissions(app)
        activity.dialog!!.dismiss()
        // The flag is reset to false, so a true read afterwards can only come from the switch's
        // change listener.
        ApplicationGlobal.getInstance().preferences.putBoolean("floating_widget_state", false)
        // Setting isChecked directly fires the checked-change listener without a click.
        binding.switchFloating.isChecked = true
        assertTrue(ApplicationGlobal.getInstance().preferences.getBoolean("floating_widget_state", false))
        // With both permissions granted, turning the switch on stores the choice and leaves the
        // dialog closed.
        assertFalse(activity.dialog!!.isShowing)
    }

    @Test
    fun appsListRowOpensTheListOnlyWithPermissions() {
        val (activity, binding) = start()
        tap(binding.tvExclude)
        assertTrue(activity.dialog!!.isShowing)
        // nextStartedActivity is null when nothing was started, so the refused tap started no
        // activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        grantWidgetPermissions(app)
        // After the grant, the same row starts AppsListActivity; tap's clock step keeps this
        // second tap out of the 500 ms window.
        tap(binding.tvExclude)
        assertEquals(AppsListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun permissionSheetSendsToEachSettingsPageAndRereadsTheStateOnReturn() {
        val (activity, binding) = start()
        tap(binding.tvExclude)
        // The sheet's button first asks for the overlay permission, with a package: data URI so
        // the settings page opens on this app.
        activity.dialog!!.binding.positiveButton.performClick()
        val overlay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.action)
        assertEquals("package:" + app.packageName, overlay.intent.dataString)

        // Once only the overlay permission is granted, the same button moves on to usage access
        // settings.
        ShadowSettings.setCanDrawOverlays(true)
        activity.dialog!!.binding.positiveButton.performClick()
        val usage = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.intent.action)

        grantWidgetPermissions(app)
        // The service flag is set so that the state reread after the return turns the switch on;
        // it is reset afterwards because later tests share it.
        SoundServiceState.isRunning = true
        // The result code is RESULT_CANCELED, so the switch ends up checked only if the screen
        // rereads the permissions whatever code comes back.
        shadowOf(activity).receiveResult(usage.intent, Activity.RESULT_CANCELED, null)
        assertTrue(binding.switchFloating.isChecked)
        SoundServiceState.isRunning = false
    }

    @Test
    fun shareAndLinkRowsSendTheirIntentsAndBackCloses() {
        val (activity, binding) = start()
        tap(binding.tvShare)
        // Sharing goes through a chooser that wraps an ACTION_SEND intent whose text ends with the
        // package name.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(app.packageName))

        // The policy and terms rows each start an intent that carries its link as data.
        tap(binding.tvPrivacy)
        assertEquals("https://app.example/privacy-policy", shadowOf(activity).nextStartedActivity.dataString)
        tap(binding.tvTerm)
        assertEquals("https://app.example/terms", shadowOf(activity).nextStartedActivity.dataString)

        // Unpaid: the remove-ads row shows, the consent row does not.
        assertEquals(View.VISIBLE, binding.tvRemoveAds.visibility)
        assertEquals(View.GONE, binding.tvPersonalizedAds.visibility)
        // The version label is the ph_version string followed by the version name.
        assertEquals(app.getString(R.string.ph_version) + " v8.1.1", binding.tvVersion.text.toString())

        // Back finishes the activity.
        tap(binding.btnBack)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSecondTapWithinHalfASecondIsIgnored() {
        val (activity, binding) = start()
        // tap moves the clock before it clicks; the plain performClick just after lands inside 500
        // ms, so no second activity starts.
        tap(binding.tvTerm)
        // Takes the first started intent out of the queue, so the next read can only show one
        // started by the second click.
        shadowOf(activity).nextStartedActivity
        binding.tvTerm.performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
