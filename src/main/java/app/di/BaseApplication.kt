package app.di

import android.app.Application

/**
 * The application base that the app's Application extends.
 */
open class BaseApplication : Application()
