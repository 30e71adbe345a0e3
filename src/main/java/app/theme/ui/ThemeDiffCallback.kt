/*
 * Treats themes with the same id as the same item and redraws one only when equals finds a
 * difference.
 */
package app.theme.ui

import androidx.recyclerview.widget.DiffUtil
import com.example.lightningedge.model.ThemeModel

class ThemeDiffCallback : DiffUtil.ItemCallback<ThemeModel>() {
    override fun areItemsTheSame(oldItem: ThemeModel, newItem: ThemeModel): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ThemeModel, newItem: ThemeModel): Boolean = oldItem == newItem
}
