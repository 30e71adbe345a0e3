/*
 * Shows songs as rows and reports two actions by position: a tap on the row goes to
 * itemClickListener, and a tap on imgDelete goes to itemLongClickListener. onCreateViewHolder
 * inflates item_music_new and builds an ItemMusicNewBinding from the views it checks.
 * onBindViewHolder fills title, formatted duration, path and album art from songs. Both listeners
 * are optional and set by the owner, and a null listener makes its tap do nothing.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import binding.ItemMusicNewBinding
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.AudioDetailsModel
import media.AlbumArtUtils
import utils.TimeUtils

class MusicListAdapter: RecyclerView.Adapter<MusicListAdapter.MusicViewHolder>() {
    var itemClickListener: ((position: Int) -> Unit)? = null
    var itemLongClickListener: ((position: Int) -> Unit)? = null
    /**
     * This list is indexed directly by position in onBindViewHolder, and replacing it redraws
     * nothing unless the caller notifies the adapter.
     */
    var songs: ArrayList<AudioDetailsModel> = arrayListOf()

    override fun getItemCount() = songs.size

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        val song = songs[position]
        val binding = holder.binding

        binding.txtSongTitle.text = song.title
        // A null duration is shown as a formatted 0.
        binding.txtDuration.text = TimeUtils.formatDuration(song.duration ?: 0)
        binding.txtFilePath.text = song.path
        // Glide ties the request to binding.ivIcon, so a recycled row's new load replaces its old
        // one. Songs without an albumId get a null model with ic_song as the placeholder.
        Glide.with(binding.ivIcon).load(song.albumId?.let { AlbumArtUtils.getAlbumArtUri(it) }).placeholder(R.drawable.ic_song).into(binding.ivIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_music_new, parent, false)
        // ID of the view being looked up, reported if it is missing
        var missingId = R.id.imgDelete
        // Each n_2.y result must be non-null. missingId is advanced before each call so that the
        // exception below names the first ID that failed its check.
        val imgDelete = n_2.y(R.id.imgDelete, itemView) as ShapeableImageView?
        if (imgDelete != null) {
            missingId = R.id.iv_icon
            val ivIcon = n_2.y(R.id.iv_icon, itemView) as ShapeableImageView?
            if (ivIcon != null) {
                missingId = R.id.txtDuration
                val txtDuration = n_2.y(R.id.txtDuration, itemView) as AppCompatTextView?
                if (txtDuration != null) {
                    missingId = R.id.txtFilePath
                    val txtFilePath = n_2.y(R.id.txtFilePath, itemView) as MaterialTextView?
                    if (txtFilePath != null) {
                        missingId = R.id.txtSongTitle
                        val txtSongTitle = n_2.y(R.id.txtSongTitle, itemView) as MaterialTextView?
                        if (txtSongTitle != null) {
                            val layout = itemView as ConstraintLayout
                            return MusicViewHolder(
                                ItemMusicNewBinding(layout, imgDelete, ivIcon, txtDuration, txtFilePath, txtSongTitle)
                            )
                        }
                    }
                }
            }
        }
        // missingId holds the ID whose check failed. The cast above also requires the root to be a
        // ConstraintLayout.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    inner class MusicViewHolder(
        val binding: ItemMusicNewBinding
    ): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                // A tap on a holder at NO_POSITION, for example one being removed, is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener?.invoke(position)
                }
            }

            // A plain click on imgDelete is what reaches itemLongClickListener; no long-click
            // handler is registered here.
            binding.imgDelete.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    itemLongClickListener?.invoke(position)
                }
            }
        }
    }
}
