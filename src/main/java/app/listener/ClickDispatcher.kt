/*
 * Routes many different clicks through one View.OnClickListener: the integer action picks a
 * branch, and the untyped target is cast to whatever that branch needs, so a target of the wrong
 * type for an action fails with ClassCastException only when the click happens. Branches close
 * screens and dialogs, toggle the floating widget and start a background boost job, build the
 * equalizer-save and all-songs dialogs, forward list-item clicks, and drive a service's quick-ball
 * overlay. Several branches keep dialogs or coroutine jobs in fields of the target or in shared
 * holders, so that a later click can dismiss or cancel them first. Any action outside 0 to 17
 * treats the target as a nullable callback.
 */
package app.listener

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import evbetra.app.speakerlouder90.services.SoundServiceState
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.example.lightningedge.ui.MainActivity
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import com.zipoapps.premiumhelper.util.n_2
import com.zipoapps.premiumhelper.util.z_2

import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.reloudly.fragments.AudioPlayerFragmentNew
import evbetra.app.reloudly.fragments.EdgeBorderFragment
import evbetra.app.reloudly.fragments.EqFragmentNew
import evbetra.app.reloudly.fragments.MusicFragmentNew
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.AppsListActivity
import evbetra.app.speakerlouder90.activities.CurrentMusicPlayerActivity
import evbetra.app.speakerlouder90.activities.PermissionActivity
import evbetra.app.speakerlouder90.activities.SinglePlaylistActivity
import evbetra.app.speakerlouder90.models.CustomSound
import evbetra.app.speakerlouder90.services.SoundService

import app.adapters.AudioListAdapter
import app.adapters.InstalledAppAdapter
import analytics.Analytics
import binders.SelectionBinder
import binding.DialogAddCustomSoundBinding
import app.ui.PermissionBottomSheet
import dropdown.DropdownView
import helpers.BoostServiceHolder
import helpers.BoostServiceTask
import helpers.DialogHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.DialogClickListener
import app.equalizer.MusicFragment
import playlist.ItemClickListenerAudio
import playlist.LoadAllAudioTask
import app.galvofen.PremiumHelperSetup

/**
 * The target is held as Any? and cast inside each branch. The action is fixed at construction, so
 * one instance always runs the same branch for every view it is attached to.
 */
