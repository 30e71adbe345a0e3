package app.di

import android.content.Context
import appcontext.ContextModule
import scopes.ViewModelScope

/**
 * The object graph built on one DatabaseModule. [viewModelFactory] is the ViewModel factory the
 * edge screens' hosts hand their fragments.
 */
class DatabaseComponent(val module: DatabaseModule) {
    val viewModelFactory: ViewModelScope by lazy { ViewModelModule(module, SimpleModule()).getScope() }

    companion object {
        private var component: DatabaseComponent? = null

        /**
         * One database per application, so each screen's lists see the others' writes.
         */
        fun of(context: Context): DatabaseComponent {
            val application = context.applicationContext
            return component?.takeIf { it.module.contextModule.context === application }
                ?: DatabaseModule(ContextModule(application)).createComponent().also { component = it }
        }
    }
}
