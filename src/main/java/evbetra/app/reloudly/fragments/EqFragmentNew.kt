/*
 * Shows a five-band equalizer screen with bass and virtualizer dials, and keeps it in step with
 * eqSettings, eqHelper and the preset list stored in prefs. The seek bar and dial listeners write
 * each new value into eqSettings or the eqHelper prefs and restart the shared BoostServiceTask
 * job. They then call updateEq or updateVolume, which read the values back and redraw the bars and
 * dials from them. Presets are CustomSound entries kept in prefs: "selected_eq_" indexes that
 * list, and the last entry is the custom slot whose levels live in "custom_eq_<i>". onCreateView
 * must run before the listeners and refresh methods, since they use binding. Delayed jobs started
 * there and in onResume fill in labels, presets, sound bars and dial positions later.
 */
package evbetra.app.reloudly.fragments

import app.adapters.PresetListAdapter
import app.galvofen.PremiumHelperSetup
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import evbetra.app.speakerlouder90.services.SoundServiceState
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.equalizer.BaseFragment
import base.VolumeJobHolder
import app.theme.ui.ItemClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import binding.DialogDeletePlaylistBinding
import binding.EqFragmentBinding2
import evbetra.app.reloudly.custom.BoostSeekBarNew
import evbetra.app.reloudly.custom.CircularSeekBarNew
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.CustomSound
import evbetra.app.speakerlouder90.ui.EqSeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listener.ClickDispatcher
import analytics.Analytics
import helpers.BoostServiceHolder
import helpers.BoostServiceTask
import app.listener.ActionClickListener
import app.listener.MultiCheckedChangeListener
import app.listener.ViewClickHandler
import app.equalizer.DialogClickListener

/**
 * Holds one screen's binding and dialogs. The nested listener classes take the fragment as efn and
 * reach its binding, eqSettings and prefs through it, so they must only fire after onCreateView
 * has set binding.
 */
class EqFragmentNew : BaseFragment() {
    lateinit var binding: EqFragmentBinding2
    /**
     * EqRenameListener calls notifyDataSetChanged on this adapter after a rename.
     */
    val eqAdapter: PresetListAdapter = PresetListAdapter()
    /**
     * The preset list dialog; EqSelectListener dismisses it once a preset has been applied.
     */
    var eqDialog: AlertDialog? = null
    /**
     * At most one delete dialog is kept here, because EqDeleteDialogShower dismisses the previous
     * one before storing a new one.
     */
    var deleteDialog: AlertDialog? = null
    var renameDialog: AlertDialog? = null
    /**
     * Read once when the fragment is constructed. The shown methods read "selected_eq_" from prefs
     * again each time rather than using this field, so it can fall behind after a new selection.
     */
    var selectedEqIndex = prefs.getInt("selected_eq_", 0)

    companion object {
        // Kept in the companion, so these jobs are shared by all instances. A new onCreateView or
        // onResume cancels a pending job started by another instance, and onDestroy of any
        // instance cancels both.
        var createViewJob: Job? = null
        var resumeJob: Job? = null
    }

