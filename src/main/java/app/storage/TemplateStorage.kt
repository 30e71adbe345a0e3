package app.storage

/** Holder of the ad template cache; Md5Digester reports through its error logger. */
internal class TemplateStorage(val errorLogger: ErrorLogger) {

    fun interface ErrorLogger {
        fun logError(error: Throwable)
    }
}
