/*
 * Shows the device's audio files and the saved playlists in two lists, and sends taps to the
 * player screen, a single-playlist screen, a delete dialog or an add-to-playlist bottom sheet.
 * onCreateView must set binding before onViewCreated wires both adapters to it. Audio loads only
 * once every entry in permissionList is granted; otherwise permissionLauncher asks for them and
 * loads on a full grant. Playlists are read from the database once, into the shared playlists
 * field, which the playlist taps and the add-to-playlist action both read and which stays null
 * until that read finishes.
 */
package evbetra.app.reloudly.fragments

import analytics.Analytics
import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AudioAdapter
import app.adapters.PlaylistAdapter
import app.equalizer.BaseFragment
import app.listener.ClickDispatcher
import app.listener.ViewClickHandler
import binding.DialogDeletePlaylistBinding
import binding.FragmentAudioPlayerNewBinding
import callbacks.GlobalCallbacks
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import helpers.AudioHelper
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.CurrentMusicPlayerActivity
import evbetra.app.speakerlouder90.activities.SinglePlaylistActivity
import evbetra.app.speakerlouder90.models.AudioDetailsModel
import evbetra.app.speakerlouder90.music_player.PlayerService
import evbetra.app.speakerlouder90.music_player.room.CreatePlaylistModel
import evbetra.app.speakerlouder90.music_player.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.PlaylistDeleteConfirmListener
import playlist.sheet.PlaylistBottomSheet

class AudioPlayerFragmentNew : BaseFragment() {

    private lateinit var binding: FragmentAudioPlayerNewBinding
    private lateinit var audioAdapter: AudioAdapter
    lateinit var allPlaylistAdapter: PlaylistAdapter
    var dialog: AlertDialog? = null
    var playlists: ArrayList<CreatePlaylistModel>? = null
    private var bottomSheetMusicFragment: PlaylistBottomSheet? = null
    /**
     * Chosen once per instance by SDK level: API 33 and up asks for media audio and notifications,
     * API 30 to 32 for read storage only, and older levels for read and write storage. Every entry
     * must be granted before audio loads.
     */
    val permissionList: Array<String>

    init {
        permissionList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }


    /**
     * Cleared and refilled in place rather than replaced. The same instance goes to the adapter
     * and to PlayerService.musicList, and onMoreClick indexes it by adapter position.
     */
    private val listAudio = ArrayList<AudioDetailsModel>()


