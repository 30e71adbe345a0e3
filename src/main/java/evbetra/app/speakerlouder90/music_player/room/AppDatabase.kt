package evbetra.app.speakerlouder90.music_player.room

import android.content.Context

object AppDatabase {
    /**
     * Must be set via setup before any other call; lateinit throws otherwise.
     */
    lateinit var taskDAO: PlaylistDAO

    fun setup(context: Context) {
        taskDAO = DatabaseClient(context).playlistDao()
    }

    suspend fun getAll(): ArrayList<CreatePlaylistModel> {
        return taskDAO.getAll() as ArrayList<CreatePlaylistModel>
    }

    suspend fun getPlaylistSong(playlistId: Int): List<AddSongPlaylistModel> {
        return taskDAO.getPlaylistSong(playlistId) as ArrayList<AddSongPlaylistModel>
    }

    /**
     * Skips the insert and returns false if audioId is already in this playlist.
     */
    suspend fun addSongIntoPlaylist(model: AddSongPlaylistModel):Boolean {
        var isAddedOrNot: Boolean = false
        if (model.audioId !in taskDAO.getAllAudioId(model.playListId)) {
            taskDAO.addSongIntoPlaylist(model)
             isAddedOrNot = true
        }
        return isAddedOrNot
    }

    suspend fun create(model: CreatePlaylistModel):Boolean {
        var isCreatedOrNot = false
        // Exact-match duplicate names are rejected with false.
        if (model.name !in taskDAO.getPlaylistNames()) {
            taskDAO.insert(model)
            isCreatedOrNot = true
        }
        return isCreatedOrNot
    }

    suspend fun deletePlaylistSongs(playlistId: Int) {
        // Songs go first, so none outlive their playlist row.
        taskDAO.deletePlaylistSongs(playlistId)
        taskDAO.deletePlaylist(playlistId)
    }

     suspend fun deleteSongFromPlaylist(playlistId: Int, songId: Long) {
        taskDAO.deletePlaylistSong(playlistId, songId)
    }

    suspend fun delete(model: CreatePlaylistModel) {
        taskDAO.delete(model)
    }
    suspend fun update(model: CreatePlaylistModel) {
        taskDAO.update(model)
    }
}
