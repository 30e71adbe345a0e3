package app.di

/**
 * A module whose scope maps class names to the providers that build them.
 */
abstract class ProviderModule {
    abstract fun getScope(): Any
}
