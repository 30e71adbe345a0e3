package scopes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Map of ViewModel class names to their providers; as a factory it builds a ViewModel through the
 * provider under its class name.
 */
class ViewModelScope private constructor(private val providers: Map<String, Provider<*>>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        providers[modelClass.name]?.get() as T?
            ?: throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)

    companion object {
        /**
         * [entries] holds [size] pairs of key and provider, one after the other.
         */
        @JvmStatic
        fun create(size: Int, entries: Array<Any?>, unused: Any?): ViewModelScope =
            ViewModelScope((0 until size).associate { entries[2 * it] as String to entries[2 * it + 1] as Provider<*> })
    }
}
