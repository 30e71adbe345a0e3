package helpers

import android.content.Context
import android.provider.MediaStore
import evbetra.app.speakerlouder90.models.AudioDetailsModel

object AudioHelper {
    /**
     * Reads the device's audio files from MediaStore, in the provider's order. Callers pass true
     * (the songs list) or false (player and playlist screens); both get the same rows in the same
     * order, so a position taken from one list indexes the other. Returns an empty list when the
     * provider gives no cursor.
     */
    fun fetchAudioFilesFromMediaStore(context: Context, fromSongsList: Boolean): ArrayList<AudioDetailsModel> {
        val list = ArrayList<AudioDetailsModel>()
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ALBUM_ID
        )
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                list.add(
                    AudioDetailsModel(
                        id = cursor.getLong(0),
                        size = cursor.getLong(1),
                        path = cursor.getString(2),
                        dateCreated = cursor.getLong(3),
                        title = cursor.getString(4),
                        displayName = cursor.getString(5),
                        album = cursor.getString(6),
                        artist = cursor.getString(7),
                        duration = cursor.getLong(8),
                        albumId = cursor.getLong(9)
                    )
                )
            }
        }
        return list
    }
}