    /**
     * requireContext throws if the fragment is detached, so this must run while attached. Each
     * call starts its own load, and whichever finishes last decides the list contents.
     */
    fun getAllAudioFile() {
        // Loading runs on IO with the context taken here, while attached; the shared list and the
        // adapter are updated back on Main, where the RecyclerView and the player read them.
        val context = requireContext()
        CoroutineScope(Dispatchers.IO).launch {
            val audioFiles = AudioHelper.fetchAudioFilesFromMediaStore(context, true)
            withContext(Dispatchers.Main) {
                listAudio.clear()
                listAudio.addAll(audioFiles)
                audioAdapter.songs = listAudio
                audioAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Public way to reload the audio list once permissions are granted elsewhere; it does exactly
     * what getAllAudioFile does.
     */
    fun onPermissionsGranted() = getAllAudioFile()

    /**
     * Loads only when all requested permissions come back granted; a partial grant leaves the
     * audio list empty with no message. An empty result map, as from a cancelled request, also
     * passes all and triggers a load.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { list ->
            if (list.all { it.value }) {
                getAllAudioFile()
            }
        }

    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Closes any add-to-playlist sheet opened by onMoreClick, since that sheet was built from
        // the playlists and song held at that moment.
        bottomSheetMusicFragment?.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_audio_player_new, container, false)
        // Holds the id being checked, so the exception names the first absent view; for example,
        // if only recyclerPlayList is missing, the message names recyclerPlayList.
        var missingId = R.id.recyclerAudioPlayer
        val recyclerAudioPlayer = n_2.y(R.id.recyclerAudioPlayer, view) as RecyclerView?
        if (recyclerAudioPlayer != null) {
            missingId = R.id.recyclerPlayList
            val recyclerPlayList = n_2.y(R.id.recyclerPlayList, view) as RecyclerView?
            if (recyclerPlayList != null) {
                missingId = R.id.txtCreatePlaylist
                val txtCreatePlaylist = n_2.y(R.id.txtCreatePlaylist, view) as MaterialTextView?
                if (txtCreatePlaylist != null) {
                    missingId = R.id.txtCreatePlaylistLayout
                    // This view is only checked for presence; it is not passed to the binding.
                    if (n_2.y(R.id.txtCreatePlaylistLayout, view) as ConstraintLayout? != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws.
                        binding = FragmentAudioPlayerNewBinding(
                            view as ConstraintLayout,
                            recyclerAudioPlayer,
                            recyclerPlayList,
                            txtCreatePlaylist
                        )
                        logDebug("audio_player_fragment")
                        return binding.root
                    }
                }
            }
        }
        // A required child view is absent from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, so audioAdapter must not be used before onViewCreated runs.
        audioAdapter = AudioAdapter()

        binding.recyclerAudioPlayer.adapter = audioAdapter

        // The position travels as a string extra. CLEAR_TOP with SINGLE_TOP reuses an existing
        // player activity in the task instead of stacking a new one.
        audioAdapter.onPlayClick = { position, _ ->
            logDebug("play_music_from_audio_player")
            PlayerService.musicList = listAudio
            val intent = Intent(requireActivity(), CurrentMusicPlayerActivity::class.java)
            intent.putExtra("clickPosition", position.toString())
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }

        // Replaces any global handlers set earlier with no-ops.
        GlobalCallbacks.onPrimaryAction = {}

        GlobalCallbacks.onSecondaryAction = {}

        allPlaylistAdapter = PlaylistAdapter()

        binding.recyclerPlayList.adapter = allPlaylistAdapter



        // Any earlier dialog is dismissed first, so at most one delete dialog is tracked in the
        // dialog field. The transparent window background lets the dialog layout's own background
        // show. Confirmation is handled by PlaylistDeleteConfirmListener, which receives the
        // tapped position.
        allPlaylistAdapter.onMoreClick = { position ->
            dialog?.dismiss()
            val builder = AlertDialog.Builder(requireContext())
            val dialogBinding = DialogDeletePlaylistBinding.inflate(layoutInflater)
            builder.setView(dialogBinding.rootView)
            dialog = builder.create()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.show()

            dialogBinding.apply {
                titleText.text = resources.getString(R.string.delete_playlist)
                questionText.text = resources.getString(R.string.want_to_delete_playlist)
                okButton.setOnClickListener(
                    PlaylistDeleteConfirmListener(
                        position,
                        1,
                        this@AudioPlayerFragmentNew
                    )
                )
                cancelButton.setOnClickListener(ClickDispatcher(this@AudioPlayerFragmentNew, 8))
            }
        }

        // Permissions are checked again on every tap because they can be revoked while the screen
        // is open. The playlist is passed by its database id, not its list position; if playlists
        // has not loaded yet, the extra is null.
        allPlaylistAdapter.onItemClick = { position ->

            val isPermissionGranted = permissionList.all {
                ContextCompat.checkSelfPermission(
                    requireContext(), it
                ) == PackageManager.PERMISSION_GRANTED
            }

            if (isPermissionGranted) {
                val playlistIntent = Intent(requireActivity(), SinglePlaylistActivity::class.java)
                startActivity(
                    playlistIntent
                        .putExtra("single_playlist_POSITION", playlists?.get(position)?.id)
                )
            } else {
                permissionLauncher.launch(permissionList)
            }
        }

        // The field is set on the IO thread before switching to Main. The adapter gets an empty
        // list if the read left it null.
        CoroutineScope(Dispatchers.IO).launch {
            playlists = ArrayList(AppDatabase.getAll())

            withContext(Dispatchers.Main) {
                allPlaylistAdapter.playlists = playlists ?: arrayListOf()
                allPlaylistAdapter.notifyDataSetChanged()
            }
        }

        // If playlists has not loaded yet or is empty, a toast is shown instead of the sheet. Both
        // outcomes log the same event name.
        audioAdapter.onMoreClick = { position ->
            val bundle = Bundle()
            if (!playlists.isNullOrEmpty()) {
                bundle.putString("audio_save_into_playlist_success", playlists.toString())
                Analytics.logEvent("audio_save_into_playlist")
                bottomSheetMusicFragment = PlaylistBottomSheet(playlists!!, listAudio[position])
                bottomSheetMusicFragment!!.show(
                    requireActivity().supportFragmentManager, "class"
                )
            } else {
                bundle.putString("audio_save_into_playlist_fail", playlists.toString())
                Analytics.logEvent("audio_save_into_playlist")
                Toast.makeText(
                    ApplicationGlobal.getInstance().applicationContext, "Create playlist first", Toast.LENGTH_SHORT
                ).show()
            }
        }

        // The first load uses the same every-permission rule as the playlist item taps.
        val isPermissionGranted: Boolean = permissionList.all {
            ContextCompat.checkSelfPermission(requireContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }

        if (isPermissionGranted) {
            logDebug("get_all_audio_files")
            getAllAudioFile()
        } else {
            permissionLauncher.launch(permissionList)
        }

        binding.txtCreatePlaylist.setOnClickListener(ViewClickHandler(this, 7))
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
