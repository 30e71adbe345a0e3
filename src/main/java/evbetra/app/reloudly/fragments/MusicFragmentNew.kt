/*
 * Shows a music card with the current track name, a play toggle, previous and next buttons and
 * left and right sound bars, all driven through systemVolume. The binding is built in onCreate
 * rather than onCreateView, and onCreate also adds AudioPlayerFragmentNew into the card's
 * container through the child fragment manager. onCreateView wires the click listeners and sets
 * systemVolume.onMusicUpdate so that each player change relaunches refreshMusicInfo on the main
 * thread. Reading track info and toggling playback both need notification listener access; without
 * it, taps open a PermissionBottomSheet that can send the user to the notification listener
 * settings. onResume refreshes the card, which also picks up access granted while away.
 */
package evbetra.app.reloudly.fragments

import analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import app.equalizer.BaseFragment
import base.updateJob
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import databinding.FragmentMusicNewBinding
import app.ui.PermissionBottomSheet
import evbetra.app.speakerlouder90.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.AppUtils

class MusicFragmentNew : BaseFragment() {
    /**
     * Created once in onCreate; onCreateView hands back its root instead of inflating again.
     */
    lateinit var binding: FragmentMusicNewBinding
    /**
     * Holds the last sheet shown so a second request is ignored while that sheet is still on
     * screen.
     */
    var accessDialog: PermissionBottomSheet? = null
    /**
     * AndroidX requires launchers to be registered before the fragment starts, which a property
     * initializer satisfies; the result is only logged, and access is checked again in
     * refreshMusicInfo on resume.
     */
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                log("POST_NOTIFICATION_ACCESS_RESULT")
            }

    // The names the click dispatchers' card branches use for the members below
    val musicController get() = systemVolume
    fun isMusicEnabled(): Boolean = hasNotificationAccess()
    fun requestMusic() = showNotificationAccessDialog()
    fun updateMusicState() = refreshMusicInfo()

    fun hasNotificationAccess(): Boolean {
        return permissionHelper.isPermissionGranted(requireActivity())
    }

    fun showNotificationAccessDialog() {
        if (accessDialog?.isShowing == true) return
        accessDialog = PermissionBottomSheet({exitBy ->
            when(exitBy) {
                // Only exit code 3 opens settings; any other code takes no action here.
                3 -> {
                    // When the overlayOtherApps preference is true, AppUtils.beforeLeavingApp runs
                    // first; activity?.let skips that step if the fragment is detached.
                    if (themePreferences.sharedPreferences.value.getBoolean("overlayOtherApps", false)) {
                        activity?.let { AppUtils.beforeLeavingApp(it) }
                    }
                    val ns = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                    settingsLauncher.launch(ns)
                }
            }
        }, true, requireContext()
        ).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun refreshMusicInfo() {
        log("updateMusic")

        // Every condition must hold, so a hidden, removing or not-yet-visible card, or one without
        // access, leaves the toggle and bars as they were.
        if (!isHidden && !isRemoving && isVisible && ::binding.isInitialized && hasNotificationAccess()) {
            logDebug("get_music_name_from_device")
            val musicName = systemVolume.getMusicName(requireActivity())
            // An empty name forces the toggle off and shows the e_music_name placeholder even if
            // isPlaying is true; a non-empty name makes the toggle follow isPlaying.
            binding.togglePlay.isChecked = if (musicName.isEmpty()) false else systemVolume.isPlaying()
            binding.tvMusicName.text = if (musicName.isEmpty()) getString(R.string.e_music_name) else musicName
            // The event is logged on every refresh while playing, so each onMusicUpdate or
            // onResume during playback logs it again.
            if (systemVolume.isPlaying()) {
                Analytics.logEvent("play_music")
            }
            binding.togglePlay.isEnabled = true
            binding.togglePlay.isClickable = true
            // The toggle's checked state, set just above, picks the animated GIF bars over the
            // static background drawables.
            if (binding.togglePlay.isChecked) {
                Glide.with(binding.ivLeft)
                    .asGif()
                    .load(R.raw.left_sound_bar)
                    .into(object :
                        ImageViewTarget<GifDrawable>(binding.ivLeft) {
                        override fun setResource(resource: GifDrawable?) {
                            binding.ivLeft.setImageDrawable(resource)
                        }
                    })
                Glide.with(binding.ivRight)
                    .asGif()
                    .load(R.raw.right_sound_bar)
                    .into(object :
                        ImageViewTarget<GifDrawable>(binding.ivRight) {
                        override fun setResource(resource: GifDrawable?) {
                            binding.ivRight.setImageDrawable(resource)
                        }
                    })
            } else {
                // Loading into the same ImageView through Glide replaces any GIF request still
                // attached to it, so the bars stop animating.
                Glide.with(binding.ivLeft)
                    .load(R.drawable.left_sound_bar_bg)
                    .into(binding.ivLeft)
                Glide.with(binding.ivRight)
                    .load(R.drawable.right_sound_bar_bg)
                    .into(binding.ivRight)
            }
        }
        logDebug("get_music_name_from_device_fail")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logDebug("music_fragment")
        log("onCreate")
        // Inflating with a null parent means the root's layout_ attributes are not applied to it.
        val view = layoutInflater.inflate(R.layout.fragment_music_new, null, false)
        // Tracks which required view is missing for the error message
        var missingId = R.id.btn_next
        val btnNext = n_2.y(R.id.btn_next, view) as MaterialButton?
        if (btnNext != null) {
            missingId = R.id.btn_previous
            val btnPrevious = n_2.y(R.id.btn_previous, view) as MaterialButton?
            if (btnPrevious != null) {
                missingId = R.id.cl_eq
                if ((n_2.y(R.id.cl_eq, view) as ConstraintLayout?) != null) {
                    missingId = R.id.cl_music
                    if ((n_2.y(R.id.cl_music, view) as ConstraintLayout?) != null) {
                        missingId = R.id.fl_ad_mob
                        val flAdMob = n_2.y(R.id.fl_ad_mob, view) as FrameLayout?
                        if (flAdMob != null) {
                            missingId = R.id.fl_container
                            val flContainer = n_2.y(R.id.fl_container, view) as FrameLayout?
                            if (flContainer != null) {
                                missingId = R.id.iv_left
                                val ivLeft = n_2.y(R.id.iv_left, view) as ShapeableImageView?
                                if (ivLeft != null) {
                                    missingId = R.id.iv_right
                                    val ivRight = n_2.y(R.id.iv_right, view) as ShapeableImageView?
                                    if (ivRight != null) {
                                        missingId = R.id.toggle_play
                                        val togglePlay = n_2.y(R.id.toggle_play, view) as AppCompatToggleButton?
                                        if (togglePlay != null) {
                                            missingId = R.id.tv_music_name
                                            val tvMusicName = n_2.y(R.id.tv_music_name, view) as MaterialTextView?
                                            if (tvMusicName != null) {
                                                // The inflated root must be a ConstraintLayout,
                                                // otherwise this cast throws ClassCastException.
                                                binding = FragmentMusicNewBinding(view as ConstraintLayout, btnNext, btnPrevious, flAdMob,
                                                    flContainer, ivLeft, ivRight, togglePlay, tvMusicName)

                                                // The player fragment goes into flContainer through
                                                // this fragment's child manager, so it lives and goes
                                                // with this card; on a recreation the manager brings
                                                // back the one it had, so it is added only once.
                                                if (savedInstanceState == null) childFragmentManager.commit {
                                                    add(binding.flContainer.id, AudioPlayerFragmentNew())
                                                    addToBackStack(null)
                                                }
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown from onCreate, so a missing view stops the fragment from being created at all.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Restart the music info update whenever the player state changes
        systemVolume.apply {
            // Assigning onMusicUpdate replaces any earlier handler; each update cancels the
            // pending job stored in the shared updateJob before launching a new one. The scope is
            // not tied to this fragment's lifecycle, so refreshMusicInfo's own checks decide
            // whether the relaunched refresh changes anything.
            onMusicUpdate = {
                updateJob?.cancel()
                updateJob = null

                updateJob =
                    CoroutineScope(Dispatchers.Main).launch {
                        refreshMusicInfo()
                    }
            }
        }
        // A TextView runs marquee scrolling only while it is selected, which matters if the layout
        // sets marquee ellipsizing.
        binding.tvMusicName.isSelected = true

        binding.tvMusicName.setOnClickListener {
            // With access already granted, tapping the name does nothing.
            if (!hasNotificationAccess()) showNotificationAccessDialog()
        }

        binding.togglePlay.setOnClickListener {
            if (hasNotificationAccess()) systemVolume.playPause(requireActivity()) else showNotificationAccessDialog()
        }

        binding.btnPrevious.setOnClickListener {
            // Previous and next are not gated on notification access, unlike the play toggle.
            systemVolume.previous(requireActivity())
        }

        binding.btnNext.setOnClickListener {
            systemVolume.next(requireActivity())
        }

        return binding.root
    }

    override fun onDestroy() {
        log("onDestroy")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
        // Returning from the notification listener settings lands here, so newly granted access
        // shows up without a player event.
        refreshMusicInfo()
    }
}
