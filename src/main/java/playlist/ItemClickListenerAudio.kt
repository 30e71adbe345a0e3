package playlist

import android.widget.Toast
import evbetra.app.speakerlouder90.activities.SinglePlaylistActivity
import evbetra.app.speakerlouder90.music_player.room.AddSongPlaylistModel
import evbetra.app.speakerlouder90.music_player.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A tap in the "all songs" dialog of the playlist screen: adds that song to the open playlist
 * (unless it is there) and closes the dialog.
 */
class ItemClickListenerAudio(private val activity: SinglePlaylistActivity) : (Int) -> Unit {
    override fun invoke(pos: Int) {
        val song = activity.allSongs[pos]
        val model = AddSongPlaylistModel(
            playListId = activity.playlistId,
            audioId = song.id ?: 0L,
            path = song.path ?: "",
            created = System.currentTimeMillis(),
            updated = System.currentTimeMillis()
        )
        CoroutineScope(Dispatchers.IO).launch {
            val added = AppDatabase.addSongIntoPlaylist(model)
            withContext(Dispatchers.Main) {
                if (added) {
                    activity.playlistSongs.add(song)
                    activity.adapter.songs = activity.playlistSongs
                    activity.adapter.notifyDataSetChanged()
                    activity.binding.txtNoSong.text = ""
                    Toast.makeText(activity, "This song add into playlist", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, "This song already added in this playlist", Toast.LENGTH_SHORT).show()
                }
                activity.dialog?.dismiss()
            }
        }
    }
}
