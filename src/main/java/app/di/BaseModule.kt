package app.di

import scopes.Scope

/**
 * A module of the edge-lighting object graph: its scope, its set-up and the component it builds.
 */
abstract class BaseModule {
    abstract fun getScope(): Scope
    abstract fun initialize()
    abstract fun createComponent(): Any
}
