package callbacks

/**
 * App-wide actions that a screen sets for itself when it is shown.
 */
object GlobalCallbacks {
    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null
}
