/*
 * Bottom sheet that asks for a single permission. onCreate inflates the binding, gives the two
 * buttons their dispatchers, and fills in the title and message by mode: notification permission,
 * or else overlay first and then usage access. callback and notificationMode are fixed at
 * construction. The binding exists only after onCreate, and the overlay/usage method returns early
 * before then, while the notification method has no such guard and needs onCreate to have run.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import utils.AppSettings
import binding.DialogOverlayPermissionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import app.listener.ClickDispatcher
import app.listener.ViewClickHandler

class PermissionBottomSheet : BottomSheetDialog {

    lateinit var binding : DialogOverlayPermissionBinding

    val callback: (Int) -> Unit
    val notificationMode: Boolean

    constructor(
        callback: (Int) -> Unit,
        notificationMode: Boolean,
        context: Context
    ) : super(
        context,
        R.style.BottomSheetShapeAppearance
    ) {
        this.callback = callback
        this.notificationMode = notificationMode
    }

    fun showNotificationPermission(){

        val appSettings: AppSettings = ApplicationGlobal.getInstance().settings
        // The texts change only when the permission is missing; otherwise the layout's own texts
        // remain.
        if (!appSettings.hasNotificationPermission(context)) {
            binding.titleText.text = context.getString(R.string.notification_permission)
            binding.messageText.text = context.getString(R.string.pm_notification)
        }
    }

    fun showOverlayOrUsagePermission(){

        if (!::binding.isInitialized) {
            return
        }
        // Overlay comes first: usage access is checked only once overlay drawing is allowed, and
        // when both are granted no text changes.
        if (!Settings.canDrawOverlays(context)) {
            binding.titleText.text = context.getString(R.string.window_over_others)
            binding.messageText.text = context.getString(R.string.pm_overlay)
            return
        }
        // Usage access is checked through a new AppSettings, not the global settings used on the
        // notification path.
        val appSettings = AppSettings()
        if (appSettings.hasUsageAccessPermission(binding.root.context)) {
            return
        }
        binding.titleText.text = context.getString(R.string.uses_access_permission)
        binding.messageText.text = context.getString(R.string.pm_usage_access)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogOverlayPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.negativeButton.setOnClickListener(
            ClickDispatcher(
                this,
                7
            )
        )
        binding.positiveButton.setOnClickListener(
            ViewClickHandler(
                this,
                6
            )
        )

        // Runs after setContentView, so the binding is ready; a false notificationMode selects the
        // overlay/usage path.
        if (notificationMode) {
            showNotificationPermission()
        } else {
            showOverlayOrUsagePermission()
        }

    }
}
