/*
 * Builds the edge-color settings screen by inflating its layout, checking that every expected view
 * is present and wrapping the needed ones in FragmentEdgeColorBinding. Two switches start from
 * stored preferences. Two lists, a color library and exclusive themes, are filled from viewModel
 * LiveData while the view lifecycle lasts. Input flows back the other way: the switches write
 * preferences or go to CheckedChangeHandler, list clicks go to viewModel and redraw the theme
 * list, and the add button and theme item views navigate to one shared destination. The binding
 * must exist before any adapter or listener is attached, because they all reach views through it.
 */
package evbetra.app.reloudly.fragments

import binding.FragmentEdgeColorBinding
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.example.lightningedge.VM
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import evbetra.app.speakerlouder90.R
import kotlinx.coroutines.launch
import app.theme.ui.ColorLibAdapter
import app.theme.ui.ThemeAdapter
import app.listener.CheckedChangeHandler

class EdgeColorFragment : SettingsFragment() {
    lateinit var binding: FragmentEdgeColorBinding
    /**
     * Lazy adapters are created on first use and then kept for the life of this fragment instance,
     * so a recreated view gets the same adapters back.
     */
    private val exclusiveAdapter: ThemeAdapter by lazy { ThemeAdapter() }
    private val colorLibAdapter: ColorLibAdapter by lazy { ColorLibAdapter() }
    /**
     * activityViewModels shares one instance among fragments of the same activity.
     */
    private val viewModel: VM by activityViewModels()

    /**
     * Entries are compared for exact, case-sensitive equality with Build.MANUFACTURER.
     */
    private val excludedManufacturers = arrayOf("Xiaomi", "vivo")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_edge_color, null, false)

        // Thrown when a view the layout must contain is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // A null lookup throws with the resource name, so a layout mismatch fails here at
        // creation. Lookups whose results are discarded (ivAddTheme, switchWhenPlaying,
        // tvColorLib, tv_exclusive_theme) only check that the view is present.
        val addExclusiveTheme = n_2.y(R.id.addExclusiveTheme, view) as ConstraintLayout?
            ?: throw missingView(R.id.addExclusiveTheme)
        val flAdMobBanner = n_2.y(R.id.fl_ad_mob_banner, view) as FrameLayout?
            ?: throw missingView(R.id.fl_ad_mob_banner)
        n_2.y(R.id.ivAddTheme, view) as ShapeableImageView?
            ?: throw missingView(R.id.ivAddTheme)
        val recyclerviewColorLib = n_2.y(R.id.recyclerviewColorLib, view) as RecyclerView?
            ?: throw missingView(R.id.recyclerviewColorLib)
        val recyclerviewExclusiveTheme = n_2.y(R.id.recyclerviewExclusiveTheme, view) as RecyclerView?
            ?: throw missingView(R.id.recyclerviewExclusiveTheme)
        val switchEdgeLightning = n_2.y(R.id.switchEdgeLightning, view) as SwitchCompat?
            ?: throw missingView(R.id.switchEdgeLightning)
        val switchOverlay = n_2.y(R.id.switchOverlay, view) as SwitchCompat?
            ?: throw missingView(R.id.switchOverlay)
        n_2.y(R.id.switchWhenPlaying, view) as SwitchCompat?
            ?: throw missingView(R.id.switchWhenPlaying)
        n_2.y(R.id.tvColorLib, view) as MaterialTextView?
            ?: throw missingView(R.id.tvColorLib)
        n_2.y(R.id.tv_exclusive_theme, view) as MaterialTextView?
            ?: throw missingView(R.id.tv_exclusive_theme)

        // The cast requires the layout root to be a NestedScrollView, or a ClassCastException is
        // thrown.
        binding = FragmentEdgeColorBinding(
            view as NestedScrollView, addExclusiveTheme, flAdMobBanner, recyclerviewColorLib,
            recyclerviewExclusiveTheme, switchEdgeLightning, switchOverlay
        )

        val manufacturer = Build.MANUFACTURER
        Log.d("onCreateView:", manufacturer)
        // Hiding the switch stops the user from changing the overlay setting, but its stored value
        // is still loaded into the switch.
        if (excludedManufacturers.contains(manufacturer))
            binding.switchOverlay.visibility = View.GONE

        binding.switchEdgeLightning.isChecked = preferences().isEdgeEnabled()
        // The overlay flag reads as false until the switch listener below has stored a value.
        binding.switchOverlay.isChecked = preferences().sharedPreferences.value.getBoolean("overlayOtherApps", false)
        // The coroutine runs in the scope of the activity-scoped view model, not this view's
        // lifecycle.
        viewModel.viewModelScope.launch { viewModel.loadEdgeColorState() }
        binding.recyclerviewExclusiveTheme.adapter = exclusiveAdapter
        binding.recyclerviewColorLib.adapter = colorLibAdapter

        binding.switchEdgeLightning.setOnCheckedChangeListener(CheckedChangeHandler(this, 1))
        // apply() commits in memory at once and writes to disk asynchronously, and toggling does
        // nothing else.
        binding.switchOverlay.setOnCheckedChangeListener { _, isChecked ->
            preferences().sharedPreferences.value.edit().putBoolean("overlayOtherApps", isChecked).apply()
        }

        binding.addExclusiveTheme.setOnClickListener {
            findNavController().navigate(R.id.action_FirstFragment_to_binsFragment2)
        }
        // The exclusive-theme adapter, not the color adapter, is refreshed, so the theme list
        // redraws after a color is saved.
        colorLibAdapter.onClick = {
            viewModel.saveColor(it)
            exclusiveAdapter.notifyDataSetChanged()
        }
        exclusiveAdapter.itemClick = { // list item click
            viewModel.selectTheme(it)
            exclusiveAdapter.notifyDataSetChanged()
        }
        // This goes to the same destination as the add button but passes addTheme=false and the
        // tapped theme, while the add button passes no arguments.
        exclusiveAdapter.itemViewClick = { theme, _ ->
            findNavController().navigate(R.id.action_FirstFragment_to_binsFragment2, bundleOf("addTheme" to false, "selectedTheme" to theme))
        }

        // Observers bound to viewLifecycleOwner stop when the view is destroyed, so a recreated
        // view does not get duplicate deliveries.
        viewModel.colorList.observe(viewLifecycleOwner) { list ->
            colorLibAdapter.add(list)
        }
        viewModel.exclusiveThemes.observe(viewLifecycleOwner) { themes ->
            exclusiveAdapter.submitList(themes)
        }
        return binding.root
    }
}
