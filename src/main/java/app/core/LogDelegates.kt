/*
 * Registers a log printer with LoggerRegistry each time an instance is created.
 */
package app.core

import logging.LoggerRegistry

class LogDelegates {

    init {
        LoggerRegistry.register(PlatformHelpers.logPrinter(null))
    }
}
