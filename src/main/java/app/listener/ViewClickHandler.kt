/*
 * Dispatches a view click to one of sixteen behaviours chosen by actionId, casting target to the
 * type that behaviour needs, so one listener class serves many screens. The branches close
 * activities and dialogs, open settings or the theme editor, and report permission state through a
 * callback. Others build and show a create-playlist dialog by hand, reset or show audio features,
 * stop the sound service, and restart a delayed music toggle job. The handler keeps no state of
 * its own beyond target and actionId.
 */
package app.listener

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.widget.Toast
import evbetra.app.speakerlouder90.services.SoundServiceState
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import binding.DialogCreatePlaylistBinding
import com.example.lightningedge.ui.MainActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.vungle.ads.k0_2
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.util.n_2
import app.equalizer.BoosterFragment
import equalizer.ClickLog
import app.equalizer.EqualizerFragment
import app.equalizer.MusicFragment
import evbetra.app.reloudly.activities.EditLightingThemeActivity
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.reloudly.fragments.AudioPlayerFragmentNew
import evbetra.app.reloudly.fragments.EdgeBorderFragment
import evbetra.app.reloudly.fragments.EdgeColorFragment
import evbetra.app.reloudly.fragments.EqFragmentNew
import evbetra.app.reloudly.fragments.MusicFragmentNew
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.PermissionActivity
import evbetra.app.speakerlouder90.activities.SettingActivity
import evbetra.app.speakerlouder90.services.SoundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.ui.PermissionBottomSheet
import relaunch.RelaunchClickJob
import utils.AppSettings
import app.theme.ui.TutorialClickListener

/**
 * actionId must match the type of target: a mismatch throws ClassCastException at the cast, and
 * any id outside 0..14 treats target as MusicFragment.
 */
