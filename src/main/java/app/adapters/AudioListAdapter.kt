/*
 * Shows a list of AudioDetailsModel rows and reports row taps by position. onCreateViewHolder
 * inflates item_dialog_all_music_new and builds an ItemDialogAllMusicBinding from the views it
 * checks. onBindViewHolder fills each row's title, duration, path and album art from items. Each
 * AudioViewHolder then sends its adapter position to clickListener. items is a plain public list,
 * and nothing in this class calls notify when it is replaced.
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
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.AudioDetailsModel
import media.AlbumArtUtils
import utils.TimeUtils
import binding.ItemDialogAllMusicBinding

class AudioListAdapter: RecyclerView.Adapter<AudioListAdapter.AudioViewHolder>() {
    var clickListener: ((position: Int) -> Unit)? = null
    var items: ArrayList<AudioDetailsModel> = arrayListOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        val model = items[position]
        val binding = holder.binding

        binding.txtSongTitle.text = model.title
        // A null duration is formatted as 0.
        binding.txtDuration.text = TimeUtils.formatDuration(model.duration ?: 0)
        binding.txtFilePath.text = model.path
        val icon = binding.ivIcon
        // A null albumId gives Glide a null model, and ic_song is the placeholder set for the load
        // into the row's icon.
        Glide.with(icon).load(model.albumId?.let { AlbumArtUtils.getAlbumArtUri(it) }).placeholder(
            R.drawable.ic_song).into(icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_all_music_new, parent, false)
        // ID of the view being looked up, reported if it is missing
        var missingId = R.id.imgDelete
        // Each n_2.y result is checked for null in turn. missingId is moved to the next ID before
        // each call, so the exception below names the first ID whose check failed.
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
                            // The cast requires the layout's root to be a ConstraintLayout.
                            val layout = itemView as ConstraintLayout
                            return AudioViewHolder(
                                ItemDialogAllMusicBinding(layout, imgDelete, ivIcon, txtDuration, txtFilePath, txtSongTitle)
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when a check above failed. For example, if txtDuration is null,
        // missingId still holds R.id.txtDuration.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    inner class AudioViewHolder(
        val binding: ItemDialogAllMusicBinding
    ): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { v ->
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the holder is no longer tied to a row, so
                // such a tap is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    clickListener?.invoke(position)
                }
            }
        }
    }
}
