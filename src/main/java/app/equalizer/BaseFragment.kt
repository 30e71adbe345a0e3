/*
 * Base fragment that gives every subclass the app-wide preference, permission, volume and
 * equalizer objects and routes permission results. Results arrive through onActivityResult, which
 * turns each request code into the current permission state and passes it to permissionCallback.
 * Depending on the code and result, the callback may restart the boost service, show a usage
 * access dialog or go on to the notification request. Code 104 skips the callback and goes to a
 * MusicFragment's own listener.
 */
package app.equalizer

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import audio.BoostController
import audio.EqualizerController
import audio.SystemVolume
import com.example.lightningedge.model.ThemeModel
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import utils.AppSettings
import helpers.BoostServiceHolder
import helpers.OpenSettingsAction
import helpers.PermissionDialog
import utils.PreferenceManager
import helpers.RetryPermissionAction
import analytics.Analytics
import theme.ThemePreferences

open class BaseFragment : Fragment() {

    /**
     * All five fields are read from ApplicationGlobal.instance when the fragment is constructed,
     * so every fragment shares the same objects.
     */
    val prefs: PreferenceManager = ApplicationGlobal.instance.preferences
    val permissionHelper: AppSettings = ApplicationGlobal.instance.permissionHelper
    val systemVolume : SystemVolume = ApplicationGlobal.instance.systemVolume
    val eqHelper: BoostController = ApplicationGlobal.instance.eqHelper
    val eqSettings: EqualizerController = ApplicationGlobal.instance.eqSettings

    /**
     * Lazy because requireContext throws until the fragment is attached, so the first access must
     * come after attach.
     */
    val themePreferences: ThemePreferences by lazy { ThemePreferences(requireContext()) }

    // Theme passed in the activity intent; the saved theme wins when both have the same id
    val selectedTheme: ThemeModel by lazy {
        val intent = requireActivity().intent
        val extras = intent.extras
        // API 33 and up use the typed getParcelable; older versions use the deprecated get with a
        // safe cast, so an extra of another type gives null.
        val themeFromIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras?.getParcelable("selectedTheme", ThemeModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras?.get("selectedTheme") as? ThemeModel
        }
        // A missing extra falls back to a default ThemeModel, which is still compared with the
        // saved theme by id.
        val model = themeFromIntent ?: ThemeModel()
        val savedTheme = themePreferences.getCurrentTheme()
        if (model.id == savedTheme.id) savedTheme else model
    }

    /**
     * Results for request code 104 go to this instance's permissionListener instead of
     * permissionCallback; only the music card asks with that code.
     */
    private val musicFragment by lazy<MusicFragment?> { this as? MusicFragment }

    protected fun logDebug(message: String) {
        log(message)
    }

    protected fun log(msg: String) {
        Analytics.log(msg)
    }

    /**
     * Handles codes 101 to 103 and passes itself to RetryPermissionAction and to the notification
     * request.
     */
    private val permissionCallback = object : AppSettings.PermissionCallback {
        override fun onResult(requestCode: Int, grantResult: Boolean) {
            log("onRequestPermissionsResult : requestCode = $requestCode : grantResult = $grantResult")
            val serviceHolder = BoostServiceHolder
            val eqManager = systemVolume

            when (requestCode) {
                // Code 101 is the overlay permission; when granted it also checks usage access and
                // then returns without asking for notifications.
                101 -> if (grantResult) {
                    val activity = requireActivity()
                    val message = getString(R.string.pm_usage_access)
                    val hasUsageAccess = permissionHelper.hasUsageAccess(activity)
                    if (!hasUsageAccess) {
                        val title = activity.getString(R.string.uses_access_permission)
                        // Without usage access, shows a dialog whose actions open settings or
                        // retry through this callback.
                        PermissionDialog.show(activity, title, message, OpenSettingsAction(activity), RetryPermissionAction(this))
                    }
                    if (hasUsageAccess) {
                        log("restartService")
                        // Stopping and then starting restarts the boost service with systemVolume
                        // once the permission is present.
                        serviceHolder.stopService(requireActivity())
                        serviceHolder.startService(requireActivity(), eqManager)
                    }
                    return
                }

                102 -> if (grantResult) {
                    log("restartService")
                    serviceHolder.stopService(requireActivity())
                    serviceHolder.startService(requireActivity(), eqManager)
                }

                103 -> {
                    if (!grantResult) {
                        // Counts notification denials; with no stored value, the first denial
                        // saves 1.
                        prefs.putInt("start_permission_count", prefs.getInt("start_permission_count", 0) + 1)
                    }
                    return
                }

                else -> return
            }

            // A denied overlay permission or any usage access result continues with the notification permission
            permissionHelper.requestPermission(requireActivity(), getString(R.string.pm_notification), 103, this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        log("onActivityResult : requestCode = $requestCode : resultCode = $resultCode : data = $data")

        // The state is read again instead of taken from resultCode; for example, 102 becomes true
        // whenever usage access is on now, whatever the settings screen returned.
        val granted = when (requestCode) {
            101 -> Settings.canDrawOverlays(requireActivity())
            102 -> permissionHelper.hasUsageAccess(requireActivity())
            103 -> permissionHelper.isNotificationAllowed(requireActivity())
            104 -> {
                // If this fragment is not a MusicFragment, or its listener is null, the result is
                // dropped.
                musicFragment?.permissionListener?.onResult(requestCode, permissionHelper.isNotificationAllowed(requireActivity()))
                return
            }
            else -> return
        }

        permissionCallback.onResult(requestCode, granted)
    }

    override fun onResume() {
        super.onResume()
        log("onResume Base fragment")
    }
}
