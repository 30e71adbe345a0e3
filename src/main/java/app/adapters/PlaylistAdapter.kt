/*
 * Shows playlists in a RecyclerView, setting only each row's name text from the playlists list.
 * Rows come from item_playlist_new, and three child views are checked in order; a missing one
 * stops creation with an exception naming its resource id. Each holder attaches one listener to
 * the whole row and another to the delete image when it is created. onItemClick and onMoreClick
 * are position callbacks that outside code can set.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.theme.ui.PlaylistItemClickListener
import app.theme.ui.ItemClickListener

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2

import databinding.PlaylistItemBinding

import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.music_player.room.CreatePlaylistModel

class PlaylistAdapter :
    RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder?>() {

    /**
     * Read by position during binding; assigning a new list does not notify the adapter.
     */
    var playlists: ArrayList<CreatePlaylistModel> =
        ArrayList<CreatePlaylistModel>()

    var onItemClick: ((position: Int) -> Unit)? = null
    var onMoreClick: ((position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_playlist_new,
                parent,
                false
            )
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.imgDelete
        // missingId is moved ahead before each lookup, so if txtPlaylistName is absent, the
        // message names txtPlaylistName and not an earlier view.
        val imgDelete = n_2.y(R.id.imgDelete, view) as ShapeableImageView?
        if (imgDelete != null) {
            missingId = R.id.iv_icon
            val ivIcon = n_2.y(R.id.iv_icon, view) as ShapeableImageView?
            if (ivIcon != null) {
                missingId = R.id.txtPlaylistName
                val txtPlaylistName = n_2.y(R.id.txtPlaylistName, view) as MaterialTextView?
                if (txtPlaylistName != null) {
                    val binding = PlaylistItemBinding(view as ConstraintLayout, imgDelete, ivIcon, txtPlaylistName, 1)
                    return PlaylistViewHolder(binding)
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: PlaylistViewHolder,
        position: Int
    ) {
        val playlist = playlists.get(position)

        // ivIcon is not touched here, so every row keeps the icon set in the layout.
        holder.binding.txtPlaylistName.text = playlist.name

    }

    override fun getItemCount(): Int {
        return playlists.size
    }

    inner class PlaylistViewHolder(val binding: PlaylistItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Listeners are set once per holder in init rather than on each bind, so any position
            // must be read when the click happens.
            binding.root.setOnClickListener(PlaylistItemClickListener(this@PlaylistAdapter, this, 1))
            binding.imgDelete.setOnClickListener(ItemClickListener(4, this@PlaylistViewHolder, this@PlaylistAdapter))
        }
    }

}