class ViewClickHandler(private val target: Any, private val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val activity = target as MainActivity
                activity.finish()
            }
            1 -> {
                k0_2.e(target as k0_2, view)
            }
            2 -> {
                val dialog = target as RateBarDialog
                // dismissAllowingStateLoss lets the dismissal go through even after the host's
                // state has been saved.
                dialog.dismissAllowingStateLoss()
            }
            3 -> {
                val dialog = target as com.zipoapps.premiumhelper.ui.rate.e_2
                com.zipoapps.premiumhelper.e_2.a_2.a().h.n("negative")
                dialog.dismissAllowingStateLoss()
            }
            4 -> {
                (target as RelaunchPremiumActivity).run {
                    k?.let {
                        val premiumHelper = j
                        val source = l
                        premiumHelper.j.m(source, it.a())
                        // The job runs in the activity's lifecycleScope, so it is cancelled when
                        // that lifecycle is destroyed.
                        lifecycleScope.launch(block = RelaunchClickJob(this, null))
                    }
                }
            }
            5 -> {
                val activity = target as NewHomeActivity
                activity.startActivity(Intent(activity, SettingActivity::class.java))
            }
            6 -> {
                val bottomSheet = target as PermissionBottomSheet
                // 1: overlay permission missing, 2: access check failed, 3: checks skipped
                var result = 3
                // In notification mode both checks are skipped and the callback receives 3.
                if (!bottomSheet.notificationMode) {
                    if (!Settings.canDrawOverlays(bottomSheet.context)) {
                        result = 1
                    } else {
                        val context = bottomSheet.binding.root.context
                        if (AppSettings.hasAccess(context)) {
                            // With overlay permission and access both granted, the click returns
                            // without invoking the callback at all.
                            return
                        }
                        result = 2
                    }
                }
                bottomSheet.callback.invoke(result)
            }
            7 -> {
                val fragment = target as AudioPlayerFragmentNew
                // Any earlier dialog held by the fragment is dismissed before a new one replaces
                // it in fragment.dialog.
                fragment.dialog?.dismiss()
                val builder = AlertDialog.Builder(fragment.requireContext())
                val rootView = fragment.layoutInflater.inflate(R.layout.dialog_create_playlist, null, false)
                // Bind the dialog views by hand, reporting the first missing one
                var missingId = R.id.btnCancel
                // missingId is advanced just before each lookup, so the thrown message names the
                // first view not found; for example, if btnSave is absent, missingId still holds
                // R.id.btnSave when its check fails.
                val btnCancel = n_2.y(R.id.btnCancel, rootView) as MaterialButton?
                if (btnCancel != null) {
                    missingId = R.id.btnSave
                    val btnSave = n_2.y(R.id.btnSave, rootView) as MaterialButton?
                    if (btnSave != null) {
                        missingId = R.id.edtCreatePlaylist
                        val edtCreatePlaylist = n_2.y(R.id.edtCreatePlaylist, rootView) as TextInputEditText?
                        if (edtCreatePlaylist != null) {
                            missingId = R.id.txtCreate
                            // txtCreate is only checked for presence; it is not passed to the
                            // binding.
                            if ((n_2.y(R.id.txtCreate, rootView) as MaterialTextView?) != null) {
                                // The cast assumes the inflated layout's root is a CardView.
                                val cardView = rootView as CardView
                                val dialogBinding = DialogCreatePlaylistBinding(cardView, btnCancel, btnSave, edtCreatePlaylist)
                                builder.setView(cardView)
                                val dialog = builder.create()
                                fragment.dialog = dialog
                                // ColorDrawable(0) is fully transparent, so it replaces the
                                // default window background and only the card itself shows.
                                dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
                                fragment.dialog?.show()
                                btnSave.setOnClickListener(TutorialClickListener(2, dialogBinding, fragment))
                                btnCancel.setOnClickListener(MultiClickListener(fragment, 5))
                                // Returning here is the only way past the throw below; every
                                // failed lookup falls through to it.
                                return
                            }
                        }
                    }
                }
                // getResourceName yields the full package:type/name form for the exception
                // message.
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            8 -> {
                (target as EdgeBorderFragment).run {
                    // Shows the hole-size controls and hides capsule configuration, then resets
                    // the backgrounds of the two type containers.
                    binding.clHoleSize.visibility = View.VISIBLE
                    binding.clCapsuleConfig.visibility = View.GONE
                    val clCircularType = binding.clCircularType
                    val clCapsuleType = binding.clCapsuleType
                    EdgeBorderFragment.resetBackgrounds(clCircularType, clCapsuleType, null)
                }
            }
            9 -> {
                (target as EdgeColorFragment).run {
                    // The theme editor opens in add mode only while edge lighting is enabled;
                    // otherwise a short toast asks the user to enable it.
                    if (preferences().isEdgeEnabled()) {
                        val intent = Intent(requireContext(), EditLightingThemeActivity::class.java)
                        intent.putExtra("addTheme", true)
                        startActivity(intent)
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.please_enable_edge_lighting), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            10 -> {
                (target as EqFragmentNew).run {
                    Analytics.track("volume_boost_reset")
                    // onReset is nullable, so the reset does nothing when no handler is set; it
                    // receives the fragment's resetLevel.
                    controller.onReset?.invoke(resetLevel)
                }
            }
            11 -> {
                (target as MusicFragmentNew).run {
                    // The music state is refreshed afterwards in both branches.
                    if (isMusicEnabled()) {
                        musicController.show(requireActivity() as NewHomeActivity)
                    } else {
                        requestMusic()
                    }
                    updateMusicState()
                }
            }
            12 -> {
                val activity = target as PermissionActivity
                // finishAffinity closes this activity together with the activities below it in the
                // task that share its affinity.
                activity.finishAffinity()
            }
            13 -> {
                (target as BoosterFragment).run {
                    ClickLog.log(this, "btnStop.setOnClickListener")
                    Logger.log("stop_boost_and_equalizer")
                    val context = requireContext()
                    Logger.log("stopSoundService")
                    val intent = Intent(context, SoundService::class.java)
                    // The service is stopped only when SoundServiceState.isRunning is true. The volume and visibility
                    // refresh below runs either way.
                    if (SoundServiceState.isRunning) context.stopService(intent)
                    updateVolume(-1)
                    updateVisibility()
                    updateVolume(-1)
                }
            }
            14 -> {
                (target as EqualizerFragment).run {
                    // When nameDialog is null, the safe call makes this click a no-op.
                    nameDialog?.dismiss()
                }
            }
            else -> {
                (target as MusicFragment).run {
                    // The previous toggleJob is cancelled and cleared before the new one
                    // is stored, so at most one job is ever held.
                    MusicFragment.toggleJob?.cancel(null)
                    MusicFragment.toggleJob = null
                    // The job runs MusicToggleDelayAction on the IO dispatcher in a new scope that
                    // is not tied to the fragment's lifecycle; this@run is the fragment.
                    MusicFragment.toggleJob = CoroutineScope(Dispatchers.IO).launch { MusicFragment.MusicToggleDelayAction(this@run).run() }
                }
            }
        }
    }
}
