package evbetra.app.reloudly.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads and applies the presets on the main thread, since loadEqSounds touches views. */
suspend fun loadEqSoundsOnMain(fragment: EqFragmentNew) {
    withContext(Dispatchers.Main) {
        fragment.loadEqSounds()
    }
}
