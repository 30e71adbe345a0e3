/*
 * Shows the songs of one playlist, chosen by the int extra "single_playlist_POSITION". On an IO
 * coroutine it reads the device's audio and the playlist's stored audio ids, keeps the songs whose
 * id matches, and then on the main thread gives them to MusicListAdapter or shows a no-songs
 * message. Tapping a row sets PlayerService.audioList to this same list and opens
 * CurrentMusicPlayerActivity at the tapped position. A long press opens a delete dialog whose OK
 * button is handled by PlaylistClickListener with the row index.
 */
package evbetra.app.speakerlouder90.activities

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.adapters.AudioListAdapter
import app.adapters.MusicListAdapter

import binding.ActivitySinglePlaylistBinding
import binding.DialogDeletePlaylistBinding

import com.google.firebase.analytics.FirebaseAnalytics

import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.AudioDetailsModel
import evbetra.app.speakerlouder90.music_player.PlayerService
import evbetra.app.speakerlouder90.music_player.room.AppDatabase

import helpers.AudioHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.ui2.BaseActivity
import app.ui2.PlaylistClickListener

import app.listener.ActionClickListener
import app.listener.ClickDispatcher

class SinglePlaylistActivity : BaseActivity<ActivitySinglePlaylistBinding>() {
    /**
     * Filled only by the load coroutine in onCreate; this same object is assigned to
     * PlayerService.audioList on every row tap.
     */
    val playlistSongs = arrayListOf<AudioDetailsModel>()
    lateinit var adapter: MusicListAdapter
    /**
     * Kept so a new long press can dismiss the previous dialog and the cancel button can close the
     * current one.
     */
    var dialog: AlertDialog? = null
    var playlistId = DEFAULT_PLAYLIST_ID
    var allSongsAdapter: AudioListAdapter? = null
    var allSongs = ArrayList<AudioDetailsModel>()

    companion object {
        const val DEFAULT_PLAYLIST_ID = 0
    }

    override fun createBinding(): ActivitySinglePlaylistBinding {
        return ActivitySinglePlaylistBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this)
        intent?.let {
            // If the extra is missing, playlistId stays DEFAULT_PLAYLIST_ID (0).
            playlistId = it.getIntExtra("single_playlist_POSITION", DEFAULT_PLAYLIST_ID)
        }
        adapter = MusicListAdapter()
        binding.recyclerAudioPlayer.adapter = adapter
        // The position is sent as a string; CLEAR_TOP with SINGLE_TOP reuses a player activity
        // already on the back stack instead of stacking another.
        adapter.itemClickListener = {
            PlayerService.audioList = playlistSongs

            val intent =
                Intent(this@SinglePlaylistActivity, CurrentMusicPlayerActivity::class.java)
            intent.putExtra("clickPosition", it.toString())
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
        // The old dialog is dismissed first so only one is open, and the transparent window
        // background lets the inflated layout's own background show.
        adapter.itemLongClickListener = { index ->
            dialog?.dismiss()
            val dialogBuilder = AlertDialog.Builder(this)
            val dialogBinding = DialogDeletePlaylistBinding.inflate(layoutInflater)
            dialogBuilder.setView(dialogBinding.root)
            dialog = dialogBuilder.create()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.show()
            dialogBinding.titleText.text = resources.getString(R.string.delete_song)
            dialogBinding.questionText.text = resources.getString(R.string.do_you_want)
            dialogBinding.okButton.setOnClickListener(
                PlaylistClickListener(this@SinglePlaylistActivity, index)
            )
            dialogBinding.cancelButton.setOnClickListener() {
                dialog?.dismiss()
            }

        }
        binding.btnBack.setOnClickListener(ActionClickListener(this@SinglePlaylistActivity, 7))
        binding.fabAddMusic.setOnClickListener(ClickDispatcher(this@SinglePlaylistActivity, 14))

        // Hide the add button while scrolling down and show it again otherwise
        binding.recyclerAudioPlayer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Positive dy means the list moved toward its end, so dy=12 hides the button while
            // dy=-5 or 0 shows it. The visibility checks skip setting a state that is already in
            // place.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val isVisible = binding.fabAddMusic.visibility == View.VISIBLE
                if (dy > 0) {
                    if (isVisible) {
                        binding.fabAddMusic.visibility = View.GONE
                        Log.d("onScrolled:", "Gone")
                    }
                } else if (!isVisible) {
                    binding.fabAddMusic.visibility = View.VISIBLE
                    Log.d("onScrolled:", "visible")
                }
            }
        })
        // Both the MediaStore query and the database read block, so they run off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val songs = AudioHelper.fetchAudioFilesFromMediaStore(this@SinglePlaylistActivity, false)
            val ids = AppDatabase.getPlaylistSong(playlistId)
            // If either list is empty, playlistSongs is left unchanged (empty on this first load),
            // which leads to the no-songs branch.
            if (songs.isNotEmpty() && ids.isNotEmpty()) {
                playlistSongs.clear()
                // Songs keep device order, not playlist order, and a song is added once per
                // matching id. With ids [5, 5], song 5 appears twice.
                for (i in songs.indices) {
                    for (j in ids.indices) {
                        if (songs[i].id != null && songs[i].id == ids[j].audioId) {
                            playlistSongs.add(songs[i])
                        }
                    }
                }
            }

            // Views may only be touched on the main thread, which is why the progress bar is
            // hidden in both branches here.
            withContext(Dispatchers.Main) {
            if (playlistSongs.isNotEmpty()) {
                binding.progress.visibility = View.GONE
                adapter.songs = playlistSongs
                adapter.notifyDataSetChanged()
                binding.txtNoSong.text = ""
            } else {
                binding.progress.visibility = View.GONE
                binding.txtNoSong.text = resources.getString(R.string.no_songs)
            }
            }

        }

    }
}
