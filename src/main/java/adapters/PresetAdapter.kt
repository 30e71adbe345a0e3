/*
 * Binds four preset labels from a string array picked by isSound and highlights the row at
 * selected. selectPreset stores the index and rebinds every row, so only the matching row turns
 * sky blue. A tap sends the row's bound position to onClick and leaves the highlight unchanged.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import evbetra.app.speakerlouder90.R

/**
 * The four preset buttons of the boost screen: volume presets when isSound, else boost presets.
 * A tap reports the index; selectPreset(-1) clears the highlight.
 */
class PresetAdapter(private val onClick: (Int) -> Unit, private val isSound: Boolean) :
    RecyclerView.Adapter<PresetAdapter.PresetHolder>() {

    class PresetHolder(val label: MaterialTextView) : RecyclerView.ViewHolder(label)

    private var selected = -1

    fun selectPreset(position: Int) {
        // Passing the current index again skips the full rebind.
        if (position == selected) return
        selected = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetHolder =
        PresetHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_preset, parent, false) as MaterialTextView)

    /**
     * The count is fixed at four, so each string array needs at least four entries or
     * labels[position] throws.
     */
    override fun getItemCount(): Int = 4

    override fun onBindViewHolder(holder: PresetHolder, position: Int) {
        val context = holder.label.context
        val labels = context.resources.getStringArray(if (isSound) R.array.volume_presets else R.array.boost_presets)
        holder.label.text = labels[position]
        holder.label.isSelected = position == selected
        holder.label.setTextColor(
            ContextCompat.getColor(context, if (position == selected) R.color.sky_blue else R.color.grey_6)
        )
        holder.label.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
