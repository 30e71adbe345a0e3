/*
 * Lists playlists by name and reports the tapped row's position to clickListener.
 * onCreateViewHolder inflates item_list_playlist and requires txtPlaylistName. onBindViewHolder
 * copies each CreatePlaylistModel's name into that view, and the holder's click handler passes its
 * adapter position on.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import binding.ItemListPlaylistBinding
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.music_player.room.CreatePlaylistModel

class PlaylistPickerAdapter : RecyclerView.Adapter<PlaylistPickerAdapter.PlaylistViewHolder>() {
    var clickListener: ((position: Int) -> Unit)? = null
    /**
     * This list is indexed directly in onBindViewHolder, so after replacing it the caller must
     * notify the adapter for the rows to change.
     */
    var playlists: ArrayList<CreatePlaylistModel> = arrayListOf()

    override fun getItemCount() = this.playlists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_playlist, parent, false)

        // Only this one ID is checked, so the exception names it directly. The cast below also
        // requires a ConstraintLayout root.
        val txtPlaylistName = n_2.y(R.id.txtPlaylistName, itemView) as MaterialTextView?
        if (txtPlaylistName == null) {
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.txtPlaylistName)
            )
        }
        val layout = itemView as ConstraintLayout
        return PlaylistViewHolder(ItemListPlaylistBinding(layout, txtPlaylistName))
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val playlist = this.playlists[position]
        val binding = holder.binding

        binding.txtPlaylistName.text = playlist.name
    }

    inner class PlaylistViewHolder(
        val binding: ItemListPlaylistBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                // Taps on a holder whose position is NO_POSITION, such as one being removed, are
                // ignored.
                if (position != RecyclerView.NO_POSITION) {
                    clickListener?.invoke(position)
                }
            }
        }
    }
}
