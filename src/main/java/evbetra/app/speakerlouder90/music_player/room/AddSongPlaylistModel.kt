/*
 * Room entity rows that tie an audio id and its path to a playlist id.
 */
package evbetra.app.speakerlouder90.music_player.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AddSongPlayListModel")
data class AddSongPlaylistModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var playListId: Int,
    var audioId: Long,
    var path: String,
    var created: Long,
    var updated: Long
)
