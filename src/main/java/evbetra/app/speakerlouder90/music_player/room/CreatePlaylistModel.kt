package evbetra.app.speakerlouder90.music_player.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Name uniqueness is enforced by AppDatabase.create, not by this table.
 */
@Entity(tableName = "CreatePlayListModel")
data class CreatePlaylistModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var name: String,
    var created: Long,
    var updated: Long
) : Serializable
