/*
 * Keeps a screen's system music-volume slider, circular boost slider and two preset rows in step
 * with the audio stream. User changes go from the sliders or preset adapters into the AudioManager
 * or the equalizer helper. They then come back through updateVolume, which rereads the real volume
 * and boost level, moves both sliders and highlights the matching presets. System volume
 * broadcasts and preference changes are registered in onCreate, removed in onDestroy, and lead
 * into the same updateVolume and updateMusicBars pair. updateMusicBars shows animated GIFs at the
 * sides while music plays at a nonzero volume and static backgrounds otherwise, and updateVolume
 * returns early until onCreateView has assigned the binding.
 */
package evbetra.app.reloudly.fragments

import adapters.PresetAdapter
import analytics.Analytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.SeekBar
import evbetra.app.speakerlouder90.services.SoundServiceState
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.equalizer.BaseFragment
import app.equalizer.PreferenceChangeListener
import app.galvofen.PremiumHelperSetup
import base.FragmentJobs
import binding.FragmentBoostNewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import evbetra.app.reloudly.custom.BoostSeekBarNew
import evbetra.app.reloudly.custom.CircularSeekBarNew
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import helpers.BoostServiceHolder
import helpers.BoostServiceTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Keeps no copy of the volume or boost level; each refresh rereads them from systemVolume and
 * eqHelper.
 */
class BoostFragmentNew : BaseFragment() {
    lateinit var binding: FragmentBoostNewBinding
    lateinit var adapterSound: PresetAdapter
    lateinit var adapterBoost: PresetAdapter

    companion object {
        /**
         * Lives in the companion, so every instance shares it: an idle-branch call to
         * updateMusicBars on any instance cancels and replaces the job started by another.
         */
        var updateMusicJob: Job? = null
    }

    /**
     * A touch start restarts the boost task, user drags apply the level, and release tracks the
     * change and refreshes the whole screen.
     */
    private val boostSeekBarListener =
        object : CircularSeekBarNew.OnProgressChangeListener {
            override fun onStopTrackingTouch() {
                log("boostSeekBarListener : onStopTrackingTouch")
                PremiumHelperSetup.trackEvent("volume_level_changed")
                PremiumHelperSetup.showRateDialog(requireActivity() as AppCompatActivity, 500)
                // The refresh runs after release so presets and side images match the final level.
                updateMusicBars()
                updateVolume()
            }

            override fun onStartTrackingTouch() {
                log("boostSeekBarListener : onStartTrackingTouch")
                val activity = requireActivity()
                Analytics.log("startSoundService")

                // The event is tracked only if the service is already running when the touch
                // begins.
                if (SoundServiceState.isRunning) PremiumHelperSetup.trackEvent("volume_boost_started")

                // The old task is cancelled and dropped before the new launch replaces it in the
                // shared holder, so repeated touches do not leave earlier tasks started here
                // referenced.
                BoostServiceHolder.job?.cancel(null)
                BoostServiceHolder.job = null
                BoostServiceHolder.job =
                    CoroutineScope(Dispatchers.IO).launch(block = BoostServiceTask(activity, systemVolume, null))
            }

            override fun onProgressChanged(
                circularSeekBar: CircularSeekBarNew?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only calls with fromUser true write to the equalizer; other progress updates
                // skip this block and just recolor the markers.
                if (fromUser) {
                    eqHelper.applyBoost(progress)
                    binding.seekBoostNew.progress = progress
                }
                // The resources lookup below needs an attached fragment, so after detach this
                // returns, but only once the boost has already been applied.
                if (!isAdded) return

                // The min marker is grey only at 0 and the max marker is blue only at 100; for
                // example, progress 40 gives a blue min and a grey max.
                binding.viewMin.setBackgroundColor(
                    resources.getColor(
                        if (progress == 0) R.color.grey_6 else R.color.sky_blue,
                        ApplicationGlobal.getInstance().theme
                    )
                )
                binding.txtMin.setTextColor(
                    resources.getColor(
                        if (progress == 0) R.color.grey_6 else R.color.sky_blue,
                        ApplicationGlobal.getInstance().theme
                    )
                )
                binding.viewMax.setBackgroundColor(
                    resources.getColor(
                        if (progress == 100) R.color.sky_blue else R.color.grey_6,
                        ApplicationGlobal.getInstance().theme
                    )
                )
                binding.txtMax.setTextColor(
                    resources.getColor(
                        if (progress == 100) R.color.sky_blue else R.color.grey_6,
                        ApplicationGlobal.getInstance().theme
                    )
                )
            }
        }

