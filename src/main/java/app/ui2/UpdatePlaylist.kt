/*
 * The database delete runs on the caller's dispatcher. The list, the adapter and the empty-state
 * text change only afterwards, on the main thread.
 */
package app.ui2

import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.SinglePlaylistActivity
import evbetra.app.speakerlouder90.music_player.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the song at position from the open playlist, then drops its row and closes the dialog.
 */
suspend fun updatePlaylist(activity: SinglePlaylistActivity, position: Int) {
    // position must be a valid index into playlistSongs, or this throws before anything is
    // deleted.
    val song = activity.playlistSongs[position]
    // A song without an id is deleted under id 0.
    AppDatabase.deleteSongFromPlaylist(activity.playlistId, song.id ?: 0L)
    withContext(Dispatchers.Main) {
        // The song is removed by object, not by index.
        activity.playlistSongs.remove(song)
        activity.adapter.songs = activity.playlistSongs
        activity.adapter.notifyDataSetChanged()
        if (activity.playlistSongs.isEmpty()) {
            activity.binding.txtNoSong.text = activity.resources.getString(R.string.no_songs)
        }
        activity.dialog?.dismiss()
    }
}
