/*
 * Builds a bottom sheet that lists playlists and, on a tap, stores the given audio in the tapped
 * playlist. onCreateView checks that the two required child views are present, builds the binding,
 * attaches the picker adapter and fills it. If either view is absent it throws instead of
 * returning a view. A tap runs the database insert in an IO coroutine, shows a toast on the main
 * thread chosen by the boolean result, then dismisses the sheet.
 */
package playlist.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2

import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.AudioDetailsModel
import evbetra.app.speakerlouder90.music_player.room.AddSongPlaylistModel
import evbetra.app.speakerlouder90.music_player.room.AppDatabase
import evbetra.app.speakerlouder90.music_player.room.CreatePlaylistModel

import app.adapters.PlaylistPickerAdapter

import binding.DialogBottomSheetMusicBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds audio to whichever entry of playlists the user taps, then closes the sheet. The defaults
 * give the no-argument constructor that the system uses to recreate a shown sheet, which then
 * lists nothing.
 */
class PlaylistBottomSheet(
    private val playlists: ArrayList<CreatePlaylistModel> = arrayListOf(),
    private val audio: AudioDetailsModel = AudioDetailsModel()
) : BottomSheetDialogFragment() {

    private lateinit var binding: DialogBottomSheetMusicBinding

    /**
     * Assigned only in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PlaylistPickerAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_bottom_sheet_music, container, false)
        // id of the child view that could not be found, reported below
        var missingId = R.id.recyclerPlayList
        val recyclerPlayList = n_2.y(R.id.recyclerPlayList, view) as RecyclerView?
        if (recyclerPlayList != null) {
            // Moves on to the second view only once the first is non-null; if the recycler is
            // present but the text view is null, the error below names txtAddToPlaylist.
            missingId = R.id.txtAddToPlaylist
            val txtAddToPlaylist = n_2.y(R.id.txtAddToPlaylist, view) as MaterialTextView?
            if (txtAddToPlaylist != null) {
                binding = DialogBottomSheetMusicBinding(view as ConstraintLayout, recyclerPlayList, txtAddToPlaylist, 1)

                adapter = PlaylistPickerAdapter()
                binding.recyclerPlayList.adapter = adapter

                // The listener receives a row index into playlists. A null audio id becomes 0L and
                // a null path becomes an empty string.
                adapter.clickListener = {
                    val addSongPlaylistModel = AddSongPlaylistModel(
                        playListId = playlists[it].id,
                        audioId = audio.id ?: 0L,
                        path = audio.path ?: "",
                        created = System.currentTimeMillis(),
                        updated = System.currentTimeMillis(),
                    )
                    // Taken while the sheet is attached, so the toasts still show if it is closed
                    // before the insert ends.
                    val context = requireContext()
                    CoroutineScope(Dispatchers.IO).launch {

                        val result = AppDatabase.addSongIntoPlaylist(addSongPlaylistModel)
                        // Toasts need the main thread, so the IO coroutine switches back before
                        // showing one.
                        withContext(Dispatchers.Main) {
                            // A false result means the insert did not happen, which this code
                            // reports as the song already being in the playlist.
                            if (!result) {
                                Toast.makeText(context, "This song already added in this playlist", Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(context, "This song add into playlist", Toast.LENGTH_SHORT).show()
                            }
                        }
                        dismiss()
                    }
                }

                // The adapter gets the same list object, and notifyDataSetChanged redraws every
                // row, since no finer change is known.
                adapter.playlists = playlists
                adapter.notifyDataSetChanged()

                return binding.getRoot()
            }
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