class ClickDispatcher(val target: Any?, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val activity = target as MainActivity
                // The theme is saved and the screen closed only when edge lighting is enabled.
                // Otherwise the user gets a short toast and stays on the screen.
                if (activity.getEdgeSettings().isEdgeEnabled()) {
                    // The settings are marked applied, and the theme built from the activity's
                    // current state is stored, before finish(), so both are kept after the
                    // activity goes away.
                    activity.getEdgeSettings().setApplied(true)
                    activity.getEdgeSettings().saveTheme(activity.buildTheme())
                    activity.finish()
                } else {
                    Toast.makeText(
                        activity,
                        "Please enable edge lighting first",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1 -> {
                val delegate = target as com.google.android.material.textfield.m_2
                delegate.u()
            }

            2 -> {
                val dropdown = target as DropdownView
                val selectedItem = dropdown.selectedItem
                // The current item, if there is one, is bound to the dropdown before the popup
                // opens. A null item skips binding, and the popup still opens.
                if (selectedItem != null) {
                    SelectionBinder.bind(dropdown, selectedItem)
                }
                val popup = dropdown.popup
                val listView = popup.listView
                // The list view can be null, hence the check. When it exists, the selection moves
                // back to the first item after any header, so each opening starts at the top.
                if (listView != null) {
                    listView.setSelectionAfterHeaderView()
                }
                popup.show()
            }

            3 -> {
                val rateDialog = target as com.zipoapps.premiumhelper.ui.rate.e_2
                val arguments = rateDialog.arguments
                // isRelaunch is true only when the argument exactly equals "relaunch". Missing
                // arguments or a missing key give null, which compares unequal and yields false.
                val isRelaunch = arguments?.getString("arg_rate_source", null) == "relaunch"
                val activity = rateDialog.requireActivity()
                activity.lifecycleScope.launch(block = z_2(activity, null, isRelaunch))
                com.zipoapps.premiumhelper.e_2.C.a().h.n("positive")
                com.zipoapps.premiumhelper.e_2.C.a().j.q("Rate_us_positive")
                rateDialog.d = true
                // dismissAllowingStateLoss is used so that dismissing does not throw if the
                // fragment's state has already been saved.
                rateDialog.dismissAllowingStateLoss()
            }

            4 -> {
                val activity = target as RelaunchPremiumActivity
                activity.finish()
            }

            5 -> {
                val activity = target as StartLikeProActivity
                activity.m()
            }

            6 -> {
                val activity = target as NewHomeActivity
                val binding = activity.binding
                // Both toggles are unchecked on every tap, before the permission check and
                // whatever the widget state ends up being.
                binding.layoutFloatingWidget.toggle.isChecked = false
                binding.toolbar.toggle.isChecked = false
                // Without overlay permission plus the helper's permissions, control skips this
                // block and falls through to the permission dialog below.
                if (Settings.canDrawOverlays(activity) &&
                    activity.permissionHelper.hasPermissions(activity)
                ) {
                    if (Settings.canDrawOverlays(activity) &&
                        activity.permissionHelper.hasPermissions(activity)
                    ) {
                        // The widget state is flipped and saved under "floating_widget_state". A
                        // boost job is started only when the new state is on.
                        activity.isFloatingWidgetOn = !activity.isFloatingWidgetOn
                        activity.settings.putBoolean("floating_widget_state", activity.isFloatingWidgetOn)
                        if (activity.isFloatingWidgetOn) {
                            val systemVol = activity.systemVol
                            Analytics.log("startSoundService")
                            // The "volume_boost_started" event is tracked only if the service
                            // already reports itself running.
                            if (SoundServiceState.isRunning) {
                                PremiumHelperSetup.trackEvent("volume_boost_started")
                            }
                            // Cancel a previous boost job before starting a new one
                            BoostServiceHolder.job?.cancel(null)
                            BoostServiceHolder.job = null
                            // A fresh IO scope is created on each turn-on. The job kept in
                            // BoostServiceHolder is the only handle that lets the next turn-on
                            // cancel it.
                            val scope = CoroutineScope(Dispatchers.IO)
                            BoostServiceHolder.job =
                                scope.launch(block = BoostServiceTask(activity, systemVol, null))
                        }
                    } else {
                        binding.layoutFloatingWidget.toggle.isChecked = false
                    }
                    // The widget UI is refreshed after the state change. The return keeps the
                    // permission dialog from also being shown.
                    activity.updateWidgetState()
                    return
                }
                // The permission dialog is shown only when it is not already visible, so repeated
                // taps do not show it again. ColorDrawable(0) is fully transparent because its
                // alpha is 0.
                if (!activity.getPermissionDialog().isShowing) {
                    val window = activity.getPermissionDialog().window
                    if (window != null) {
                        window.setBackgroundDrawable(ColorDrawable(0))
                    }
                    activity.getPermissionDialog().show()
                }
            }

            7 -> {
                val bottomSheet = target as PermissionBottomSheet
                bottomSheet.dismiss()
            }

            8 -> {
                val fragment = target as AudioPlayerFragmentNew
                val dialog = fragment.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
            }

            9 -> {
                val fragment = target as EdgeBorderFragment
                // Switches the visible panel from hole settings to notch settings and sets
                // holeShape to "No".
                fragment.binding.clHoleSetting.visibility = View.GONE
                fragment.binding.clNotchSetting.visibility = View.VISIBLE
                fragment.themeModel.holeShape = "No"
                // An existing holeX is kept. Only when it is null does it default to half the
                // screen width, for example 540 px on a screen 1080 px wide.
                fragment.themeModel.holeX =
                    fragment.themeModel.holeX ?: (fragment.resources.displayMetrics.widthPixels / 2)
                fragment.themeModel.notchCheck = true
                // The updated theme is applied, then the backgrounds of the three screen-option
                // layouts are reset.
                fragment.applyTheme(fragment.themeModel)
                EdgeBorderFragment.resetBackgrounds(
                    fragment.binding.clNotchScreen,
                    fragment.binding.clPunchHoleScreen,
                    fragment.binding.clFullScreen
                )
            }

            10 -> {
                val fragment = target as EqFragmentNew
                val settings = fragment.prefs
                val listAll = settings.getCustomSounds()
                // The stored index "selected_eq_" (default 0) picks the preset from the
                // custom-sound list.
                val sound = listAll[settings.getInt("selected_eq_", 0)] as CustomSound
                val equalizer = fragment.eqSettings
                // If all five band levels equal the selected preset, there is nothing new to save
                // and a toast says so. Any difference in any band opens the naming dialog.
                if (equalizer.getBandLevel(0) == sound.row_one &&
                    equalizer.getBandLevel(1) == sound.row_two &&
                    equalizer.getBandLevel(2) == sound.row_three &&
                    equalizer.getBandLevel(3) == sound.row_four &&
                    equalizer.getBandLevel(4) == sound.row_five) {
                    Toast.makeText(
                        fragment.requireActivity(),
                        fragment.resources.getString(R.string.can_not_save),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val nameListener = EqFragmentNew.EqNameSelectListener(fragment, listAll)

                    val builder = AlertDialog.Builder(fragment.requireActivity())
                    val dialogBinding = DialogAddCustomSoundBinding.inflate(fragment.layoutInflater)
                    builder.setView(dialogBinding.rootView)
                    // An earlier eqDialog is dismissed before the field is replaced, so only the
                    // newest save dialog stays referenced and visible.
                    val oldDialog = fragment.eqDialog
                    if (oldDialog != null) {
                        oldDialog.dismiss()
                    }
                    fragment.eqDialog = builder.create()
                    val newDialog = fragment.eqDialog
                    if (newDialog != null) {
                        newDialog.show()
                    }

                    // Cancel goes through ActionClickDispatcher with action 8. Save passes the
                    // dialog binding, the fragment and the name listener to DialogClickListener
                    // with action 1.
                    dialogBinding.btnCancel
                        .setOnClickListener(ActionClickDispatcher(fragment, 8))
                    dialogBinding.btnSave
                        .setOnClickListener(DialogClickListener(1, dialogBinding, fragment, nameListener))

                    // The current window attributes are copied and assigned back after the
                    // background is set. The background is a transparent drawable inset by 50 px
                    // on every side, which leaves a margin around the dialog content.
                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(fragment.eqDialog?.window?.attributes)
                    val colorDrawable = ColorDrawable(0)
                    val inset = InsetDrawable(colorDrawable, 50)
                    fragment.eqDialog?.window?.setBackgroundDrawable(inset)
                    fragment.eqDialog?.window?.attributes = layoutParams
                }
            }

            11 -> {
                val fragment = target as MusicFragmentNew
                // The controller connects only when notification access exists. Otherwise the
                // access dialog is shown. The music info is refreshed in either case.
                if (fragment.hasNotificationAccess()) {
                    // The host activity is cast to NewHomeActivity, so this branch works only
                    // inside that activity.
                    fragment.musicController.connect(fragment.requireActivity() as NewHomeActivity)
                } else {
                    fragment.showNotificationAccessDialog()
                }
                fragment.refreshMusicInfo()
            }

            12 -> {
                val activity = target as CurrentMusicPlayerActivity
                activity.onBackPressed()
            }

            13 -> {
                val activity = target as PermissionActivity
                activity.checkPermissions()
            }

            14 -> {
                val activity = target as SinglePlaylistActivity
                // Any previous song dialog is dismissed before a new one is built.
                val oldDialog = activity.dialog
                if (oldDialog != null) {
                    oldDialog.dismiss()
                }
                val builder = AlertDialog.Builder(activity)
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_all_music, null, false)
                // missingId tracks which required view was checked last. If recyclerAllAudio is
                // null, the exception names it; if only txtAllSongs is null, it names that view
                // instead.
                var missingId = R.id.recyclerAllAudio
                val recyclerAllAudio = n_2.y(R.id.recyclerAllAudio, dialogView) as RecyclerView?
                if (recyclerAllAudio != null) {
                    missingId = R.id.txtAllSongs
                    val txtAllSongs = n_2.y(R.id.txtAllSongs, dialogView) as MaterialTextView?
                    if (txtAllSongs != null) {
                        // The view is set on the builder only after both required views are
                        // present. The created dialog gets a transparent background before it is
                        // shown.
                        builder.setView(dialogView)
                        val dialog = builder.create()
                        activity.dialog = dialog
                        if (dialog != null) {
                            val window = dialog.window
                            if (window != null) {
                                window.setBackgroundDrawable(ColorDrawable(0))
                            }
                        }
                        val shownDialog = activity.dialog
                        if (shownDialog != null) {
                            shownDialog.show()
                        }
                        // The adapter is stored on the activity and set on the recycler. Other
                        // code that goes through activity.allSongsAdapter therefore reaches this
                        // same instance.
                        val audioAdapter = AudioListAdapter()
                        activity.allSongsAdapter = audioAdapter
                        recyclerAllAudio.adapter = audioAdapter
                        // The click listener is attached to the adapter held in
                        // activity.allSongsAdapter, which is the one just set on the recycler.
                        val adapter = activity.allSongsAdapter
                        if (adapter != null) {
                            adapter.clickListener = ItemClickListenerAudio(activity)
                        }
                        // Audio loading is launched on a new IO scope after the dialog is shown.
                        // The return skips the exception below.
                        val scope = CoroutineScope(Dispatchers.IO)
                        scope.launch { LoadAllAudioTask(activity).run() }
                        return
                    }
                }
                val resourceName = dialogView.resources.getResourceName(missingId)
                // Reached only when a required view was not found in the inflated layout. The
                // message carries that view's full resource name.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            15 -> {
                val holder = target as InstalledAppAdapter.AppViewHolder
                // RecyclerView.NO_POSITION (-1) is returned when the holder is not bound to a
                // position, and such clicks are ignored.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = holder.adapter
                    val listener = holder.listener
                    if (listener != null) {
                        // The listener receives the position, the clicked view and the app at that
                        // position. The item is redrawn afterwards even when no listener is set.
                        listener.onClick(adapterPosition, view, adapter.apps[adapterPosition])
                    }
                    adapter.notifyItemChanged(adapterPosition)
                }
            }

            16 -> {
                val fragment = target as MusicFragment
                val activity = fragment.requireActivity()
                val permissionText = fragment.getString(R.string.pm_notification)
                // Request code 104 identifies this request. The music name is refreshed only when
                // requestPermission returns true.
                if (fragment.permissionHelper.requestPermission(
                        activity,
                        permissionText,
                        104,
                        fragment.permissionListener
                    )
                ) {
                    fragment.refreshMusicName()
                }
            }

            17 -> {
                val service = target as SoundService
                val id = view.id
                // Three view ids are handled: the quick ball, the expand view and tvOpen. Any
                // other id returns without calling updateExpandedVisibility.
                if (id == service.quickBallView.id) {
                    service.showHideQuickBall(false)
                    service.resetQuickBallTimer()
                    // When the expanded card has a measured width of 0, the work is handed to
                    // clickListenerCoroutine on the Default dispatcher and the visibility update
                    // is skipped. Otherwise control falls through to updateExpandedVisibility
                    // below.
                    if (service.expandBinding.cvExpanded.measuredWidth == 0) {
                        val dispatcher = Dispatchers.Default
                        CoroutineScope(dispatcher).launch(dispatcher) { service.clickListenerCoroutine(service) }
                        return
                    }
                } else {
                    if (id != service.expandView.id) {
                        if (id == service.expandBinding.tvOpen.id) {
                            service.updateExpandedVisibility()
                            val intent = Intent(service, AppsListActivity::class.java)
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from a Service context, which has no task of its own.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            service.startActivity(intent)
                        }
                        return
                    }
                    // A click on the expand view resets the quick-ball timer and then updates the
                    // expanded visibility.
                    service.resetQuickBallTimer()
                }
                service.updateExpandedVisibility()
            }

            else -> {
                // The cast to a function type is unchecked. A null target is allowed, and then
                // only the shared dialog is dismissed.
                val callback = target as (() -> Unit)?
                val dialog = DialogHolder.dialog
                // The dialog in DialogHolder is dismissed before the callback runs, so the
                // callback never sees it still showing.
                if (dialog != null) {
                    dialog.dismiss()
                }
                if (callback != null) {
                    callback.invoke()
                }
            }
        }
    }
}
