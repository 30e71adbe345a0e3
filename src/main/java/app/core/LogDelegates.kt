package app.core

import com.google.gson.internal.c_2

import logging.LoggerRegistry

class LogDelegates {

    init {
        // This runs once per instance, so every new LogDelegates calls register again.
        LoggerRegistry.register(c_2.b(null))
    }
}
