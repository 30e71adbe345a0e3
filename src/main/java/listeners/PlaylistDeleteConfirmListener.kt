package listeners

import android.view.View
import evbetra.app.reloudly.fragments.AudioPlayerFragmentNew
import evbetra.app.speakerlouder90.music_player.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * OK of the delete-playlist dialog: deletes the playlist at position with its songs, shows the
 * remaining playlists and closes the dialog. mode is kept as the caller passes it.
 */
class PlaylistDeleteConfirmListener(
    private val position: Int,
    private val mode: Int,
    private val fragment: AudioPlayerFragmentNew
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val playlist = fragment.playlists?.getOrNull(position) ?: return
        CoroutineScope(Dispatchers.IO).launch {
            AppDatabase.deletePlaylistSongs(playlist.id)
            val playlists = AppDatabase.getAll()
            withContext(Dispatchers.Main) {
                fragment.playlists = playlists
                fragment.allPlaylistAdapter.playlists = playlists
                fragment.allPlaylistAdapter.notifyDataSetChanged()
                fragment.dialog?.dismiss()
            }
        }
    }
}