    /**
     * Copies the stored bass and virtualizer values from eqHelper into eqSettings, then moves both
     * dials to those values. The binding check makes this a no-op before onCreateView.
     */
    fun updateVolume() {
        log("updateVolume")
        if (::binding.isInitialized) {
            eqSettings.setBassStrength(eqHelper.getBassValue())
            eqSettings.setVirtualizerStrength(eqHelper.getVirtualizerValue())
            // The dial update goes through an IO coroutine that switches straight to Main, so it
            // runs later on the main thread rather than inline with the caller.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    binding.boostBass.progress = eqHelper.getBassValue()
                    binding.boostVirtualizer.progress = eqHelper.getVirtualizerValue()
                }
            }
        }
    }

    /**
     * Handles the virtualizer dial. Any touch or change restarts the boost job, user moves are
     * stored as "virtualizer_value", and the end-marker views are recolored from the progress.
     */
    class VirtualizerSeekBarListener(private val efn: EqFragmentNew) : CircularSeekBarNew.OnSeekBarChangeListener {
        override fun onStopTrackingTouch() {
            efn.log("boostSeekBarListener : onStopTrackingTouch")
            efn.updateSoundBars()
            efn.updateVolume()
        }

        override fun onStartTrackingTouch() {
            efn.log("boostSeekBarListener : onStartTrackingTouch")
            val activity = efn.requireActivity()
            val volume = efn.systemVolume
            Analytics.log("startSoundService")
            if (SoundServiceState.isRunning) {
                PremiumHelperSetup.logEvent("volume_boost_started")
            }
            // Cancel-then-replace keeps only one BoostServiceTask run in BoostServiceHolder.job at
            // a time. The activity and volume are captured first, so the coroutine gets them
            // without going through efn.
            BoostServiceHolder.job?.cancel(null)
            BoostServiceHolder.job = null
            BoostServiceHolder.job = CoroutineScope(Dispatchers.IO).launch {
                BoostServiceTask(activity, volume)(this)
            }
        }

        override fun onProgressChanged(seekBar: CircularSeekBarNew, progress: Int, fromUser: Boolean) {
            // efn.activity is read inside try, so a failure while the fragment is detaching ends
            // the callback quietly. A null activity also ends it before any view is touched.
            val activity = try {
                efn.activity
            } catch (e: Exception) {
                Log.d("EqFragmentNew", "onProgressChanged: $e")
                return
            }
            if (activity == null) return
            try {
                // isAdded is checked before requireActivity, which throws for a detached fragment.
                if (!efn.isAdded) return
                efn.log("boostSeekBarListener : onProgressChanged : seekBar = $seekBar : progress = $progress : fromUser = $fromUser")
                val fragmentActivity = efn.requireActivity()
                val volume = efn.systemVolume
                Analytics.log("startSoundService")
                if (SoundServiceState.isRunning) {
                    PremiumHelperSetup.logEvent("volume_boost_started")
                }
                BoostServiceHolder.job?.cancel(null)
                BoostServiceHolder.job = null
                BoostServiceHolder.job = CoroutineScope(Dispatchers.IO).launch {
                    BoostServiceTask(fragmentActivity, volume)(this)
                }
                // Only changes with fromUser true unmute and store the value. Other changes only
                // refresh the bands and the end-marker colors.
                if (fromUser) {
                    efn.eqSettings.setMuted(false)
                }
                if (fromUser) {
                    val eqHelper = efn.eqHelper
                    val binding = efn.binding
                    // Values above 100 are not stored, and the dial is then set to
                    // eqHelper.getVirtualizerValue(). A move to 40 is stored and the dial stays at
                    // 40, while 120 is replaced by the earlier stored value.
                    if (progress <= 100) {
                        eqHelper.prefs.putInt("virtualizer_value", progress)
                    }
                    binding.boostVirtualizer.progress = eqHelper.getVirtualizerValue()
                    efn.updateVolume()
                }
                efn.updateEq()
                val binding = efn.binding
                // The min marker is grey only at 0, and the max marker is blue only at 100. At 50,
                // min is sky blue and max is grey.
                binding.viewMinVirtualizer.setBackgroundColor(
                    efn.resources.getColor(
                        if (progress == 0) R.color.grey_6 else R.color.sky_blue,
                        ApplicationGlobal.instance.theme,
                    ),
                )
                binding.viewMaxVirtualizer.setBackgroundColor(
                    efn.resources.getColor(
                        if (progress == 100) R.color.sky_blue else R.color.grey_6,
                        ApplicationGlobal.instance.theme,
                    ),
                )
            } catch (e: Exception) {
                // Any exception in the body is logged and swallowed, so a failure leaves the
                // remaining updates undone without crashing.
                Log.d("EqFragmentNew", "onProgressChanged: $e")
            }
        }
    }

    /**
     * The switch shows off when "eq_mute" is set or when SoundServiceState.isRunning is false, even if the stored mute
     * flag is off.
     */
    fun updateEq() {
        log("updateEq")
        val isSoundMute = eqSettings.prefs.getBoolean("eq_mute", false) || !SoundServiceState.isRunning
        binding.switchEq.isChecked = !isSoundMute
        // The band bars are set 100 ms later on Main from eqSettings, not from the touch value, so
        // each bar shows the level eqSettings holds after the caller's writes.
        CoroutineScope(Dispatchers.IO).launch {
            delay(100)
            withContext(Dispatchers.Main) {
                binding.seekEq1.sProgress = eqSettings.getBandLevel(0)
                binding.seekEq2.sProgress = eqSettings.getBandLevel(1)
                binding.seekEq3.sProgress = eqSettings.getBandLevel(2)
                binding.seekEq4.sProgress = eqSettings.getBandLevel(3)
                binding.seekEq5.sProgress = eqSettings.getBandLevel(4)
            }
        }
    }

    /**
     * Builds the preset list if needed, shows the selected preset's name, applies its levels, then
     * redraws through updateEq.
     */
    fun loadEqSounds() {
        // Returns before touching resources or binding when the fragment is not attached.
        if (!isAdded) return
        val selected = prefs.getInt("selected_eq_", 0)
        val eqList = prefs.getCustomSounds()
        val rawEqList = ApplicationGlobal.instance.resources.getStringArray(R.array.eqSounds)
        val updatedRawEqList = ArrayList<String>()
        updatedRawEqList.addAll(rawEqList)
        // The list is filled only when prefs hold fewer entries than there are names in
        // R.array.eqSounds. The current band levels are first stored as "custom_eq_0" through
        // "custom_eq_5".
        if (eqList.size < updatedRawEqList.size) {
            val settings = eqSettings
            for (i in 0..5) {
                prefs.putInt("custom_eq_$i", settings.getBandLevel(i))
            }
            // One entry per name is appended to whatever eqList already holds; for an empty list,
            // entry i gets name i.
            for (i in updatedRawEqList.indices) {
                val eqSoundName = updatedRawEqList[i]
                // 0 marks the presets that take the current band levels
                val arrayId = when (i) {
                    0 -> 0
                    1 -> R.array.classical
                    2 -> R.array.dance
                    4 -> R.array.folk
                    5 -> R.array.heavyMetal
                    6 -> R.array.hipHop
                    7 -> R.array.jazz
                    8 -> R.array.pop
                    9 -> R.array.rock
                    10 -> R.array.rAndB
                    11 -> R.array.latin
                    12 -> R.array.acoustic
                    13 -> R.array.piano
                    14 -> R.array.electronic
                    15 -> R.array.vocalBooster
                    16 -> R.array.deep
                    17 -> R.array.smallRoom
                    18 -> R.array.largeRoom
                    19 -> R.array.mediumHall
                    20 -> R.array.largeHall
                    21 -> R.array.plate
                    22 -> 0
                    else -> R.array.flat
                }
                // arrayId is 0 only for indexes 0 and 22, and there array is null, so each v falls
                // back to the current band level. Indexes with no case, such as 3, use
                // R.array.flat. Each preset array read here must hold at least five ints.
                val array = if (arrayId != 0) resources.getIntArray(arrayId) else null
                val v0 = array?.get(0) ?: settings.getBandLevel(0)
                val v1 = array?.get(1) ?: settings.getBandLevel(1)
                val v2 = array?.get(2) ?: settings.getBandLevel(2)
                val v3 = array?.get(3) ?: settings.getBandLevel(3)
                val v4 = array?.get(4) ?: settings.getBandLevel(4)
                // The last CustomSound argument is false for these built-in entries, while names
                // saved by EqNameSelectListener pass true.
                eqList.add(CustomSound(eqSoundName, v0, v1, v2, v3, v4, false))
            }
            prefs.saveCustomSounds(eqList)
        }
        // selected must be a valid index into eqList, and the cast assumes the entry is a
        // CustomSound.
        val eqSound = eqList[selected] as CustomSound
        binding.spinnerTitle.text = eqSound.eqName
        // The last entry is the custom slot. Its own row values are ignored, and "custom_eq_0" to
        // "custom_eq_4" are applied instead, even while muted.
        if (selected == eqList.size - 1) {
            val settings = eqSettings
            for (i in 0..4) {
                settings.setBandLevel(i, prefs.getInt("custom_eq_$i", 0))
            }
        } else {
            // With "eq_mute" set, a normal preset is not applied, and the method returns before
            // updateEq, leaving the bands as they were.
            if (eqSettings.prefs.getBoolean("eq_mute", false)) return
            val settings = eqSettings
            settings.setBandLevel(0, eqSound.row_one)
            settings.setBandLevel(1, eqSound.row_two)
            settings.setBandLevel(2, eqSound.row_three)
            settings.setBandLevel(3, eqSound.row_four)
            settings.setBandLevel(4, eqSound.row_five)
        }
        updateEq()
    }

    /**
     * Handles the bass dial like the virtualizer handler, storing user moves as "bass_value". Here
     * only onProgressChanged restarts the boost job, and only while the fragment is added.
     */
    class BoostSeekBarListener(private val efn: EqFragmentNew) : CircularSeekBarNew.OnSeekBarChangeListener {
        override fun onStopTrackingTouch() {
            efn.log("boostSeekBarListener : onStopTrackingTouch")
            efn.updateSoundBars()
            efn.updateVolume()
        }

        override fun onStartTrackingTouch() {
            efn.log("boostSeekBarListener : onStartTrackingTouch")
        }

        override fun onProgressChanged(seekBar: CircularSeekBarNew, progress: Int, fromUser: Boolean) {
            efn.log("boostSeekBarListener : onProgressChanged : seekBar = $seekBar : progress = $progress : fromUser = $fromUser")
            if (efn.isAdded) {
                // requireActivity is only reached while isAdded, since it throws otherwise.
                val fragmentActivity = efn.requireActivity()
                val volume = efn.systemVolume
                Analytics.log("startSoundService")
                if (SoundServiceState.isRunning) {
                    PremiumHelperSetup.logEvent("volume_boost_started")
                }
                BoostServiceHolder.job?.cancel(null)
                BoostServiceHolder.job = null
                BoostServiceHolder.job = CoroutineScope(Dispatchers.IO).launch {
                    BoostServiceTask(fragmentActivity, volume)(this)
                }
            }
            if (fromUser) {
                efn.eqSettings.setMuted(false)
            }
            if (fromUser) {
                val eqHelper = efn.eqHelper
                // As with the virtualizer, values from 0 to 100 are stored, and the dial is then
                // set to eqHelper.getBassValue(). A move to 150 is not stored, and the dial
                // returns to the earlier value.
                if (progress <= 100) {
                    eqHelper.prefs.putInt("bass_value", progress)
                }
                efn.binding.boostBass.progress = eqHelper.getBassValue()
                efn.updateVolume()
            }
            efn.updateEq()
            val binding = efn.binding
            // The marker rule matches the virtualizer: progress 0 greys the min view and only 100
            // lights the max view. The colors come from the application context and its theme.
            binding.viewMinBass.setBackgroundColor(
                ApplicationGlobal.instance.applicationContext.resources.getColor(
                    if (progress == 0) R.color.grey_6 else R.color.sky_blue,
                    ApplicationGlobal.instance.applicationContext.theme
                )
            )
            binding.viewMaxBass.setBackgroundColor(
                ApplicationGlobal.instance.applicationContext.resources.getColor(
                    if (progress == 100) R.color.sky_blue else R.color.grey_6,
                    ApplicationGlobal.instance.applicationContext.theme
                )
            )
        }
    }

    /**
     * Handles the five band bars. Each progress change restarts the boost job, unmutes, writes the
     * level for the bar's band and redraws through updateEq.
     */
    class EqSeekBarListener(private val efn: EqFragmentNew) : EqSeekBar.OnSeekBarChangeListener {
        override fun onStopTrackingTouch(seekBar: EqSeekBar) {
            efn.log("seekBarListener : onStopTrackingTouch")
        }

        override fun onProgressChanged(seekBar: EqSeekBar, progress: Int, fromUser: Boolean) {
            efn.log("seekBarListener : onProgressChanged : seekBar = $seekBar : progress = $progress : fromUser = $fromUser")
            // There is no isAdded check before requireActivity, so this assumes the fragment is
            // attached whenever a bar changes.
            val activity = efn.requireActivity()
            val volume = efn.systemVolume
            Analytics.log("startSoundService")
            if (SoundServiceState.isRunning) {
                PremiumHelperSetup.logEvent("volume_boost_started")
            }
            BoostServiceHolder.job?.cancel(null)
            BoostServiceHolder.job = null
            BoostServiceHolder.job = CoroutineScope(Dispatchers.IO).launch {
                BoostServiceTask(activity, volume)(this)
            }
            val settings = efn.eqSettings
            // Unlike the dial handlers, this one unmutes and writes the level whether or not
            // fromUser is true.
            settings.setMuted(false)
            // Bars are matched to bands by view id, seekEq1 to band 0 through seekEq5 to band 4. A
            // bar with any other id only triggers the redraw.
            val id = seekBar.id
            val binding = efn.binding
            if (id == binding.seekEq1.id) {
                settings.setBandLevel(0, progress)
            } else if (id == binding.seekEq2.id) {
                settings.setBandLevel(1, progress)
            } else if (id == binding.seekEq3.id) {
                settings.setBandLevel(2, progress)
            } else if (id == binding.seekEq4.id) {
                settings.setBandLevel(3, progress)
            } else if (id == binding.seekEq5.id) {
                settings.setBandLevel(4, progress)
            }
            efn.updateEq()
        }

        override fun onStartTrackingTouch(seekBar: EqSeekBar) {
            efn.log("seekBarListener : onStartTrackingTouch")
        }
    }

    /**
     * Built once per fragment instance, each holding this fragment, and attached to the views in
     * onCreateView.
     */
    val resetClickListener = ViewClickHandler(this, 10)
    val saveClickListener = ClickDispatcher(this, 10)
    val muteClickListener = MultiCheckedChangeListener(this, 1)
    val seekBarListener = EqSeekBarListener(this)
    val boostListener = BoostSeekBarListener(this)
    val virtualizerListener = VirtualizerSeekBarListener(this)

    /** ViewClickHandler 10 (the reset button) hands resetLevel, the flat level, to controller.onReset. */
    val controller get() = eqSettings
    /**
     * Integer division: an eqMaxBand of 3000 gives 1500, and 3001 also gives 1500.
     */
    val resetLevel get() = eqSettings.eqMaxBand / 2

    /**
     * Saves the current band levels as a new preset under the given name, or reports the name as
     * already taken.
     */
    class EqNameSelectListener(private val efn: EqFragmentNew, private val list: ArrayList<Any>) : (String) -> Unit {
        override fun invoke(eqName: String) {
            // Names are compared exactly, so "Rock" and "rock" count as different. On a match,
            // presetExists runs on IO and nothing is saved.
            for (i in list.indices) {
                if ((list[i] as CustomSound).eqName == eqName) {
                    CoroutineScope(Dispatchers.IO).launch {
                        efn.presetExists(eqName)
                    }
                    return
                }
            }
            val newEq = CustomSound(
                eqName,
                efn.eqSettings.getBandLevel(0),
                efn.eqSettings.getBandLevel(1),
                efn.eqSettings.getBandLevel(2),
                efn.eqSettings.getBandLevel(3),
                efn.eqSettings.getBandLevel(4),
                true
            )
            // Inserting at index 0 shifts every other entry down by one, which is why
            // "selected_eq_" is reset to 0 here. It also keeps the custom slot last.
            list.add(0, newEq)
            efn.prefs.saveCustomSounds(list)
            efn.prefs.putInt("selected_eq_", 0)
            efn.binding.spinnerTitle.text = eqName
            // presetSaved is reported only after the list has been persisted and selected.
            CoroutineScope(Dispatchers.IO).launch {
                efn.presetSaved(eqName)
            }
        }
    }

    class EqDeleteDialogShower(private val efn: EqFragmentNew, private val list: ArrayList<Any>) : (Int) -> Unit {
        /**
         * Shows a confirm dialog for deleting the preset at position. The OK button hands
         * DeleteEqAction, built with the same list and position, to ItemClickListener.
         */
        override fun invoke(position: Int) {
            // The name is read first so the question can include it.
            // R.string.do_you_want_to_delete is used as a String.format pattern, so it needs a
            // placeholder for the name.
            val rawName = (list[position] as CustomSound).eqName
            val deleteAction = DeleteEqAction(list, position, efn)
            val builder = AlertDialog.Builder(efn.requireActivity())
            val dialogBinding = DialogDeletePlaylistBinding.inflate(efn.layoutInflater)
            builder.setView(dialogBinding.root)
            // Dismissing the old dialog first leaves at most one delete dialog open and
            // referenced.
            efn.deleteDialog?.dismiss()
            efn.deleteDialog = builder.create()
            efn.deleteDialog?.show()
            dialogBinding.titleText.text = efn.resources.getString(R.string.delete)
            dialogBinding.questionText.text = String.format(efn.resources.getString(R.string.do_you_want_to_delete), rawName)
            dialogBinding.cancelButton.setOnClickListener(DialogClickListener(efn, 1))
            dialogBinding.okButton.setOnClickListener(ItemClickListener(1, deleteAction, efn))
            // The window attributes are copied after show and written back after the background
            // change. The transparent InsetDrawable leaves a 50-pixel transparent margin on every
            // side of the dialog content.
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(efn.deleteDialog?.window?.attributes)
            val backDrop = ColorDrawable(Color.TRANSPARENT)
            val inset = InsetDrawable(backDrop, 50)
            efn.deleteDialog?.window?.setBackgroundDrawable(inset)
            efn.deleteDialog?.window?.attributes = layoutParams
        }
    }

    /**
     * Renames in place, keeping position and band levels, then persists the list and refreshes the
     * adapter. The title follows only when the renamed entry is the selected one.
     */
    class EqRenameListener(private val efn: EqFragmentNew, private val list: ArrayList<Any>) : (Int, String) -> Unit {
        override fun invoke(position: Int, newEqName: String) {
            if (position == efn.prefs.getInt("selected_eq_", 0)) efn.binding.spinnerTitle.text = newEqName
            (list[position] as CustomSound).eqName = newEqName
            // The list is saved before notifyDataSetChanged, so the stored list already matches
            // what the adapter redraws.
            efn.prefs.saveCustomSounds(list)
            efn.eqAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Applies the tapped preset (the last entry restores the "custom_eq_<i>" levels), stores it as
     * the selection and closes the list. Band edits that differ from the selected preset are kept
     * as the custom levels first.
     */
    class EqSelectListener(private val efn: EqFragmentNew, private val list: ArrayList<Any>) : (Int) -> Unit {
        override fun invoke(position: Int) {
            val settings = efn.eqSettings
            val selected = efn.prefs.getInt("selected_eq_", 0)
            // A stored selection at or past list.size skips the comparison instead of throwing.
            if (selected < list.size) {
                val current = list[selected] as CustomSound
                // A single differing band saves all five current levels. For example, if the
                // preset rows are 300,0,0,0,300 and band 2 now reads 150, all five current levels
                // go to "custom_eq_0" to "custom_eq_4" before being overwritten below.
                if (settings.getBandLevel(0) != current.row_one || settings.getBandLevel(1) != current.row_two || settings.getBandLevel(2) != current.row_three || settings.getBandLevel(3) != current.row_four || settings.getBandLevel(4) != current.row_five) {
                    for (i in 0..4) efn.prefs.putInt("custom_eq_$i", settings.getBandLevel(i))
                }
            }
            val sound = list[position] as CustomSound
            efn.binding.spinnerTitle.text = sound.eqName
            if (position == list.size - 1) {
                for (i in 0..4) settings.setBandLevel(i, efn.prefs.getInt("custom_eq_$i", 0))
            } else {
                settings.setBandLevel(0, sound.row_one)
                settings.setBandLevel(1, sound.row_two)
                settings.setBandLevel(2, sound.row_three)
                settings.setBandLevel(3, sound.row_four)
                settings.setBandLevel(4, sound.row_five)
            }
            efn.updateEq()
            // The new index is stored only after the levels are applied, and the list dialog is
            // closed last.
            efn.prefs.putInt("selected_eq_", position)
            efn.eqDialog?.dismiss()
        }
    }

    /**
     * Inflates the layout, checks that each view exists, builds the binding by hand, then wires
     * the listeners and schedules the delayed setup.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_eq_new, container, false)
        // The error names the missing view by the resource name of its id, not the raw number.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Every view of the layout is required, also those the binding does not keep
        if (n_2.y(R.id.bg_dot_line_1, root) as ShapeableImageView? == null) throw missingView(R.id.bg_dot_line_1)
        if (n_2.y(R.id.bg_dot_line_10, root) as ShapeableImageView? == null) throw missingView(R.id.bg_dot_line_10)
        if (n_2.y(R.id.bg_dot_line_2, root) as ShapeableImageView? == null) throw missingView(R.id.bg_dot_line_2)
        if (n_2.y(R.id.bg_dot_line_3, root) as ShapeableImageView? == null) throw missingView(R.id.bg_dot_line_3)
        if (n_2.y(R.id.bg_dot_line_4, root) as ShapeableImageView? == null) throw missingView(R.id.bg_dot_line_4)
        if (n_2.y(R.id.bg_dot_line_5, root) as ShapeableImageView? == null) throw missingView(R.id.bg_dot_line_5)
        if (n_2.y(R.id.bg_dot_line_6, root) as ShapeableImageView? == null) throw missingView(R.id.bg_dot_line_6)
        if (n_2.y(R.id.bg_dot_line_7, root) as ShapeableImageView? == null) throw missingView(R.id.bg_dot_line_7)
        if (n_2.y(R.id.bg_dot_line_8, root) as ShapeableImageView? == null) throw missingView(R.id.bg_dot_line_8)
        if (n_2.y(R.id.bg_dot_line_9, root) as ShapeableImageView? == null) throw missingView(R.id.bg_dot_line_9)
        val boostBass = n_2.y(R.id.boost_bass, root) as BoostSeekBarNew? ?: throw missingView(R.id.boost_bass)
        val boostVirtualizer = n_2.y(R.id.boost_virtualizer, root) as BoostSeekBarNew? ?: throw missingView(R.id.boost_virtualizer)
        val btnReset = n_2.y(R.id.btn_reset, root) as MaterialTextView? ?: throw missingView(R.id.btn_reset)
        if (n_2.y(R.id.btn_savce, root) as ShapeableImageView? == null) throw missingView(R.id.btn_savce)
        val btnSave = n_2.y(R.id.btn_save, root) as MaterialTextView? ?: throw missingView(R.id.btn_save)
        val centerView = n_2.y(R.id.centerView, root) as View? ?: throw missingView(R.id.centerView)
        if (n_2.y(R.id.cl_eq, root) as ConstraintLayout? == null) throw missingView(R.id.cl_eq)
        if (n_2.y(R.id.cl_max_virtualizer, root) as ConstraintLayout? == null) throw missingView(R.id.cl_max_virtualizer)
        if (n_2.y(R.id.eq_layout, root) as ConstraintLayout? == null) throw missingView(R.id.eq_layout)
        val flAdMobBanner = n_2.y(R.id.fl_ad_mob_banner, root) as FrameLayout? ?: throw missingView(R.id.fl_ad_mob_banner)
        val ivLeft = n_2.y(R.id.iv_left, root) as ShapeableImageView? ?: throw missingView(R.id.iv_left)
        val ivRight = n_2.y(R.id.iv_right, root) as ShapeableImageView? ?: throw missingView(R.id.iv_right)
        val seekEq1 = n_2.y(R.id.seek_eq_1, root) as EqSeekBar? ?: throw missingView(R.id.seek_eq_1)
        val seekEq2 = n_2.y(R.id.seek_eq_2, root) as EqSeekBar? ?: throw missingView(R.id.seek_eq_2)
        val seekEq3 = n_2.y(R.id.seek_eq_3, root) as EqSeekBar? ?: throw missingView(R.id.seek_eq_3)
        val seekEq4 = n_2.y(R.id.seek_eq_4, root) as EqSeekBar? ?: throw missingView(R.id.seek_eq_4)
        val seekEq5 = n_2.y(R.id.seek_eq_5, root) as EqSeekBar? ?: throw missingView(R.id.seek_eq_5)
        val spinnerTitle = n_2.y(R.id.spinner_title, root) as MaterialTextView? ?: throw missingView(R.id.spinner_title)
        val switchEq = n_2.y(R.id.switch_eq, root) as SwitchCompat? ?: throw missingView(R.id.switch_eq)
        val topLayout = n_2.y(R.id.top_layout, root) as ConstraintLayout? ?: throw missingView(R.id.top_layout)
        if (n_2.y(R.id.tv_controls, root) as MaterialTextView? == null) throw missingView(R.id.tv_controls)
        val viewMaxBass = n_2.y(R.id.view_max_bass, root) as View? ?: throw missingView(R.id.view_max_bass)
        val viewMaxVirtualizer = n_2.y(R.id.view_max_virtualizer, root) as View? ?: throw missingView(R.id.view_max_virtualizer)
        val viewMinBass = n_2.y(R.id.view_min_bass, root) as View? ?: throw missingView(R.id.view_min_bass)
        val viewMinVirtualizer = n_2.y(R.id.view_min_virtualizer, root) as View? ?: throw missingView(R.id.view_min_virtualizer)
        // Only the views kept in locals go into EqFragmentBinding2, in the order its constructor
        // takes them. The root must be a ConstraintLayout or the cast throws.
        binding = EqFragmentBinding2(
            root as ConstraintLayout,
            boostBass,
            boostVirtualizer,
            btnReset,
            btnSave,
            centerView,
            flAdMobBanner,
            ivLeft,
            ivRight,
            seekEq1,
            seekEq2,
            seekEq3,
            seekEq4,
            seekEq5,
            spinnerTitle,
            switchEq,
            topLayout,
            viewMaxBass,
            viewMaxVirtualizer,
            viewMinBass,
            viewMinVirtualizer,
        )
        // Each volume change cancels the pending initEq job and starts a new one, so a burst of
        // changes leaves only the latest run going.
        systemVolume.onVolumeChanged = {
            VolumeJobHolder.job?.cancel(null)
            VolumeJobHolder.job = null
            VolumeJobHolder.job = CoroutineScope(Dispatchers.IO).launch {
                this@EqFragmentNew.initEq()
            }
        }
        // Any pending job is cancelled first, since the companion holds just one.
        createViewJob?.cancel(null)
        createViewJob = null
        createViewJob = CoroutineScope(Dispatchers.IO).launch {
            // After 500 ms, the bars get their band labels from eqSettings, and then
            // loadEqSoundsOnMain is launched for this fragment.
            delay(500)
            withContext(Dispatchers.Main) {
                val settings = eqSettings
                binding.seekEq1.setEqText(settings.getBandLabel(0))
                binding.seekEq2.setEqText(settings.getBandLabel(1))
                binding.seekEq3.setEqText(settings.getBandLabel(2))
                binding.seekEq4.setEqText(settings.getBandLabel(3))
                binding.seekEq5.setEqText(settings.getBandLabel(4))
                CoroutineScope(Dispatchers.IO).launch {
                    loadEqSoundsOnMain(this@EqFragmentNew)
                }
            }
        }
        // When muted, the title, save and reset controls are disabled, and the bass and
        // virtualizer strengths are set to 0 in eqSettings. The stored "bass_value" and
        // "virtualizer_value" are left unchanged.
        if (eqSettings.prefs.getBoolean("eq_mute", false)) {
            binding.spinnerTitle.isEnabled = false
            binding.btnSave.isEnabled = false
            binding.btnReset.isEnabled = false
            eqSettings.setBassStrength(0)
            eqSettings.setVirtualizerStrength(0)
        }
        // The controls get their listeners as in EqualizerFragment; the title opens the preset list.
        binding.spinnerTitle.setOnClickListener(DialogClickListener(this, 0))
        binding.btnSave.setOnClickListener(saveClickListener)
        binding.btnReset.setOnClickListener(resetClickListener)
        binding.switchEq.setOnCheckedChangeListener(muteClickListener)
        // One EqSeekBarListener serves all five bars and tells them apart by view id.
        for (seekEq in listOf(binding.seekEq1, binding.seekEq2, binding.seekEq3, binding.seekEq4, binding.seekEq5)) {
            seekEq.setOnSeekBarChangeListener(seekBarListener)
        }
        binding.boostBass.setOnProgressChangeListener(boostListener)
        binding.boostVirtualizer.setOnProgressChangeListener(virtualizerListener)
        // Reset sets every band to the flat level and the bass and virtualizer dials to 0.
        controller.onReset = { level ->
            for (i in 0..4) eqSettings.setBandLevel(i, level)
            eqHelper.prefs.putInt("bass_value", 0)
            eqHelper.prefs.putInt("virtualizer_value", 0)
            updateVolume()
            updateEq()
        }
        return binding.root
    }

    override fun onDestroy() {
        // Cancels the companion jobs so their delayed work does not run after destruction, even
        // when another instance started them.
        createViewJob?.cancel(null)
        createViewJob = null
        resumeJob?.cancel(null)
        resumeJob = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        val activity = activity
        // Glide loads on the root view are cleared only while the activity is not destroyed and
        // the fragment is visible. requireContext and requireView would throw after detach.
        if (activity?.isDestroyed != true && isVisible) {
            Glide.with(requireContext()).clear(requireView())
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume replaces the pending resume job. After 500 ms, the sound bars and dial
        // positions are refreshed on Main.
        resumeJob?.cancel(null)
        resumeJob = null
        resumeJob = CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            withContext(Dispatchers.Main) {
                updateSoundBars()
                updateVolume()
            }
        }
    }

    /**
     * Shows the animated sound bar GIFs while music is playing at a volume above 0, and the static
     * images otherwise. Music active at volume 0, for example, gets the static images.
     */
    fun updateSoundBars() {
        if (!::binding.isInitialized) return
        val audioManager = systemVolume
        val shouldShowSound = audioManager.isMusicActive() && audioManager.getVolume() > 0
        try {
            if (shouldShowSound) {
                // Checked in each branch before Glide.with, because requireActivity throws when
                // detached and Glide rejects a finishing or destroyed activity.
                if (!isAdded || requireActivity().isFinishing || requireActivity().isDestroyed) return
                Glide.with(requireContext()).asGif().load(R.raw.left_sound_bar)
                    .into(object : ImageViewTarget<GifDrawable>(binding.ivLeft) {
                        override fun setResource(resource: GifDrawable?) {
                            binding.ivLeft.setImageDrawable(resource)
                        }
                    })
                Glide.with(requireContext()).asGif().load(R.raw.right_sound_bar)
                    .into(object : ImageViewTarget<GifDrawable>(binding.ivRight) {
                        override fun setResource(resource: GifDrawable?) {
                            binding.ivRight.setImageDrawable(resource)
                        }
                    })
            } else {
                if (!isAdded || requireActivity().isFinishing || requireActivity().isDestroyed) return
                // The static images are loaded through Glide.with on each view rather than on the
                // context.
                Glide.with(binding.ivLeft).load(R.drawable.left_sound_bar_bg).into(binding.ivLeft)
                Glide.with(binding.ivRight).load(R.drawable.right_sound_bar_bg).into(binding.ivRight)
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException, which Glide throws for a destroyed activity, is printed
            // and ignored, leaving the images as they were.
            e.printStackTrace()
        }
    }
}
