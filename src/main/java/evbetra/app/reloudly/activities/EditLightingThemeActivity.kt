/*
 * Edits one ThemeModel held in the VM: the title box and the colour-library picks write straight
 * into viewModel.theme, and the EdgeView preview is redrawn after each palette change. The save
 * and apply buttons hand off to shared listeners, each built with code 4.
 */
package evbetra.app.reloudly.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di.DatabaseComponent
import app.listener.ActionClickListener
import app.listener.MultiClickListener
import com.example.lightningedge.VM
import com.example.lightningedge.model.ThemeModel
import edgeutil.EdgeView
import edgeutil.renderEdge
import evbetra.app.speakerlouder90.R
import app.theme.ui.ColorLibAdapter
import theme.ThemePreferences

/**
 * The theme editor: a new theme ("addTheme") or the theme passed as "selectedTheme" gets a title
 * and a palette; Save stores it in the theme library, Apply makes it the current theme.
 */
class EditLightingThemeActivity : AppCompatActivity() {
    val viewModel: VM by viewModels()
    var addTheme = false

    /**
     * viewModels() uses this factory, so the VM is created by DatabaseComponent's factory instead
     * of the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DatabaseComponent.of(this).viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_lighting_theme)
        addTheme = intent.getBooleanExtra("addTheme", false)
        // Only on a fresh start: after a configuration change the VM still holds the edited theme,
        // and reloading it would discard the user's edits.
        if (savedInstanceState == null) {
            // The class-taking getParcelableExtra exists from API 33 (Tiramisu); older releases
            // use the deprecated untyped form.
            val selected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("selectedTheme", ThemeModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<ThemeModel>("selectedTheme")
            }
            // Without a passed theme, the currently applied one from ThemePreferences is edited.
            val theme = selected ?: ThemePreferences(this).getCurrentTheme()
            // copy leaves the source theme object untouched and gives the new one id 0 in place of
            // the source's id.
            viewModel.theme = if (addTheme) theme.copy(id = 0) else theme
        }

        val preview = findViewById<EdgeView>(R.id.edgePreview)
        preview.renderEdge(viewModel.theme)
        val title = findViewById<EditText>(R.id.edtThemeTitle)
        title.setText(viewModel.theme.title)
        // setText above runs before this listener is attached, so filling in the title does not
        // write it back.
        title.doAfterTextChanged { viewModel.theme.title = it.toString() }

        val colorLibAdapter = ColorLibAdapter()
        colorLibAdapter.onClick = {
            viewModel.theme.colorList = it.colors
            preview.renderEdge(viewModel.theme)
        }
        findViewById<RecyclerView>(R.id.recyclerviewColorLib).adapter = colorLibAdapter
        // Each palette-list emission is passed to the adapter's add, including the current value
        // delivered when observing starts.
        viewModel.colorList.observe(this) { colorLibAdapter.add(it) }

        findViewById<View>(R.id.btnSave).setOnClickListener(MultiClickListener(this, 4))
        findViewById<View>(R.id.btnApply).setOnClickListener(ActionClickListener(this, 4))
    }
}
