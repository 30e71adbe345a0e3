/*
 * Builds an MD5 MessageDigest on demand and returns null when the runtime lacks MD5, after
 * reporting an IllegalStateException to the storage's error logger.
 */
package app.storage

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal class Md5Digester(private val storage: TemplateStorage) :
    () -> MessageDigest? {

    override operator fun invoke(): MessageDigest? {
        return try {
            // getInstance returns a new digest on each call, so callers do not share state.
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            storage.errorLogger.logError(
                IllegalStateException("Storage cannot work with templates!", e),
            )
            null
        }
    }
}
