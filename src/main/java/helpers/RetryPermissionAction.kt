package helpers

import utils.AppSettings

/** Runs the overlay-granted step of callback again, which checks usage access once more. */
class RetryPermissionAction(private val callback: AppSettings.PermissionCallback) : () -> Unit {
    override fun invoke() {
        callback.onResult(101, true)
    }
}
