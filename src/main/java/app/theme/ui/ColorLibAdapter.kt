/*
 * Keeps its own list of palettes, which add replaces as a whole. Each palette is drawn as an oval
 * diagonal gradient of its colours.
 */
package app.theme.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.lightningedge.model.ColorLibModel
import evbetra.app.speakerlouder90.R

/**
 * The colour-palette row: one swatch per palette; a tap hands the palette to [onClick].
 */
class ColorLibAdapter : RecyclerView.Adapter<ColorLibAdapter.ColorViewHolder>() {
    var onClick: ((ColorLibModel) -> Unit)? = null
    private val items = ArrayList<ColorLibModel>()

    fun add(list: List<ColorLibModel>) {
        // Clearing first makes add replace the rows instead of appending, and then every row is
        // rebound.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ColorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_color_lib, parent, false))

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val item = items[position]
        // A palette with no colours gives an empty array.
        val colors = item.colors?.colorArray ?: intArrayOf()
        // A single colour is doubled, so [c] becomes [c, c] and the oval is filled with that one
        // colour.
        holder.preview.background = GradientDrawable(
            GradientDrawable.Orientation.TL_BR, if (colors.size == 1) colors + colors else colors
        ).apply { shape = GradientDrawable.OVAL }
        // The listener captures the bound item rather than a position, so the tap reports the
        // palette shown when the row was bound.
        holder.itemView.setOnClickListener { onClick?.invoke(item) }
    }

    override fun getItemCount() = items.size

    class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: View = view.findViewById(R.id.colorPreview)
    }
}
