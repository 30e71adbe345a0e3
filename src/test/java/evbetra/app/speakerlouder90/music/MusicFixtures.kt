/*
 * Shared fixtures give the music tests a fixed device library of three songs. installSongs
 * registers FakeMediaProvider under the MediaStore authority, so every audio query returns one row
 * per entry in SONGS. It also registers each song's path with ShadowMediaPlayer, so a player can
 * prepare the song with its listed duration. clearPlaylists works on the Room store, which
 * persists between tests, and waitUntil polls a condition while moving the main looper and letting
 * background threads run.
 */
package evbetra.app.speakerlouder90.music

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import evbetra.app.speakerlouder90.music_player.room.AppDatabase
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** One MediaStore audio row of the test device. */
data class Song(val id: Long, val title: String, val artist: String, val durationMs: Long, val albumId: Long) {
    /**
     * The path is built from the title, so the provider's DATA column and the media-player
     * registration name the same file.
     */
    val path get() = "/storage/emulated/0/Music/$title.mp3"
}

val SONGS = listOf(
    Song(11, "Morning", "Ana", 185_000, 5),
    Song(12, "Noon", "Ben", 61_000, 6),
    Song(13, "Night", "Cy", 3_725_000, 7)
)

/** The device's media provider, answering the audio table with [SONGS]. */
class FakeMediaProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // When no projection is given, only _ID is returned.
        val columns = projection ?: arrayOf(MediaStore.Audio.Media._ID)
        val cursor = MatrixCursor(columns)
        // Every query returns all three songs whatever the uri, selection or sort, and any column
        // not matched below gets null.
        for (s in SONGS) cursor.addRow(columns.map { c ->
            when (c) {
                MediaStore.Audio.Media._ID -> s.id
                // Size and date added are the same constants on every row.
                MediaStore.Audio.Media.SIZE -> 1000L
                MediaStore.Audio.Media.DATA -> s.path
                MediaStore.Audio.Media.DATE_ADDED -> 1L
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME -> s.title
                MediaStore.Audio.Media.ALBUM -> "Album"
                MediaStore.Audio.Media.ARTIST -> s.artist
                MediaStore.Audio.Media.DURATION -> s.durationMs
                MediaStore.Audio.Media.ALBUM_ID -> s.albumId
                else -> null
            }
        }.toTypedArray())
        return cursor
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** Puts the songs on the test device: MediaStore rows and playable files for the media player. */
fun installSongs() {
    // Registers the provider under MediaStore.AUTHORITY, so the test content resolver sends
    // MediaStore queries to it.
    Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
    for (s in SONGS) {
        // The shadow player can prepare only data sources that have MediaInfo; the second argument
        // is a preparation delay of 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s.path), ShadowMediaPlayer.MediaInfo(s.durationMs.toInt(), 0))
    }
}

/** Starts each test with no playlists (the Room store outlives a single test). */
fun clearPlaylists() = runBlocking {
    // Calls deletePlaylistSongs for each stored playlist's id; runBlocking lets these store calls
    // run from plain test code.
    for (p in AppDatabase.getAll()) AppDatabase.deletePlaylistSongs(p.id)
}

/** Lets background coroutines (IO, Room) finish and their main-thread parts run. */
fun waitUntil(what: String = "condition", condition: () -> Boolean) {
    // Up to 200 rounds of 20 ms looper time plus a 10 ms real sleep, which is about 4 s of shadow
    // time and at least 2 s of wall time before giving up.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    // The message names what was awaited, so a timeout shows which step hung.
    throw AssertionError("timed out waiting for $what")
}
