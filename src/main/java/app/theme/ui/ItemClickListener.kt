package app.theme.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlaylistAdapter
import app.equalizer.EqualizerFragment
import evbetra.app.reloudly.fragments.EqFragmentNew

/**
 * As in TutorialClickListener, each action expects exactly the target and payload types it casts
 * to.
 */
class ItemClickListener(
    private val action: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                // "Yes" of EqFragmentNew's delete dialog: run the deletion, then close the dialog.
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit)()
                (payload as EqFragmentNew).deleteDialog?.dismiss()
            }

            7 -> {
                // "Yes" of EqualizerFragment's delete dialog.
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit)()
                (payload as EqualizerFragment).deleteDialog?.dismiss()
            }

            4 -> {
                // The delete icon of a playlist row.
                val holder = target as PlaylistAdapter.PlaylistViewHolder
                val adapter = payload as PlaylistAdapter
                holder.absoluteAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { position ->
                        adapter.onMoreClick?.invoke(position)
                    }
            }
        }
    }
}
