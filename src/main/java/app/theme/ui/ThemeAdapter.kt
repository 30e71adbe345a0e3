/*
 * Shows ThemeModel entries in a RecyclerView, draws each theme's edge preview and shows a check on
 * the row whose color array matches the theme stored in ThemePreferences. ListAdapter with
 * ThemeDiffCallback works out which rows change when a new list is submitted. Each holder attaches
 * its click listeners once, at creation, and those listeners call back into getItem and the two
 * nullable callbacks.
 */
package app.theme.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.lightningedge.model.ThemeModel
import binding.ItemEdgeThemeBinding
import theme.ThemePreferences
import edgeutil.renderEdge
import java.util.Arrays

class ThemeAdapter :
    ListAdapter<ThemeModel, ThemeAdapter.ThemeViewHolder>(ThemeDiffCallback()) {
    /**
     * Stays null until the owner assigns it, and while it is null, row and title clicks do
     * nothing.
     */
    var itemClick: ((ThemeModel) -> Unit)? = null
    var itemViewClick: ((ThemeModel, View) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder =
        ThemeViewHolder(
            ItemEdgeThemeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )

    // The switchboard listeners read the clicked row's theme.
    public override fun getItem(position: Int): ThemeModel = super.getItem(position)

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val theme = getItem(position)
        holder.binding.apply {
            edgeView.renderEdge(theme)
            val preferenceManager = ThemePreferences(root.context)
            val appTheme = preferenceManager.getCurrentTheme()
            val colorArray = appTheme.colorList?.colorArray
            // Arrays.equals is also true when both arrays are null, so a theme without colors is
            // checked when the stored theme has none either.
            val isEqual = Arrays.equals(colorArray, theme.colorList?.colorArray)
            checkIcon.visibility = if (isEqual) View.VISIBLE else View.GONE
        }
    }

    /**
     * Inner, so the listeners can be given this@ThemeAdapter as their payload.
     */
    inner class ThemeViewHolder(val binding: ItemEdgeThemeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // All three listeners use action 0. The row and the title clicks go to itemClick,
            // and the action button to itemViewClick together with the clicked
            // view.
            itemView.setOnClickListener(ActionClickListener(0, this, this@ThemeAdapter))
            binding.titleText.setOnClickListener(ActionClickListener(0, this, this@ThemeAdapter))
            binding.actionButton.setOnClickListener(TutorialClickListener(0, this, this@ThemeAdapter))
        }
    }
}
