/*
 * A generic base activity that inflates its view binding in onCreate and shares services taken
 * from the application singleton. It also forwards analytics events and ignores repeated taps that
 * come within 500 ms. Subclasses supply createBinding(). They must not touch binding before
 * onCreate has run, because binding is lateinit and is only set there.
 */
package app.ui2

import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import utils.AppSettings
import utils.PreferenceManager
import evbetra.app.speakerlouder90.ApplicationGlobal
import audio.BoostController
import audio.SystemVolume
import analytics.Analytics
import helpers.ToolbarHelper

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    companion object {
        /**
         * Forwards the event name to Analytics.logEvent.
         */
        fun logEvent(activity: BaseActivity<*>, event: String) {
            Analytics.logEvent(event)
        }
    }

    lateinit var binding: VB
    abstract fun createBinding(): VB

    /**
     * These fields are read once, when the activity object is constructed. The three lazy holders
     * are forced through .value at that point, so each service exists before onCreate runs.
     */
    val preferenceManager: PreferenceManager =
        ApplicationGlobal.getInstance().preferences
    val permissionHelper: AppSettings =
        ApplicationGlobal.getInstance().settingsLazy.value
    val volumeSettings: SystemVolume =
        ApplicationGlobal.getInstance().repositoryLazy.value
    val boostSettings: BoostController =
        ApplicationGlobal.getInstance().appsStoreLazy.value
    /**
     * These getters return the same instances as the fields above under other names, so both
     * spellings refer to one object.
     */
    val preferences: PreferenceManager get() = preferenceManager
    val settings: PreferenceManager get() = preferenceManager
    val systemVol: SystemVolume get() = volumeSettings

    fun logEvent(event: String) = logEvent(this, event)

    /** Time of this screen's last accepted click; 0 until the first one. */
    private var lastClickTime = 0L

    /**
     * True when at least 500 ms passed since the screen's last accepted click, which then becomes
     * this one, so a double tap acts once.
     */
    val validateClick: Boolean
        get() {
            val now = SystemClock.elapsedRealtime()
            // A rejected tap leaves the mark where it was. Taps at 1000, 1300 and 1600 ms give
            // true, false, true, because 1600 is 600 ms after 1000.
            if (lastClickTime != 0L && now - lastClickTime < 500) return false
            lastClickTime = now
            return true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating here and then passing binding.root to setContentView makes the binding's views
        // the screen's content.
        binding = createBinding()
        setContentView(binding.root)
    }

    /**
     * The helper is created on first access, not during construction.
     */
    val toolbarHelper by lazy {
        ToolbarHelper(this)
    }
}
