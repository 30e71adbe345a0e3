/*
 * Sets up process-wide state when the app starts: lazily built preferences, settings, volume,
 * boost and equalizer objects, each reachable under two property names that share one lazy
 * instance. onCreate stores the instance in the companion, seeds the selected package list on
 * first run, sets up the database, forces dark mode, configures the premium helper and passes on
 * whether every listed permission is granted. Code that reads the companion's instance must run
 * after onCreate, because the lateinit property throws until it is set.
 */
package evbetra.app.speakerlouder90

import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import audio.BoostController
import audio.EqualizerController
import audio.SystemVolume
import app.di.BaseApplication
import com.zipoapps.premiumhelper.e_2
import evbetra.app.speakerlouder90.music_player.room.AppDatabase
import app.galvofen.PremiumHelperSetup
import utils.AppSettings
import utils.Permissions
import utils.PreferenceManager

class ApplicationGlobal : BaseApplication(), Configuration.Provider {
    private val preferencesLazy = lazy { PreferenceManager(this) }
    val settingsLazy = lazy(settingsFactory)
    val repositoryLazy = lazy { SystemVolume(this, settingsLazy.value) }
    /**
     * Both controllers read the preferences property, so building either one also builds the
     * preference manager first.
     */
    val appsStoreLazy = lazy { BoostController(preferences) }
    private val selectionStoreLazy = lazy { EqualizerController(preferences) }

    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .build()
    }

    /**
     * Each pair of properties below delegates to the same lazy, so both names return one shared
     * object that is created at most once.
     */
    val preferences by preferencesLazy
    val volumeRepository by repositoryLazy
    val appsStore by appsStoreLazy
    val selectionStore by selectionStoreLazy
    val settings by settingsLazy
    val permissionHelper by settingsLazy
    val systemVolume by repositoryLazy
    val eqHelper by appsStoreLazy
    val eqSettings by selectionStoreLazy

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Writes the default list of seven package names, this app's own among them, only when the
        // key has never been written.
        if (!preferences.sharedPreferences.contains("selected_packages")) {
            preferences.putList(
                "selected_packages",
                arrayListOf(
                    "com.google.android.youtube",
                    "com.whatsapp",
                    "com.skype.raider",
                    "us.zoom.videomeetings",
                    "com.netflix.mediaclient",
                    "com.spotify.music",
                    "evbetra.app.speakerlouder90"
                )
            )
        }

        AppDatabase.setup(this)

        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        PremiumHelperSetup.configure(this)

        // Stays true only if every entry in the permission list is granted; an empty list leaves
        // it true.
        var permissionTest = true
        for (perm in Permissions.permissionList)
            if (ContextCompat.checkSelfPermission(
                    this,
                    perm
                ) != PackageManager.PERMISSION_GRANTED
            ) permissionTest = false


        e_2.a_2.a().h.o(permissionTest, "intro_complete")
    }

    companion object {
        /**
         * Without the JvmName, the property getter would compile to getInstance() and clash with
         * the explicit function below; the private setter leaves onCreate as the only place that
         * assigns it.
         */
        @get:JvmName("instance")
        lateinit var instance: ApplicationGlobal
            private set
        fun getInstance(): ApplicationGlobal {
            return instance
        }

        /** Pushes the stored bass and virtualizer strengths to the effects again. */
        fun refreshBassAndVirtualizer() {
            // Reads the stored values from the boost controller and applies them through the
            // equalizer controller, so it needs onCreate to have set instance.
            instance.eqSettings.setBassStrength(instance.eqHelper.getBassValue())
            instance.eqSettings.setVirtualizerStrength(instance.eqHelper.getVirtualizerValue())
        }

        /**
         * Used by the settingsLazy initializer; as a companion value it is set when the class
         * loads, before any instance field initializers run.
         */
        private val settingsFactory: () -> AppSettings = {
            AppSettings()
        }

        init {
            // Runs Protect's initialization as soon as the class is loaded
            piemods.Protect.initDcc()
        }
    }

}
