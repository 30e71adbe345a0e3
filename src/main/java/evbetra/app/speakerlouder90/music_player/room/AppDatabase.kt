/*
 * Exposes playlist storage as one shared object whose suspend calls forward to the DAO. setup must
 * run first, since every call goes through the lateinit DAO it assigns. The add and create calls
 * insert only when the audio id or playlist name is not already present, and return true only if
 * they inserted.
 */
package evbetra.app.speakerlouder90.music_player.room

import android.content.Context

object AppDatabase {
    /**
     * Reading it before setup throws UninitializedPropertyAccessException.
     */
    lateinit var playlistDao: PlaylistDAO

    fun setup(context: Context) {
        playlistDao = DatabaseClient(context).playlistDao()
    }

    suspend fun getAll(): ArrayList<CreatePlaylistModel> {
        return playlistDao.getAll() as ArrayList<CreatePlaylistModel>
    }

    suspend fun getPlaylistSong(playlistId: Int): List<AddSongPlaylistModel> {
        return playlistDao.getPlaylistSong(playlistId) as ArrayList<AddSongPlaylistModel>
    }

    suspend fun addSongIntoPlaylist(model: AddSongPlaylistModel):Boolean {
        var isAddedOrNot: Boolean = false
        if (model.audioId !in playlistDao.getAllAudioId(model.playListId)) {
            playlistDao.addSongIntoPlaylist(model)
             isAddedOrNot = true
        }
        return isAddedOrNot
    }

    suspend fun create(model: CreatePlaylistModel):Boolean {
        var isCreatedOrNot = false
        if (model.name !in playlistDao.getPlaylistNames()) {
            playlistDao.insert(model)
            isCreatedOrNot = true
        }
        return isCreatedOrNot
    }

    /**
     * Removes the playlist's song rows first, then the playlist row itself.
     */
    suspend fun deletePlaylistSongs(playlistId: Int) {
        playlistDao.deletePlaylistSongs(playlistId)
        playlistDao.deletePlaylist(playlistId)
    }

     suspend fun deleteSongFromPlaylist(playlistId: Int, songId: Long) {
        playlistDao.deletePlaylistSong(playlistId, songId)
    }

    suspend fun delete(model: CreatePlaylistModel) {
        playlistDao.delete(model)
    }
    suspend fun update(model: CreatePlaylistModel) {
        playlistDao.update(model)
    }
}
