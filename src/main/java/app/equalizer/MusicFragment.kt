/*
 * Builds the music screen by hand from the inflated layout, throwing if a required child view is
 * absent, then wires click listeners and a volume callback. Each callback cancels the pending
 * refresh and launches MusicUpdateAction, which calls refreshMusicName on the main thread.
 * MusicToggleAction disables the toggle, requests permission with code 104 and flips the music
 * state. A permission result with code 104 refreshes the display.
 */
package app.equalizer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.listener.ActionClickDispatcher
import app.listener.ClickDispatcher
import app.listener.MultiClickListener
import app.listener.ViewClickHandler
import utils.AppSettings
import binding.FragmentMusicBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import evbetra.app.speakerlouder90.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicFragment:BaseFragment() {

    private lateinit var binding:FragmentMusicBinding

    companion object{
        var toggleJob: Job? =null
        /**
         * Lives in the companion object, so one job is shared by every MusicFragment instance, and
         * cancelling it from one instance also cancels a refresh launched by another.
         */
        private var updateJob: Job? = null
    }
    /**
     * Passed to AppSettings.requestPermission by MusicToggleAction; its onResult refreshes the
     * display for request code 104.
     */
    val permissionListener=PermissionResultListener()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logDebug("music_fragment")
        log("onCreate")

    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?):View{
        log("onCreateView")

        val view = inflater.inflate(R.layout.fragment_music, container, false)
        // A null lookup falls through the elvis to missingView, which throws, so later code can
        // use these views without null checks.
        val next = n_2.y(R.id.btn_next, view) as MaterialButton? ?: missingView(view, R.id.btn_next)
        val previous = n_2.y(R.id.btn_previous, view) as MaterialButton? ?: missingView(view, R.id.btn_previous)
        // cl_main and cl_music are only checked for presence, because the binding constructor
        // takes no argument for them.
        if (n_2.y(R.id.cl_main, view) as ConstraintLayout? == null) missingView(view, R.id.cl_main)
        if (n_2.y(R.id.cl_music, view) as ConstraintLayout? == null) missingView(view, R.id.cl_music)
        val adContainer = n_2.y(R.id.fl_ad_mob, view) as FrameLayout? ?: missingView(view, R.id.fl_ad_mob)
        val playToggle = n_2.y(R.id.toggle_play, view) as AppCompatToggleButton? ?: missingView(view, R.id.toggle_play)
        val musicName = n_2.y(R.id.tv_music_name, view) as MaterialTextView? ?: missingView(view, R.id.tv_music_name)
        // The root is cast to ScrollView, so the layout's root element must be a ScrollView or
        // this throws ClassCastException.
        binding=FragmentMusicBinding(view as ScrollView, next, previous, adContainer, playToggle, musicName)

        // Debounces refreshes: each callback cancels the previous job while it is still in its 200
        // ms delay, so a burst of callbacks ends in one refreshMusicName call.
        systemVolume.callback={
            updateJob?.cancel()
            updateJob=null
            updateJob=CoroutineScope(Dispatchers.IO).launch {
                MusicUpdateAction(this@MusicFragment).run()
            }
        }

        binding.tvMusicName.apply {
            isSelected=true
            setOnClickListener(ClickDispatcher(this@MusicFragment,16))
        }

        binding.activeToggle.setOnClickListener(ViewClickHandler(this,15))

        binding.previous.setOnClickListener(ActionClickDispatcher(this,14))

        binding.next.setOnClickListener(MultiClickListener(this,10))

        return binding.root
    }

    // Fails like view binding does when a required child view is absent from the layout
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onDestroy() {
        log("onDestroy")

        super.onDestroy()
    }

    override fun onResume() {

        super.onResume()
        log("onResume")
        // Refreshing here picks up any track or permission change made while the fragment was off
        // screen.
        refreshMusicName()
    }

    fun refreshMusicName(){
        log("updateMusic")
        // refreshMusicName is also reached from coroutines and permission results, so UI updates
        // are skipped while the fragment is hidden, being removed or not visible, or before
        // onCreateView has assigned binding.
        if(!isHidden&&!isRemoving&&isVisible&&::binding.isInitialized) {
            if (AppSettings.hasMusicPermission(requireContext())) {
                logDebug("get_music_name_from_device")

                var name= systemVolume.getMusicName(requireActivity())
                // An empty name means there is no track, so the toggle shows unchecked; for any
                // non-empty name the checked state follows isMusicEnabled.
                val enabled= if (name.isEmpty()) false else systemVolume.isMusicEnabled()
                binding.activeToggle.apply {
                    isChecked= enabled
                }
                // The placeholder text is applied only after the toggle state is computed, so it
                // is never treated as a track name.
                name= name.ifEmpty { getString(R.string.e_music_name) }

                binding.tvMusicName.apply {
                    text=name
                }

                binding.activeToggle.apply {
                    isEnabled=true
                    isClickable=true
                }

            }
        }

        logDebug("get_music_name_from_device_fail")
    }

    inner class PermissionResultListener : AppSettings.PermissionCallback {
        override fun onResult(requestCode: Int, grantResult: Boolean) {
            log("onRequestPermissionsResult : requestCode = $requestCode : grantResult = $grantResult")
            when(requestCode){
                // 104 matches the request code that MusicToggleAction passes to requestPermission;
                // other codes are ignored.
                104->{
                    refreshMusicName()
                }
            }

        }
    }

    /**
     * Suspends 200 ms, then switches to Dispatchers.Main, because the toggle work touches views.
     */
    class MusicToggleDelayAction(private val fragment:MusicFragment){
        suspend fun run(){
            delay(200)
            withContext(Dispatchers.Main){
                MusicToggleAction(fragment).run()
            }
        }
        class MusicToggleAction(private val fragment:MusicFragment){
            fun run(){
                fragment.binding.activeToggle.apply {
                    // A disabled toggle takes no further taps while this one is pending. It stays
                    // disabled until a branch below or a later refreshMusicName turns it back on.
                    isEnabled=false
                    isClickable=false
                }

                if(AppSettings.requestPermission(fragment.requireActivity(), fragment.getString(R.string.pm_notification), 104, fragment.permissionListener)){
                    with(fragment.systemVolume){
                        // With no track name there is nothing to toggle, so the toggle is left
                        // unchecked and usable again.
                        if(getMusicName(fragment.requireActivity()).isEmpty()){
                            fragment.binding.activeToggle.apply {
                                isEnabled=true
                                isClickable=true
                                isChecked=false
                            }
                            return
                        }
                        setMusicEnabled(!isMusicEnabled(),fragment.requireActivity())
                    }

                }else{
                    // When requestPermission returns false, the music state is still flipped, and
                    // the toggle is reset to usable and unchecked.
                    fragment.systemVolume.apply {
                        setMusicEnabled(!isMusicEnabled(),fragment.requireActivity())
                    }
                    fragment.binding.activeToggle.apply {
                        isEnabled=true
                        isClickable=true
                        isChecked=false
                    }
                }
            }
        }
    }
}
