/*
 * Starts the boost sound job when the shared service state says it is not running, then moves the
 * boost seek bar to a preset position for the chosen level and pushes that position to the
 * equalizer and UI on the main thread.
 */
package evbetra.app.reloudly.fragments

import analytics.Analytics

import evbetra.app.speakerlouder90.services.SoundServiceState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.galvofen.PremiumHelperSetup

import helpers.BoostServiceHolder
import helpers.BoostServiceTask

suspend fun BoostFragmentNew.startBoost(level: Int) {
    if (!SoundServiceState.isRunning) {
        val activity = requireActivity()
        Analytics.logEvent("startSoundService")
        if (SoundServiceState.isRunning) {
            PremiumHelperSetup.trackEvent("volume_boost_started")
        }
        // Replace any running sound service job with a fresh one
        BoostServiceHolder.job?.cancel()
        BoostServiceHolder.job = null
        val soundServiceTask = BoostServiceTask(activity, systemVolume)
        // The job is kept in the shared holder so a later start can cancel it, and it runs on the
        // IO pool rather than the main thread.
        BoostServiceHolder.job = CoroutineScope(Dispatchers.IO).launch(block = soundServiceTask)
    }
    withContext(Dispatchers.Main) {
        delay(100)
        // Seek bar positions of the four boost levels
        when (level) {
            0 -> binding.seekBoostNew.setProgress(18)
            1 -> binding.seekBoostNew.setProgress(53)
            2 -> binding.seekBoostNew.setProgress(84)
            3 -> binding.seekBoostNew.setProgress(100)
        }
        // The level is read back from the seek bar, so level 2 applies 84, while a level outside 0
        // to 3 reapplies the current progress.
        eqHelper.setLevel(binding.seekBoostNew.getProgress())
        updateMusicBars()
        updateVolume()
    }
}