    private val volSeekBarListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                log(
                    "volSeekBarListener : onProgressChanged : seekBar = $seekBar : progress = $progress : fromUser = $fromUser"
                )
                // The percentage is progress over the bar maximum, rounded; with max 15 and
                // progress 7, 7 * 100 / 15 = 46.67 shows "47%". This runs for programmatic changes
                // as well.
                binding.tvVolumePer.text = (progress.toDouble() * 100.0 / seekBar.max).roundToInt().toString() + "%"
                if (fromUser) {
                    // Flag 0 sets the stream index without asking for the system volume UI; the
                    // slider max equals the stream max, so progress is written unchanged.
                    systemVolume.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                    updateVolume()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                log("seekBarListener : onStartTrackingTouch")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                log("seekBarListener : onStopTrackingTouch")
                PremiumHelperSetup.trackEvent("volume_level_changed")
                PremiumHelperSetup.showRateDialog(requireActivity() as AppCompatActivity, 500)
                updateMusicBars()
                updateVolume()
            }
        }

    private val onSharedPreferenceChangeListener = PreferenceChangeListener(this)

    private val volumeChangedReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent
            ) {
                // Any other action reaching this receiver is ignored.
                if ("android.media.VOLUME_CHANGED_ACTION" == intent.action) {
                    updateMusicBars()
                    updateVolume()
                }
            }
        }

    fun updateMusicBars() {
        // Broadcasts and preference callbacks can arrive before the view exists or after detach,
        // so both conditions are checked before the binding is touched.
        if (!this::binding.isInitialized || !isAdded) return

        // Both conditions must hold for the GIFs; silence or volume 0 falls through to the static
        // images.
        if (systemVolume.isMusicActive() && systemVolume.currentVolume() > 0) {
            // The application context ties these loads to the app rather than to this fragment,
            // and the custom target puts the drawable straight onto the image view.
            val leftSoundBar = Glide
                .with(ApplicationGlobal.getInstance().applicationContext)
                .asGif()
                .load(R.raw.left_sound_bar)
            leftSoundBar.into(
                object : ImageViewTarget<GifDrawable>(binding.ivLeft) {
                    public override fun setResource(resource: GifDrawable?) {
                        binding.ivLeft.setImageDrawable(resource)
                    }
                }
            )
            val rightSoundBar = Glide
                .with(ApplicationGlobal.getInstance().applicationContext)
                .asGif()
                .load(R.raw.right_sound_bar)
            rightSoundBar.into(
                object : ImageViewTarget<GifDrawable>(binding.ivRight) {
                    public override fun setResource(resource: GifDrawable?) {
                        binding.ivRight.setImageDrawable(resource)
                    }
                }
            )
        } else {
            // The shared job is replaced before the launch; the coroutine starts on IO, but the
            // Glide calls switch to Main because the image views must be touched on the UI thread.
            updateMusicJob?.cancel(null)
            updateMusicJob = null
            updateMusicJob =
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        Glide
                            .with(ApplicationGlobal.getInstance().applicationContext)
                            .load(R.drawable.left_sound_bar_bg)
                            .into(binding.ivLeft)
                        Glide
                            .with(ApplicationGlobal.getInstance().applicationContext)
                            .load(R.drawable.right_sound_bar_bg)
                            .into(binding.ivRight)
                    }
                }
        }
    }

    /**
     * Reads the stream volume and boost level, pushes them to both sliders, maps each to a preset
     * index and finally refreshes the side images.
     */
    fun updateVolume() {
        log("updateVolume")
        if (!this::binding.isInitialized) {
            return
        }

        val boostPresetLevel = if (!SoundServiceState.isRunning) 0 else eqHelper.boostLevel()
        val volume = systemVolume.currentVolume()
        // Setting progress here reaches volSeekBarListener with fromUser false, so only the
        // percentage text is refreshed and the stream is not written again.
        binding.seekVolume.progress = volume

        val boostVol = eqHelper.boostLevel()
        binding.seekBoostNew.progress = boostVol

        // Volume is converted to a rounded percentage of the stream max; with max 15 and volume 9,
        // 100 / 15 * 9 = 60 selects sound preset 2. A value outside every listed range leaves the
        // selection unchanged.
        val progress = (100.0f / systemVolume.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * systemVolume.currentVolume()).roundToInt()
        when (progress) {
            in 0..29 -> adapterSound.selectPreset(0)
            in 30..59 -> adapterSound.selectPreset(1)
            in 60..99 -> adapterSound.selectPreset(2)
            in 100..124 -> adapterSound.selectPreset(3)
        }

        // Level 0 passes -1 to clear the selection, and level 45 falls in 30..59 and selects
        // preset 1. A level above 100 matches no branch, so the selection is left as it was.
        when (boostPresetLevel) {
            0 -> adapterBoost.selectPreset(-1)
            in 1..29 -> adapterBoost.selectPreset(0)
            in 30..59 -> adapterBoost.selectPreset(1)
            in 60..99 -> adapterBoost.selectPreset(2)
            100 -> adapterBoost.selectPreset(3)
        }

        // This runs last so the images reflect the volume just read.
        updateMusicBars()
    }

    // The forms PreferenceChangeListener calls
    fun updateVolume(id: Int) = updateVolume()

    fun updateVisibility() = updateMusicBars()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logDebug("booster_fragment")
        log("onCreate")
        // Registered in onCreate, not per view. This listener and the receiver below are
        // unregistered in onDestroy.
        prefs.preferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)

        // The receiver is registered on the activity and removed through requireActivity in
        // onDestroy, so both calls must reach the same activity.
        val filter = IntentFilter()
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        requireActivity().registerReceiver(volumeChangedReceiver, filter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.e("BoostFragment", "onCreateView:")

        val view = inflater.inflate(R.layout.fragment_boost_new, container, false)
        // Id of the view being looked up; reported if it is missing from the layout
        var missingId = R.id.btn_stop
        // Each lookup that yields null leaves this block with missingId naming that view, so
        // execution falls through to the throw below; a lookup that succeeds returns from
        // onCreateView inside the block.
        run {
            val btnStop = n_2.y(R.id.btn_stop, view) as MaterialTextView? ?: return@run
            missingId = R.id.fl_ad_mob_banner
            val flAdMobBanner = n_2.y(R.id.fl_ad_mob_banner, view) as FrameLayout? ?: return@run
            missingId = R.id.iv_left
            val ivLeft = n_2.y(R.id.iv_left, view) as ShapeableImageView? ?: return@run
            missingId = R.id.ivRight
            val ivRight = n_2.y(R.id.ivRight, view) as ShapeableImageView? ?: return@run
            missingId = R.id.rv_boost_presets
            val rvBoostPresets = n_2.y(R.id.rv_boost_presets, view) as RecyclerView? ?: return@run
            missingId = R.id.rv_sound_presets
            val rvSoundPresets = n_2.y(R.id.rv_sound_presets, view) as RecyclerView? ?: return@run
            // The inflated root is cast to ScrollView and passed as both the root and the
            // scrollView of the binding.
            val scrollView = view as ScrollView
            missingId = R.id.seek_boost_new
            val seekBoostNew = n_2.y(R.id.seek_boost_new, view) as BoostSeekBarNew? ?: return@run
            missingId = R.id.seek_volume
            val seekVolume = n_2.y(R.id.seek_volume, view) as AppCompatSeekBar? ?: return@run
            missingId = R.id.seek_volume_layout
            // Some lookups only check that the view is present; their results are not kept.
            n_2.y(R.id.seek_volume_layout, view) as ConstraintLayout? ?: return@run
            missingId = R.id.tv_boost_presets
            n_2.y(R.id.tv_boost_presets, view) as MaterialTextView? ?: return@run
            missingId = R.id.tv_volume
            n_2.y(R.id.tv_volume, view) as MaterialTextView? ?: return@run
            missingId = R.id.tv_volume_per
            val tvVolumePer = n_2.y(R.id.tv_volume_per, view) as MaterialTextView? ?: return@run
            missingId = R.id.tv_volume_presets
            n_2.y(R.id.tv_volume_presets, view) as MaterialTextView? ?: return@run
            missingId = R.id.txt_max
            val txtMax = n_2.y(R.id.txt_max, view) as MaterialTextView? ?: return@run
            missingId = R.id.txt_min
            val txtMin = n_2.y(R.id.txt_min, view) as MaterialTextView? ?: return@run
            missingId = R.id.view_max
            val viewMax = n_2.y<View>(R.id.view_max, view) ?: return@run
            missingId = R.id.view_max_const
            n_2.y(R.id.view_max_const, view) as ConstraintLayout? ?: return@run
            missingId = R.id.view_min
            val viewMin = n_2.y<View>(R.id.view_min, view) ?: return@run
            missingId = R.id.view_min_const
            n_2.y(R.id.view_min_const, view) as ConstraintLayout? ?: return@run

            // The binding is created only after every lookup has succeeded.
            binding = FragmentBoostNewBinding(
                scrollView, btnStop, flAdMobBanner, ivLeft,
                ivRight, rvBoostPresets, rvSoundPresets, scrollView, seekBoostNew, seekVolume,
                tvVolumePer, txtMax, txtMin, viewMax, viewMin
            )

            // Each toggle cancels any pending FragmentJobs.updateJob and starts a new
            // ToggleUpdateCoroutine for this fragment on IO.
            systemVolume.onToggle = {
                FragmentJobs.updateJob?.cancel(null)
                FragmentJobs.updateJob = null
                FragmentJobs.updateJob =
                    CoroutineScope(Dispatchers.IO).launch(block = ToggleUpdateCoroutine(this@BoostFragmentNew))
            }

            binding.scrollView.isNestedScrollingEnabled = true

            // A sound preset sets the volume slider first and then writes that same value to the
            // stream, so the slider and the system agree. The indices differ when the manufacturer
            // string matches the checked value.
            adapterSound = PresetAdapter({ preset ->
                Log.d("onCreateView:", Build.MANUFACTURER)
                val isGoogle = Build.MANUFACTURER == "Google"
                when (preset) {
                    0 -> binding.seekVolume.progress = 0
                    1 -> binding.seekVolume.progress = if (isGoogle) 8 else 5
                    2 -> binding.seekVolume.progress = if (isGoogle) 15 else 10
                    3 -> binding.seekVolume.progress = if (isGoogle) 25 else 16
                }
                systemVolume.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, binding.seekVolume.progress, 0)
                updateMusicBars()
                updateVolume()
            }, true)
            binding.rvSoundPresets.adapter = adapterSound

            // Boost presets start startBoost on the Default dispatcher, off the main thread.
            adapterBoost = PresetAdapter({ level ->
                CoroutineScope(Dispatchers.Default).launch { startBoost(level) }
            }, false)
            binding.rvBoostPresets.adapter = adapterBoost

            val streamMaxVolume = systemVolume.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // With the max equal to the stream max, slider progress and the stream index stay on
            // the same scale.
            binding.seekVolume.max = streamMaxVolume
            binding.seekBoostNew.setOnProgressChangeListener(boostSeekBarListener)
            binding.seekVolume.setOnSeekBarChangeListener(volSeekBarListener)
            binding.btnStop.setOnClickListener { Utils.Companion.finishActivity(requireActivity()) }

            // This return leaves onCreateView directly, so the throw below runs only if a lookup
            // failed.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Both registrations from onCreate are removed before super.onDestroy runs.
        requireActivity().unregisterReceiver(volumeChangedReceiver)
        prefs.preferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
        // The coroutine starts on IO but switches at once to Main, so the refresh touches views on
        // the UI thread after onResume returns.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                updateVolume()
                updateMusicBars()
            }
        }
    }
}
