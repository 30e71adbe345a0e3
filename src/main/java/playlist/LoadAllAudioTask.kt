package playlist

import evbetra.app.speakerlouder90.activities.SinglePlaylistActivity
import helpers.AudioHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the device's songs for the "all songs" dialog of the playlist screen.
 */
class LoadAllAudioTask(private val activity: SinglePlaylistActivity) {
    suspend fun run() {
        val songs = AudioHelper.fetchAudioFilesFromMediaStore(activity, false)
        withContext(Dispatchers.Main) {
            activity.allSongs = songs
            activity.allSongsAdapter?.items = songs
            activity.allSongsAdapter?.notifyDataSetChanged()
        }
    }
}
