package evbetra.app.reloudly.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.DatabaseComponent
import app.equalizer.EqualizerFragment
import app.equalizer.MusicFragment
import app.listener.ClickDispatcher
import app.listener.ViewClickHandler
import app.listeners.ListenerDispatcher
import app.theme.ui.TutorialClickListener
import app.ui.PermissionBottomSheet
import app.ui2.BaseActivity
import binding.ActivityNewHomeBinding
import binding.TutorialBinding
import com.example.lightningedge.ui.MainActivity
import com.example.lightningedge.ui.ThemeActivity
import evbetra.app.reloudly.fragments.EdgeLightningFragment
import evbetra.app.reloudly.fragments.EqHolderFragment
import evbetra.app.reloudly.fragments.MusicFragmentNew
import evbetra.app.reloudly.fragments.SpeakerCleanFragmentNew
import evbetra.app.speakerlouder90.R

/**
 * Home screen: hosts the feature pages, the floating-widget toggle and the settings button.
 */
class NewHomeActivity : BaseActivity<ActivityNewHomeBinding>() {
    var isFloatingWidgetOn = false

    /** The first-run tutorial's current step (1..3, then done) and its overlay, while shown. */
    var tutorialStep = 1
    var tutorialBinding: TutorialBinding? = null

    /** Back from a system settings page the permission sheet sent the user to. */
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerDispatcher(this, 16)::onActivityResult)

    /** 1 asks for the overlay permission, 2 for usage access. */
    private val permissionSheet by lazy {
        PermissionBottomSheet({
            when (it) {
                1 -> settingsLauncher.launch(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                )
                2 -> settingsLauncher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            }
        }, false, this)
    }

    fun getPermissionDialog(): PermissionBottomSheet = permissionSheet

    override fun createBinding(): ActivityNewHomeBinding = ActivityNewHomeBinding.inflate(layoutInflater)

    fun getViewBinding(): ViewBinding = binding

    /** Builds the edge pages' VM (activityViewModels) on the theme database. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DatabaseComponent.of(this).viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFloatingWidgetOn = settings.getBoolean("floating_widget_state", false)
        updateWidgetState()
        binding.layoutFloatingWidget.toggle.setOnClickListener(ClickDispatcher(this, 6))
        binding.toolbar.toggle.setOnClickListener(ClickDispatcher(this, 6))
        binding.btnSettings.setOnClickListener(ViewClickHandler(this, 5))
        binding.btnPageBoost.setOnClickListener { showPage(EqHolderFragment()) }
        binding.btnPageEdge.setOnClickListener { showPage(EdgeLightningFragment()) }
        binding.btnPageMusic.setOnClickListener { showPage(MusicFragmentNew()) }
        binding.btnPageCleaner.setOnClickListener { showPage(SpeakerCleanFragmentNew()) }
        findViewById<View>(R.id.btn_page_equalizer).setOnClickListener { showPage(EqualizerFragment()) }
        findViewById<View>(R.id.btn_page_music_card).setOnClickListener { showPage(MusicFragment()) }
        findViewById<View>(R.id.btn_page_edge_screen).setOnClickListener { startActivity(Intent(this, MainActivity::class.java)) }
        findViewById<View>(R.id.btn_page_edge_switch).setOnClickListener { startActivity(Intent(this, ThemeActivity::class.java)) }
        if (!preferences.getBoolean("is_tutorial_finished", false)) showTutorial()
    }

    /** Back from a settings page: the permission sheet names what is still missing. */
    override fun onResume() {
        super.onResume()
        permissionSheet.showOverlayOrUsagePermission()
    }

    /** Lays the tutorial over the home; skip jumps past the last step, which stores it as done. */
    private fun showTutorial() {
        val tutorial = TutorialBinding.inflate(layoutInflater)
        tutorialBinding = tutorial
        addContentView(
            tutorial.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val next = TutorialClickListener(1, this, tutorial)
        tutorial.nextButton.setOnClickListener(next)
        tutorial.skipButton.setOnClickListener {
            tutorialStep = 4
            next.onClick(it)
        }
    }

    /** Shows a feature page in the home's page container. */
    fun showPage(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment).commit()
    }

    fun updateWidgetState() {
        binding.layoutFloatingWidget.toggle.isChecked = isFloatingWidgetOn
        binding.toolbar.toggle.isChecked = isFloatingWidgetOn
    }
}
