/*
 * Adds a suppressed exception natively when the SDK level is unknown or at least 19, and otherwise
 * defers to the base implementation. The SDK level is read once, through reflection.
 */
package app.throwable

import runtime.PlatformImplementations

open class AndroidThrowableStrategy : PlatformImplementations() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    internal object SdkVersion {
        /**
         * A reflection failure, a non-Int field or a value of 0 or less all yield null, which
         * addSuppressed treats like a new runtime. For example, 18 goes to super, while 19 or null
         * calls Throwable.addSuppressed.
         */
        val sdkInt: Int? = run {
            try {
                val buildVersionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = buildVersionClass.getField("SDK_INT")
                sdkIntField[null] as? Int
            } catch (t: Throwable) {
                null
            }.takeIf { it != null && it > 0 }
        }
    }
}
