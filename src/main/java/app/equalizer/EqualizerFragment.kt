/*
 * Shows a five-band equalizer with bass and virtualizer dials, keeps a stored list of named
 * presets, and pushes the chosen levels into eqSettings. onCreateView finds the views, builds the
 * binding, runs loadEqPresets and then attaches the listeners. loadEqPresets fills the stored list
 * from the eqSounds names when it is short and applies the entry at "selected_eq_". Tapping the
 * title opens a list dialog whose select, rename and delete callbacks share one list read from
 * prefs; the last entry stands for custom levels kept under "custom_eq_0" to "custom_eq_4". Each
 * band or dial change relaunches BoostServiceHolder.job, unmutes, applies the level and calls
 * refreshEqControls.
 */
package app.equalizer

import analytics.Analytics
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ScrollView
import evbetra.app.speakerlouder90.services.SoundServiceState
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.PresetListAdapter
import app.listener.ActionClickListener
import app.theme.ui.ItemClickListener
import binding.DialogDeletePlaylistBinding
import binding.EqFragmentBinding
import boost.BoostRadioListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.CustomSound
import evbetra.app.reloudly.custom.BoostSeekBarNew
import evbetra.app.reloudly.custom.CircularSeekBarNew
import evbetra.app.speakerlouder90.ui.EqSeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.galvofen.PremiumHelperSetup
import helpers.BoostServiceHolder
import helpers.BoostServiceTask
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

class EqualizerFragment: BaseFragment() {

    /**
     * Assigned only in onCreateView; applyVolume checks isInitialized before touching it, and
     * every other member that reads it assumes the view exists.
     */
    lateinit var binding: EqFragmentBinding
    /**
     * Kept so SelectEqListener and DialogClickListener index 1 can dismiss the preset list after a
     * choice or a cancel.
     */
    var eqListDialog: AlertDialog? = null
    /**
     * Only one delete confirmation is tracked; DeleteEqDialog dismisses the old one before storing
     * a new one here.
     */
    var deleteDialog: AlertDialog? = null
    var nameDialog: AlertDialog? = null
    /**
     * One adapter for the lifetime of the fragment; DialogClickListener index 0 refills it with a
     * fresh list each time the preset dialog opens.
     */
    val adapter = PresetListAdapter()
    /**
     * Attached to btnSave in onCreateView.
     */
    val saveClickListener = ActionClickListener(this@EqualizerFragment, 8)

