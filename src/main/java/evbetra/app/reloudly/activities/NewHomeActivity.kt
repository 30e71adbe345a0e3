package evbetra.app.reloudly.activities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.DatabaseComponent
import app.equalizer.EqualizerFragment
import app.ui2.BaseActivity
import binding.ActivityNewHomeBinding
import evbetra.app.speakerlouder90.R

/**
 * Home screen: hosts the feature pages, the floating-widget toggle and the settings button.
 */
class NewHomeActivity : BaseActivity<ActivityNewHomeBinding>() {
    var isFloatingWidgetOn = false

    override fun createBinding(): ActivityNewHomeBinding = ActivityNewHomeBinding.inflate(layoutInflater)

    fun getViewBinding(): ViewBinding = binding

    /** Builds the edge pages' VM (activityViewModels) on the theme database. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DatabaseComponent.of(this).viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFloatingWidgetOn = settings.getBoolean("floating_widget_state", false)
        updateWidgetState()
        findViewById<View>(R.id.btn_page_equalizer).setOnClickListener { showPage(EqualizerFragment()) }
    }

    /** Shows a feature page in the home's page container. */
    fun showPage(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment).commit()
    }

    fun updateWidgetState() {
        binding.layoutFloatingWidget.toggle.isChecked = isFloatingWidgetOn
    }
}
