package media

import android.content.ContentUris
import android.net.Uri

object AlbumArtUtils {
    /**
     * The MediaStore album-art content URI of an album.
     */
    fun getAlbumArtUri(albumId: Long): Uri =
        ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId)
}
