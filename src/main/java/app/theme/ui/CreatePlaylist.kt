package app.theme.ui

import android.widget.Toast
import evbetra.app.reloudly.fragments.AudioPlayerFragmentNew
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.music_player.room.AppDatabase
import evbetra.app.speakerlouder90.music_player.room.CreatePlaylistModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the playlist unless one has that name already. A new playlist shows in the fragment's
 * playlist row and closes the dialog; a taken name only shows a toast.
 */
suspend fun createPlaylist(model: CreatePlaylistModel, fragment: AudioPlayerFragmentNew) {
    val created = AppDatabase.create(model)
    val playlists = AppDatabase.getAll()
    withContext(Dispatchers.Main) {
        val context = ApplicationGlobal.getInstance().applicationContext
        if (created) {
            fragment.playlists = playlists
            fragment.allPlaylistAdapter.playlists = playlists
            fragment.allPlaylistAdapter.notifyDataSetChanged()
            fragment.dialog?.dismiss()
            Toast.makeText(context, "Playlist created", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "This playlist name already exists", Toast.LENGTH_SHORT).show()
        }
    }
}
