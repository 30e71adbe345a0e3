/*
 * Robolectric tests cover playlists kept in the Room store behind AppDatabase. They create, list,
 * open and delete playlists on the home page, add songs from a song's more sheet, use the
 * single-playlist screen, and open a store file marked as version 5. setUp installs the device
 * songs, grants the media and notification permissions, and calls clearPlaylists, because the
 * store persists across tests. Helpers read and write the store directly with runBlocking, so
 * assertions check stored rows as well as screens. Screen actions do their store work in the
 * background, so tests wait on adapter counts or toasts through waitUntil before asserting.
 */
package evbetra.app.speakerlouder90.music

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.reloudly.fragments.AudioPlayerFragmentNew
import evbetra.app.reloudly.fragments.MusicFragmentNew
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.CurrentMusicPlayerActivity
import evbetra.app.speakerlouder90.activities.SinglePlaylistActivity
import evbetra.app.speakerlouder90.music_player.PlayerService
import evbetra.app.speakerlouder90.music_player.room.AddSongPlaylistModel
import evbetra.app.speakerlouder90.music_player.room.AppDatabase
import evbetra.app.speakerlouder90.music_player.room.CreatePlaylistModel
import evbetra.app.speakerlouder90.music_player.room.DatabaseClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import playlist.sheet.PlaylistBottomSheet
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PlaylistTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        installSongs()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        clearPlaylists()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Reads the names straight from the store, not from the screen.
     */
    private fun names() = runBlocking { AppDatabase.getAll().map { it.name } }
    private fun songIds(id: Int) = runBlocking { AppDatabase.getPlaylistSong(id).map { it.audioId } }
    /**
     * Finds the new id by name, so a name must be unique within a test; single() throws on zero or
     * several matches.
     */
    private fun newPlaylist(name: String, vararg songs: Song): Int = runBlocking {
        AppDatabase.create(CreatePlaylistModel(name = name, created = 0, updated = 0))
        val id = AppDatabase.getAll().single { it.name == name }.id
        // Each song row stores the playlist id, the song's audio id and its path.
        for (s in songs) AppDatabase.addSongIntoPlaylist(AddSongPlaylistModel(playListId = id, audioId = s.id, path = s.path, created = 0, updated = 0))
        id
    }

    /** The songs-and-playlists page of the home screen, loaded. */
    private fun openPage(
        controller: ActivityController<NewHomeActivity> = Robolectric.buildActivity(NewHomeActivity::class.java).setup()
    ): Pair<NewHomeActivity, AudioPlayerFragmentNew> {
        // Taking a controller lets a caller keep it, for example to recreate the same activity
        // later.
        val home = controller.get()
        home.binding.btnPageMusic.performClick()
        idle()
        val page = songsPage(home)
        val songs = home.findViewById<RecyclerView>(R.id.recyclerAudioPlayer)
        // The page is ready once all song rows are laid out and its playlists field is no longer
        // null.
        waitUntil("page") { songs.childCount == SONGS.size && page.playlists != null }
        idle()
        return home to page
    }

    /** The songs-and-playlists list, held by the music card of the home. */
    private fun songsPage(home: NewHomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<MusicFragmentNew>().single()
        .childFragmentManager.fragments.filterIsInstance<AudioPlayerFragmentNew>().single()

    /**
     * Row i among the laid-out children of the playlist list.
     */
    private fun AudioPlayerFragmentNew.playlistRow(i: Int) = requireView().findViewById<RecyclerView>(R.id.recyclerPlayList).getChildAt(i)
    /**
     * Finds a view by id inside the dialog's layout and clicks it.
     */
    private fun AlertDialog.click(id: Int) = findViewById<android.view.View>(id).performClick()

    @Test
    fun createPlaylistRefusesAnEmptyOrTakenName() {
        val (_, page) = openPage()
        page.requireView().findViewById<TextView>(R.id.txtCreatePlaylist).performClick()
        val dialog = page.dialog!!
        // An empty name shows the fill_Playlist_name toast and stores nothing.
        dialog.click(R.id.btnSave)
        assertEquals(app.getString(R.string.fill_Playlist_name), toast())
        assertTrue(names().isEmpty())

        // Surrounding spaces are trimmed: " Road " is stored as "Road".
        dialog.findViewById<EditText>(R.id.edtCreatePlaylist).setText(" Road ")
        dialog.click(R.id.btnSave)
        // Store work runs in the background, so the test waits for the adapter to hold the new
        // row.
        waitUntil("created") { page.allPlaylistAdapter.itemCount == 1 }
        assertEquals(listOf("Road"), names())
        assertFalse(dialog.isShowing)
        idle()
        assertEquals("Road", page.playlistRow(0).findViewById<TextView>(R.id.txtPlaylistName).text.toString())

        page.requireView().findViewById<TextView>(R.id.txtCreatePlaylist).performClick()
        val again = page.dialog!!
        // Saving the same name again is refused with a toast, and the store still holds one row.
        again.findViewById<EditText>(R.id.edtCreatePlaylist).setText("Road")
        again.click(R.id.btnSave)
        waitUntil("refused") { toast() == "This playlist name already exists" }
        assertEquals(listOf("Road"), names())
        // Cancel closes the dialog without saving.
        again.click(R.id.btnCancel)
        assertFalse(again.isShowing)
    }

    @Test
    fun playlistsAreListedOpenedAndDeletedAfterTheConfirmDialog() {
        val id = newPlaylist("Gym", SONGS[0])
        val (home, page) = openPage()
        val row = page.playlistRow(0)
        assertEquals("Gym", row.findViewById<TextView>(R.id.txtPlaylistName).text.toString())

        row.performClick()
        val open = shadowOf(home).nextStartedActivity
        assertEquals(SinglePlaylistActivity::class.java.name, open.component!!.className)
        // The single_playlist_POSITION extra carries the store id that newPlaylist returned.
        assertEquals(id, open.getIntExtra("single_playlist_POSITION", -1))

        row.findViewById<android.view.View>(R.id.imgDelete).performClick()
        // Cancel closes the confirm dialog, and the playlist stays stored.
        page.dialog!!.click(R.id.btnCancel)
        assertFalse(page.dialog!!.isShowing)
        assertEquals(listOf("Gym"), names())

        row.findViewById<android.view.View>(R.id.imgDelete).performClick()
        val confirm = page.dialog!!
        // OK deletes the playlist along with its song rows.
        confirm.click(R.id.btnOk)
        waitUntil("deleted") { page.allPlaylistAdapter.itemCount == 0 }
        assertTrue(names().isEmpty())
        assertTrue(songIds(id).isEmpty())
        assertFalse(confirm.isShowing)
    }

    @Test
    fun songGoesIntoAPlaylistFromItsMoreSheetOnce() {
        val (_, empty) = openPage()
        // With no playlist yet, the more button shows a toast instead of opening the sheet.
        empty.requireView().findViewById<RecyclerView>(R.id.recyclerAudioPlayer).getChildAt(1)
            .findViewById<android.view.View>(R.id.imgMore).performClick()
        assertEquals("Create playlist first", toast())

        val id = newPlaylist("Gym")
        // A fresh page is opened so that its load includes the playlist just created.
        val (home, page) = openPage()
        val more = page.requireView().findViewById<RecyclerView>(R.id.recyclerAudioPlayer).getChildAt(1).findViewById<android.view.View>(R.id.imgMore)
        fun tapPlaylistInSheet(): DialogFragment {
            more.performClick()
            idle()
            // The sheet is a DialogFragment added under the tag "class".
            val sheet = home.supportFragmentManager.findFragmentByTag("class") as DialogFragment
            val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerPlayList)
            waitUntil("sheet rows") { rows.childCount == 1 }
            rows.getChildAt(0).performClick()
            return sheet
        }
        // The first pick adds Noon; the second is refused with a toast, and the store keeps a
        // single id.
        repeat(2) {
            tapPlaylistInSheet()
            waitUntil("sheet closed") { home.supportFragmentManager.findFragmentByTag("class") == null }
        }
        assertEquals("This song already added in this playlist", toast())
        assertEquals(listOf(SONGS[1].id), songIds(id))

        // The sheet closed before the insert ends still tells the result
        val toasts = ShadowToast.shownToastCount()
        tapPlaylistInSheet().dismiss()
        // Removes the dismissed sheet at once instead of on a later looper pass.
        home.supportFragmentManager.executePendingTransactions()
        // The toast count is checked because the latest toast text already reads the same message
        // from before.
        waitUntil("toast") { ShadowToast.shownToastCount() == toasts + 1 }
        assertEquals("This song already added in this playlist", toast())
    }

    @Test
    fun recreatedScreenBringsBackOneSongsListAndTheOpenSheet() {
        newPlaylist("Gym")
        // The controller is kept so the same activity can be recreated.
        val controller = Robolectric.buildActivity(NewHomeActivity::class.java).setup()
        val (_, page) = openPage(controller)
        page.requireView().findViewById<RecyclerView>(R.id.recyclerAudioPlayer).getChildAt(1)
            .findViewById<android.view.View>(R.id.imgMore).performClick()
        idle()

        // recreate tears the activity down and builds it again, with fragments restored from saved
        // state.
        controller.recreate()
        idle()
        val home = controller.get()
        // songsPage throws unless exactly one MusicFragmentNew holding exactly one
        // AudioPlayerFragmentNew was restored.
        songsPage(home)
        // The songs page must be restored only in the child manager, never at the top level.
        assertTrue(home.supportFragmentManager.fragments.none { it is AudioPlayerFragmentNew })
        assertTrue(home.supportFragmentManager.findFragmentByTag("class") is PlaylistBottomSheet)
    }

    @Test
    fun playlistsKeptInTheVersion5StoreOpenAfterAnUpdate() {
        // The app's store is built once per process: close it, so the next setup opens the file again
        val instance = DatabaseClient::class.java.getDeclaredField("instance").apply { isAccessible = true }
        fun closeStore() {
            (instance.get(null) as DatabaseClient).close()
            instance.set(null, null)
        }
        closeStore()
        // Opens the store and writes one playlist with one song.
        AppDatabase.setup(app)
        val id = newPlaylist("Old", SONGS[0])
        closeStore()
        // Sets the file's user_version to 5, so the next setup opens it as a version 5 store; the
        // asserts then check that the playlist and its song are still there.
        SQLiteDatabase.openDatabase(app.getDatabasePath("playlist.db").path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 5 }

        AppDatabase.setup(app)
        assertEquals(listOf("Old"), names())
        assertEquals(listOf(SONGS[0].id), songIds(id))
    }

    @Test
    fun playlistScreenShowsPlaysRemovesAndAddsSongs() {
        val empty = Robolectric.buildActivity(SinglePlaylistActivity::class.java,
            Intent(app, SinglePlaylistActivity::class.java).putExtra("single_playlist_POSITION", newPlaylist("Empty"))).setup().get()
        // A playlist with no songs shows the no_songs text.
        waitUntil("no songs") { empty.binding.txtNoSong.text.toString() == app.getString(R.string.no_songs) }

        // Night is added before Morning, yet the first row on screen is Morning.
        val id = newPlaylist("Gym", SONGS[2], SONGS[0])
        val screen = Robolectric.buildActivity(SinglePlaylistActivity::class.java,
            Intent(app, SinglePlaylistActivity::class.java).putExtra("single_playlist_POSITION", id)).setup().get()
        val list = screen.binding.recyclerAudioPlayer
        waitUntil("songs") { list.childCount == 2 }
        assertEquals("Morning", list.getChildAt(0).findViewById<TextView>(R.id.txtSongTitle).text.toString())

        list.getChildAt(1).performClick()
        val play = shadowOf(screen).nextStartedActivity
        assertEquals(CurrentMusicPlayerActivity::class.java.name, play.component!!.className)
        // Tapping row 1 opens the player at position 1 and fills PlayerService.audioList in the
        // order shown, Morning then Night.
        assertEquals("1", play.getStringExtra("clickPosition"))
        assertEquals(listOf("Morning", "Night"), PlayerService.audioList.map { it.title })

        list.getChildAt(0).findViewById<android.view.View>(R.id.imgDelete).performClick()
        // Confirming the delete on row 0, Morning, leaves only Night's id stored.
        screen.dialog!!.click(R.id.btnOk)
        waitUntil("removed") { list.adapter!!.itemCount == 1 }
        assertEquals(listOf(SONGS[2].id), songIds(id))

        // The add button opens a dialog listing all the device songs; tapping row 1, Noon, adds it
        // to the playlist.
        screen.binding.fabAddMusic.performClick()
        val all = screen.dialog!!.findViewById<RecyclerView>(R.id.recyclerAllAudio)
        waitUntil("all songs") { all.childCount == SONGS.size }
        all.getChildAt(1).performClick()
        waitUntil("added") { list.adapter!!.itemCount == 2 }
        assertEquals(setOf(SONGS[2].id, SONGS[1].id), songIds(id).toSet())

        // Back finishes the activity.
        screen.binding.btnBack.performClick()
        assertTrue(screen.isFinishing)
    }
}