    /**
     * Index 0 opens the preset list and index 1 closes both the list and the delete dialog; any
     * other index does nothing.
     */
    private data class DialogClickListener(private val fragment: EqualizerFragment, private val index: Int): (View) -> Unit {
        override fun invoke(view: View) {
            when (index) {
                0 -> {
                    // Read again on every open, so renames, deletions and additions saved to prefs
                    // show up the next time the dialog appears.
                    val list =
                        fragment.prefs.getCustomSounds()
                    // The adapter and the select, rename and delete listeners share this list in
                    // stored order, which "selected_eq_" indexes.
                    fragment.adapter.updateAdapter(
                        list,
                        SelectEqListener(fragment, list),
                        RenameEqListener(fragment, list),
                        DeleteEqDialog(fragment, list)
                    )
                    // The rows come from the adapter, not from the empty list passed to
                    // showDialog; the result is kept so other callbacks can dismiss it.
                    fragment.eqListDialog =
                        ListDialog(fragment.requireContext(), fragment.layoutInflater)
                            .showDialog(
                                fragment.resources.getString(R.string.select_preset),
                                listOf(), 0,
                                fragment.resources.getString(R.string.cancel),
                                fragment.resources.getString(R.string.add_preset),
                                fragment.adapter, false
                            )
                }
                1 -> {
                    // The delete dialog's cancel button uses this index, so cancelling a delete
                    // also closes the preset list behind it.
                    fragment.eqListDialog?.dismiss()
                    fragment.deleteDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Seeds the stored presets on first use, then applies the entry at "selected_eq_" to
     * eqSettings and the title. It must run after binding is set, since it writes spinnerTitle and
     * calls refreshEqControls.
     */
    fun loadEqPresets() {
        val row =
            prefs.getInt("selected_eq_", DEFAULT_INDEX)
        val presetsList =
            prefs.getCustomSounds()
        val eqList = ArrayList<String>()
        val eqNames = resources.getStringArray(R.array.eqSounds)
        eqList.addAll(eqNames)
        // Seeding runs only while the stored list has fewer entries than the eqSounds array. Names
        // are appended after any entries already stored, in array order. Example: with nothing
        // stored, every name becomes an entry; with three stored, all names are appended after
        // those three.
        if (presetsList.size < eqList.size) {
            // Snapshots the current levels of keys 0 to 5 under "custom_eq_" before any preset is
            // applied, so the custom entry starts from whatever the equalizer held.
            for (key in 0..5) {
                prefs.putInt("custom_eq_$key",
                    eqSettings.getBandLevel(key))
            }
            val listSize = eqList.size
            for (eq in 0 until listSize) {
                val eqName = eqList[eq]
                // A null preset takes the current band levels
                val bands = when (eq) {
                    1 -> {
                        resources.getIntArray(R.array.classical)
                    }
                    // Entries 0 and 22 keep the live band levels, read from eqSettings in the
                    // constructor call below.
                    0, 22 -> {
                        null
                    }
                    2 -> {
                        resources.getIntArray(R.array.dance)
                    }
                    4 -> {
                        resources.getIntArray(R.array.folk)
                    }
                    5 -> {
                        resources.getIntArray(R.array.heavyMetal)
                    }
                    6 -> {
                        resources.getIntArray(R.array.hipHop)
                    }
                    7 -> {
                        resources.getIntArray(R.array.jazz)
                    }
                    8 -> {
                        resources.getIntArray(R.array.pop)
                    }
                    9 -> {
                        resources.getIntArray(R.array.rock)
                    }
                    10 -> {
                        resources.getIntArray(R.array.rAndB)
                    }
                    11 -> {
                        resources.getIntArray(R.array.latin)
                    }
                    12 -> {
                        resources.getIntArray(R.array.acoustic)
                    }
                    13 -> {
                        resources.getIntArray(R.array.piano)
                    }
                    14 -> {
                        resources.getIntArray(R.array.electronic)
                    }
                    15 -> {
                        resources.getIntArray(R.array.vocalBooster)
                    }
                    16 -> {
                        resources.getIntArray(R.array.deep)
                    }
                    17 -> {
                        resources.getIntArray(R.array.smallRoom)
                    }
                    18 -> {
                        resources.getIntArray(R.array.largeRoom)
                    }
                    19 -> {
                        resources.getIntArray(R.array.mediumHall)
                    }
                    20 -> {
                        resources.getIntArray(R.array.largeHall)
                    }
                    21 -> {
                        resources.getIntArray(R.array.plate)
                    }
                    else -> {
                        resources.getIntArray(R.array.flat)
                    }
                }
                // Only the first five values of each array are used. Seeded entries pass false as
                // the last argument, while AddEqPresetListener passes true.
                val listCustomEq = CustomSound(eqName,
                    bands?.get(0) ?: eqSettings.getBandLevel(0),
                    bands?.get(1) ?: eqSettings.getBandLevel(1),
                    bands?.get(2) ?: eqSettings.getBandLevel(2),
                    bands?.get(3) ?: eqSettings.getBandLevel(3),
                    bands?.get(4) ?: eqSettings.getBandLevel(4), false)
                presetsList.add(listCustomEq)
            }
            // Persisted once after the whole loop, so a partial seed is never written.
            prefs.saveCustomSounds(presetsList)
        }
        // row must be below presetsList.size here, otherwise the lookup throws; the cast assumes
        // every stored item is a CustomSound.
        val selectedPreset = (presetsList[row] as CustomSound).eqName
        binding.spinnerTitle.text = selectedPreset
        // The last position means the custom preset: its levels come from "custom_eq_0" to
        // "custom_eq_4", defaulting to 0, not from the entry's own fields. Example: with 23
        // entries, row 22 reads the stored custom keys.
        if (row == presetsList.size - 1) {
            for (key in 0..4) {
                eqSettings.setBandLevel(key, prefs.getInt("custom_eq_$key", 0))
            }
        } else {
            eqSettings.setBandLevel(0, (presetsList[row] as CustomSound).row_one)
            eqSettings.setBandLevel(1, (presetsList[row] as CustomSound).row_two)
            eqSettings.setBandLevel(2, (presetsList[row] as CustomSound).row_three)
            eqSettings.setBandLevel(3, (presetsList[row] as CustomSound).row_four)
            eqSettings.setBandLevel(4, (presetsList[row] as CustomSound).row_five)
        }
        // Moves the band bars and switch to the levels just set.
        refreshEqControls()
    }


    /**
     * Attached to switchEq in onCreateView.
     */
    val muteSwitchListener = BoostRadioListener(this@EqualizerFragment, 2)

    /**
     * Copies state into the views only: the switch from "eq_mute" and the service state, and each
     * bar from the matching eqSettings band. Called by each listener after it changes a level, by
     * loadEqPresets and by onResume.
     */
    fun refreshEqControls() {
        log("updateEq")
        // The switch shows on only when "eq_mute" is false and SoundServiceState.isRunning is true.
        val isMuted = if (!eqSettings.prefs.getBoolean("eq_mute", false)) {
            requireContext()
            !SoundServiceState.isRunning
        } else {
            true
        }
        binding.switchEq.isChecked = !isMuted
        // Bars 1 to 5 map to bands 0 to 4, the same mapping seekBarListener uses in the other
        // direction.
        binding.seekEq1.sProgress = eqSettings.getBandLevel(0)
        binding.seekEq2.sProgress = eqSettings.getBandLevel(1)
        binding.seekEq3.sProgress = eqSettings.getBandLevel(2)
        binding.seekEq4.sProgress = eqSettings.getBandLevel(3)
        binding.seekEq5.sProgress = eqSettings.getBandLevel(4)
    }

    /**
     * Renames the entry in place and persists the whole list. The title text follows only when the
     * renamed entry is the selected one.
     */
    data class RenameEqListener(private val fragment: EqualizerFragment, private val presets: ArrayList<Any>): (Int, String) -> Unit {
        override fun invoke(pos: Int, newName: String) {
            // Compared before the edit because the title text shows only the selected entry's
            // name.
            if (pos == fragment.prefs.getInt("selected_eq_", DEFAULT_INDEX)) fragment.binding.spinnerTitle.text = newName
            val preset = presets[pos] as CustomSound
            preset.eqName = newName
            // The whole shared list is written back, so the new name persists even though only one
            // entry changed.
            fragment.prefs.saveCustomSounds(presets)
            fragment.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Asks for confirmation before removing an entry. The removal itself is handed to
     * RemovePresetAction, which runs only when OK is tapped, through ItemClickListener.
     */
    class DeleteEqDialog(private val fragment: EqualizerFragment, private val presets: ArrayList<Any>): (Int) -> Unit {
        override fun invoke(pos: Int) {
            // Only the name is read here; the list and the position are passed on unchanged to
            // RemovePresetAction.
            val presetRemove = presets[pos] as CustomSound
            val customName = presetRemove.eqName
            val removeAction = RemovePresetAction(presets, pos, fragment)
            val builder = AlertDialog.Builder(fragment.requireActivity())
            val dialogBinding =
                DialogDeletePlaylistBinding.inflate(fragment.layoutInflater)
            builder.setView(dialogBinding.root)
            // Closes any earlier confirmation so the field never loses track of a dialog still on
            // screen.
            fragment.deleteDialog?.dismiss()
            fragment.deleteDialog = builder.create()
            // Shown before the texts and window settings are applied, so the window and its
            // attributes exist when they are read below.
            fragment.deleteDialog?.show()
            dialogBinding.titleText.text =
                fragment.resources.getString(R.string.delete)
            // The preset name fills the placeholder in the do_you_want_to_delete string.
            dialogBinding.questionText.text = java.lang.String.format(
                fragment.resources.getString(R.string.do_you_want_to_delete),
                customName
            )
            dialogBinding.cancelButton.setOnClickListener(DialogClickListener(fragment, 1))
            dialogBinding.okButton.setOnClickListener(ItemClickListener(7, removeAction, fragment))
            // Copies the window's current attributes and assigns them back after the background is
            // swapped.
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(fragment.deleteDialog?.window?.attributes)
            // 50 px of transparent inset on every side, so the dialog content sits away from the
            // window edges.
            val margin = 50
            val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
            val insetDrawable = InsetDrawable(backgroundDrawable, margin)
            fragment.deleteDialog?.window?.setBackgroundDrawable(insetDrawable)
            fragment.deleteDialog?.window?.attributes = layoutParams
        }
    }

    /**
     * Applies the tapped preset. First it saves edited levels as the custom preset, then sets
     * eqSettings, updates the title and controls, stores the new selection and closes the list.
     */
    data class SelectEqListener(private val fragment: EqualizerFragment, private val presets: ArrayList<Any>): (Int) -> Unit {
        override fun invoke(pos: Int) {
            val equalizer = fragment.eqSettings
            val preferences = fragment.prefs
            // Still the previous selection, because the new index is stored only at the end of
            // invoke.
            val selectedPos =
                preferences.getInt("selected_eq_", DEFAULT_INDEX)
            // When the stored index is out of range for this list, the comparison is skipped and
            // nothing is saved as custom.
            if (selectedPos < presets.size) {
                val currentEq = presets[selectedPos] as CustomSound
                // Keep edited band levels as the custom preset before switching
                if (equalizer.getBandLevel(0) != currentEq.row_one || equalizer.getBandLevel(1) != currentEq.row_two || equalizer.getBandLevel(2) != currentEq.row_three || equalizer.getBandLevel(3) != currentEq.row_four || equalizer.getBandLevel(4) != currentEq.row_five) {
                    for (key in 0..4) {
                        preferences.putInt(
                            "custom_eq_$key",
                            equalizer.getBandLevel(key)
                        )
                    }
                }
            }
            // pos must be a valid index into presets; the adapter receives the same list, so its
            // positions line up.
            val preset = presets[pos] as CustomSound
            fragment.binding.spinnerTitle.text = preset.eqName
            // Same rule as loadEqPresets: the last position loads the saved custom levels and
            // ignores the entry's own fields.
            if (pos == presets.size - 1) {
                for (key in 0..4) {
                    equalizer.setBandLevel(key, preferences.getInt("custom_eq_$key", 0))
                }
            } else {
                equalizer.setBandLevel(0, preset.row_one)
                equalizer.setBandLevel(1, preset.row_two)
                equalizer.setBandLevel(2, preset.row_three)
                equalizer.setBandLevel(3, preset.row_four)
                equalizer.setBandLevel(4, preset.row_five)
            }
            fragment.refreshEqControls()
            // Written after the levels are applied, so the next selection compares the equalizer
            // against this preset.
            preferences.putInt("selected_eq_", pos)
            fragment.eqListDialog?.dismiss()
        }
    }

    /**
     * Shared by all five band bars; the bar's view id decides which band changes.
     */
    val seekBarListener = object : EqSeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: EqSeekBar) {
            log("seekBarListener : onStartTrackingTouch")
        }


        // Runs for every change, whether or not fromUser is set.
        override fun onProgressChanged(seekBar: EqSeekBar, progress: Int, fromUser: Boolean) {
            log("seekBarListener : onProgressChanged : seekBar = $seekBar : progress = $progress : fromUser = $fromUser")
            val context = requireActivity()
            // Restart the background sound service job
            Analytics.log("startSoundService")
            if (SoundServiceState.isRunning) {
                PremiumHelperSetup.logEvent("volume_boost_started")
            }
            // The previous job is cancelled before a new one is stored, so the holder refers to
            // one job at a time.
            BoostServiceHolder.job?.cancel(null)
            BoostServiceHolder.job = null
            // Each launch uses a new standalone IO scope, which is not tied to the fragment's
            // lifecycle.
            BoostServiceHolder.job = CoroutineScope(Dispatchers.IO).launch(
                block = BoostServiceTask(context, systemVolume, null)
            )
            eqSettings.setMuted(false)
            // Bars 1 to 5 set bands 0 to 4; a bar with any other id changes no band.
            when (seekBar.id) {
                binding.seekEq1.id -> eqSettings.setBandLevel(0, progress)
                binding.seekEq2.id -> eqSettings.setBandLevel(1, progress)
                binding.seekEq3.id -> eqSettings.setBandLevel(2, progress)
                binding.seekEq4.id -> eqSettings.setBandLevel(3, progress)
                binding.seekEq5.id -> eqSettings.setBandLevel(4, progress)
            }
            refreshEqControls()
        }

        override fun onStopTrackingTouch(seekBar: EqSeekBar) {
            log("seekBarListener : onStopTrackingTouch")
        }
    }

    /**
     * The bass dial stores its value in "bass_value" and pushes it through applyVolume.
     */
    val bassListener = object : CircularSeekBarNew.OnProgressChangeListener {
        override fun onStartTrackingTouch() {
            log("boostSeekBarListener : onStartTrackingTouch")
        }


        override fun onProgressChanged(
            seekBar: CircularSeekBarNew?,
            progress: Int,
            fromUser: Boolean
        ) {
            log("boostSeekBarListener : onProgressChanged : seekBar = $seekBar : progress = $progress : fromUser = $fromUser")
            val context = requireActivity()
            // Restart the background sound service job
            Analytics.log("startSoundService")
            if (SoundServiceState.isRunning) {
                PremiumHelperSetup.logEvent("volume_boost_started")
            }
            BoostServiceHolder.job?.cancel(null)
            BoostServiceHolder.job = null
            BoostServiceHolder.job = CoroutineScope(Dispatchers.IO).launch(
                block = BoostServiceTask(context, systemVolume, null)
            )
            eqSettings.setMuted(false)
            if (fromUser) {
                // Progress above 100 is not stored. The dial is then set to whatever
                // eqHelper.getBassValue() returns, so it does not stay past 100.
                if (progress <= 100) {
                    // Example: dragging to 80 stores 80 and leaves the dial at 80; dragging to 120
                    // stores nothing, and the next line moves the dial back to the stored value.
                    eqHelper.prefs.putInt("bass_value", progress)
                }
                binding.boostBass.setProgress(eqHelper.getBassValue())
                // Only user drags apply the value here; onStopTrackingTouch applies it again when
                // the drag ends.
                applyVolume(this@EqualizerFragment)
            }
            refreshEqControls()
        }


        override fun onStopTrackingTouch() {
            log("boostSeekBarListener : onStopTrackingTouch")
            applyVolume(this@EqualizerFragment)
        }

    }

    /**
     * Unlike the bass dial, this one also relaunches the service job when a touch starts, and
     * again on each progress change.
     */
    val virtualizerListener = object : CircularSeekBarNew.OnProgressChangeListener {
        override fun onStartTrackingTouch() {
            log("boostSeekBarListener : onStartTrackingTouch")
            val context = requireActivity()
            // Restart the background sound service job
            Analytics.log("startSoundService")
            if (SoundServiceState.isRunning) {
                PremiumHelperSetup.logEvent("volume_boost_started")
            }
            BoostServiceHolder.job?.cancel(null)
            BoostServiceHolder.job = null
            BoostServiceHolder.job = CoroutineScope(Dispatchers.IO).launch(
                block = BoostServiceTask(context, systemVolume, null)
            )
        }


        override fun onProgressChanged(
            seekBar: CircularSeekBarNew?,
            progress: Int,
            fromUser: Boolean
        ) {
            log("boostSeekBarListener : onProgressChanged : seekBar = $seekBar : progress = $progress : fromUser = $fromUser")
            val context = requireActivity()
            // Restart the background sound service job
            Analytics.log("startSoundService")
            if (SoundServiceState.isRunning) {
                PremiumHelperSetup.logEvent("volume_boost_started")
            }
            BoostServiceHolder.job?.cancel(null)
            BoostServiceHolder.job = null
            BoostServiceHolder.job = CoroutineScope(Dispatchers.IO).launch(
                block = BoostServiceTask(context, systemVolume, null)
            )
            eqSettings.setMuted(false)
            // Progress changes made from code only unmute and refresh; they store and apply
            // nothing.
            if (fromUser) {
                // Same cap as bass: values above 100 leave "virtualizer_value" as it was, and the
                // dial is set back to getVirtualizerValue.
                if (progress <= 100) {
                    eqHelper.prefs.putInt("virtualizer_value", progress)
                }
                binding.boostVirtualizer.setProgress(eqHelper.getVirtualizerValue())
                applyVolume(this@EqualizerFragment)
            }
            refreshEqControls()
        }


        override fun onStopTrackingTouch() {
            log("boostSeekBarListener : onStopTrackingTouch")
            applyVolume(this@EqualizerFragment)
        }

    }

    /**
     * Saves the current band levels as a new named preset at the top of the list and selects it.
     * Nothing is added when an entry with the same name exists.
     */
    data class AddEqPresetListener(private val fragment: EqualizerFragment, private val presets: ArrayList<Any>): (String) -> Unit
    {
        override fun invoke(customName: String) {
            // On a name match, control passes to presetExists and nothing is added or
            // selected here.
            presets.forEachIndexed { _, preset ->
                if ((preset as CustomSound).eqName == customName) {
                    CoroutineScope(Dispatchers.IO).launch {
                        presetExists(fragment, customName)
                    }
                    // Returns from invoke itself, not just from the lambda, because forEachIndexed
                    // is inline.
                    return
                }
            }
            // Built from the live eqSettings levels, so it captures whatever the bars show at save
            // time.
            val listCustomEq = CustomSound(customName,
                fragment.eqSettings.getBandLevel(0),
                fragment.eqSettings.getBandLevel(1),
                fragment.eqSettings.getBandLevel(2),
                fragment.eqSettings.getBandLevel(3),
                fragment.eqSettings.getBandLevel(4), true)
            // Inserting at 0 shifts every other entry by one, which is why the selection is reset
            // to 0 below; the custom entry stays last.
            presets.add(0, listCustomEq)
            fragment.prefs.saveCustomSounds(presets)
            fragment.prefs.putInt("selected_eq_", 0)
            fragment.binding.spinnerTitle.text = customName

            // EqSaveAction runs on an IO coroutine only after the list and selection are saved;
            // the title is set before it starts.
            CoroutineScope(Dispatchers.IO).launch {
                EqSaveAction(fragment, customName).run()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logDebug("equalizer_fragment")
        log("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required view missing from the layout stops inflation with a NullPointerException
        // naming that view's resource.
        log("onCreateView")
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_eq, container, false)

        val boostBass = n_2.y(R.id.boost_bass, view) as BoostSeekBarNew?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.boost_bass))
        val boostVirtualizer = n_2.y(R.id.boost_virtualizer, view) as BoostSeekBarNew?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.boost_virtualizer))
        val btnSave = n_2.y(R.id.btn_save, view) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_save))
        val clEq = n_2.y(R.id.cl_eq, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cl_eq))
        val clMain = n_2.y(R.id.cl_main, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cl_main))
        val flAdMob = n_2.y(R.id.fl_ad_mob, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fl_ad_mob))
        val ivLeft = n_2.y(R.id.iv_left, view) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_left))
        val ivLeftGif = n_2.y(R.id.iv_left_gif, view) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_left_gif))
        val ivRight = n_2.y(R.id.iv_right, view) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_right))
        val ivRightGif = n_2.y(R.id.iv_right_gif, view) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_right_gif))
        val seekEq1 = n_2.y(R.id.seek_eq_1, view) as EqSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seek_eq_1))
        val seekEq2 = n_2.y(R.id.seek_eq_2, view) as EqSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seek_eq_2))
        val seekEq3 = n_2.y(R.id.seek_eq_3, view) as EqSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seek_eq_3))
        val seekEq4 = n_2.y(R.id.seek_eq_4, view) as EqSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seek_eq_4))
        val seekEq5 = n_2.y(R.id.seek_eq_5, view) as EqSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seek_eq_5))
        val spinnerTitle = n_2.y(R.id.spinner_title, view) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.spinner_title))
        val switchEq = n_2.y(R.id.switch_eq, view) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.switch_eq))
        val topLayout = n_2.y(R.id.top_layout, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.top_layout))

        // The layout's root must be a ScrollView, or this cast throws.
        binding = EqFragmentBinding(
            view as ScrollView,
            boostBass,
            boostVirtualizer,
            btnSave,
            flAdMob,
            ivLeftGif,
            ivRightGif,
            seekEq1,
            seekEq2,
            seekEq3,
            seekEq4,
            seekEq5,
            spinnerTitle,
            switchEq,
            topLayout
        )

        // Both side images play the same animated bars with a static placeholder, cropped to
        // center with the same downsample strategy.
        val downsample = DownsampleStrategy.CENTER_OUTSIDE
        Glide.with(ivLeftGif)
            .load(R.drawable.music_bars_play)
            .placeholder(R.drawable.music_bars)
            .dontAnimate()
            .apply(RequestOptions().downsample(downsample).transform(CenterCrop()))
            .into(binding.ivLeftGif)

        Glide.with(binding.ivRightGif)
            .load(R.drawable.music_bars_play)
            .placeholder(R.drawable.music_bars)
            .dontAnimate()
            .apply(RequestOptions().downsample(downsample).transform(CenterCrop()))
            .into(binding.ivRightGif)



        // Runs only after binding is assigned, because it writes spinnerTitle and the bars.
        loadEqPresets()
        val dListener = DialogClickListener(this, 0)
        binding.spinnerTitle.setOnClickListener(dListener)
        binding.spinnerTitle.isSelected = true
        binding.btnSave.setOnClickListener(saveClickListener)
        // The labels under bars 1 to 5 come from bands 0 to 4.
        binding.seekEq1.setEqText(eqSettings.getBandLabel(0))
        binding.seekEq2.setEqText(eqSettings.getBandLabel(1))
        binding.seekEq3.setEqText(eqSettings.getBandLabel(2))
        binding.seekEq4.setEqText(eqSettings.getBandLabel(3))
        binding.seekEq5.setEqText(eqSettings.getBandLabel(4))

        // Listeners are attached only after loadEqPresets has set the starting levels.
        binding.switchEq.setOnCheckedChangeListener(muteSwitchListener)
        binding.seekEq1.setOnSeekBarChangeListener(seekBarListener)
        binding.seekEq2.setOnSeekBarChangeListener(seekBarListener)
        binding.seekEq3.setOnSeekBarChangeListener(seekBarListener)
        binding.seekEq4.setOnSeekBarChangeListener(seekBarListener)
        binding.seekEq5.setOnSeekBarChangeListener(seekBarListener)


        // Each dial has its own listener because they write to different prefs keys.
        binding.boostBass.setOnProgressChangeListener(bassListener)
        binding.boostVirtualizer.setOnProgressChangeListener(virtualizerListener)

        return binding.root
    }

    override fun onDestroy() {
        log("onDestroy")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
        // Refreshes on each return to the foreground, so the switch and bars reflect changes made
        // elsewhere while the fragment was paused.
        refreshEqControls()
    }

    companion object {

        /**
         * Index used when "selected_eq_" has never been written.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Pushes the stored bass and virtualizer values from eqHelper into eqSettings. Called by
         * both dials when a user drag changes them and when a drag ends.
         */
        fun applyVolume(fragment: EqualizerFragment) {
            fragment.log("updateVolume")
            // Returns before onCreateView has assigned binding, so no strength is applied before
            // the view exists.
            if (!fragment::binding.isInitialized) {
                return
            }

            // Runs before the stored values are read below.
            ApplicationGlobal.refreshBassAndVirtualizer()

            val boost = fragment.eqHelper
            val bass = boost.getBassValue()
            val equalizer = fragment.eqSettings

            equalizer.setBassStrength(bass)
            equalizer.setVirtualizerStrength(boost.getVirtualizerValue())

        }

    }
}
