/*
 * Room queries for two tables: playlists, and the songs added to each playlist, linked by
 * playListId. All of them are suspend functions, so callers run them from a coroutine.
 */
package evbetra.app.speakerlouder90.music_player.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PlaylistDAO {
    @Query("SELECT * FROM CreatePlayListModel")
    suspend fun getAll(): List<CreatePlaylistModel>

    @Query("SELECT name FROM CreatePlayListModel")
    suspend fun getPlaylistNames(): List<String>

    /**
     * Uses Room's default conflict strategy, which aborts with an exception on a duplicate key.
     */
    @Insert
    suspend fun insert(model: CreatePlaylistModel)

    /**
     * Delete and update find the row by the model's primary key.
     */
    @Delete
    suspend fun delete(model: CreatePlaylistModel)

    @Update
    suspend fun update(model: CreatePlaylistModel)

    @Query("DELETE FROM CreatePlayListModel WHERE id = :playlistId")
    suspend fun deletePlaylist(playlistId: Int)

    @Query("SELECT * FROM AddSongPlayListModel WHERE playListId = :playlistId")
    suspend fun getPlaylistSong(playlistId: Int): List<AddSongPlaylistModel>

    @Query("SELECT audioId FROM AddSongPlayListModel WHERE playListId = :playlistId")
    suspend fun getAllAudioId(playlistId: Int): List<Long>

    @Insert
    suspend fun addSongIntoPlaylist(model: AddSongPlaylistModel)

    @Query("DELETE FROM AddSongPlayListModel WHERE playListId = :playlistId")
    suspend fun deletePlaylistSongs(playlistId: Int)

    /**
     * Removes every row with both ids, so a song added twice is removed in one call.
     */
    @Query("DELETE FROM AddSongPlayListModel WHERE playListId = :playlistId AND audioId = :songId")
    suspend fun deletePlaylistSong(playlistId: Int, songId: Long)
}
