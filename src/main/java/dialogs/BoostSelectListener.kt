package dialogs

import android.content.DialogInterface
import evbetra.app.speakerlouder90.activities.SettingActivity

/**
 * Max-boost choice: index 0..9 of the items is stored as 10..100 above 100 % (110 %..Max), then the
 * settings row is refreshed and the dialog closed.
 */
class BoostSelectListener(
    private val kind: Int,
    private val items: Array<String>,
    private val activity: SettingActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.logEvent("maxBoostSelected : ${items[which]}")
        activity.boostSettings.setBoostValue((which + 1) * 10)
        activity.updateMaxBoostText()
        dialog.dismiss()
    }
}
