package app.theme.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlaylistAdapter

class PlaylistItemClickListener(
    private val adapter: PlaylistAdapter,
    private val holder: PlaylistAdapter.PlaylistViewHolder,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                // A playlist row tap opens that playlist; taps while the row has no position are
                // ignored.
                holder.absoluteAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { position ->
                        adapter.onItemClick?.invoke(position)
                    }
            }
        }
    }
}
