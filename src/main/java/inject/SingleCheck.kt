package inject

import javax.inject.Provider

/**
 * Calls the wrapped provider once and hands out that same instance afterwards.
 */
class SingleCheck<T>(private var provider: Provider<T>?) : Provider<T> {
    private var instance: T? = null

    @Synchronized
    override fun get(): T {
        provider?.let {
            instance = it.get()
            provider = null
        }
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }
}
