package runtime

import app.throwable.AndroidThrowableStrategy

/** The platform strategy in use. */
object Implementations {
    @JvmField
    val instance: PlatformImplementations = AndroidThrowableStrategy()
}
