/*
 * Shows a list of audio tracks in a RecyclerView, filling each row's title, formatted duration,
 * path and album art from the songs list. Rows are inflated from item_music_list_new, and their
 * child views are checked one at a time before a MusicListItemBinding is built; if one is missing,
 * creation stops with an exception naming that id. Each holder attaches click listeners to its row
 * and its more button in its init block. onSongClick reports the clicked position and song through
 * onPlayClick after a short delay.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.theme.ui.ActionClickListener
import app.theme.ui.TutorialClickListener

import binding.MusicListItemBinding

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2

import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.AudioDetailsModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import media.AlbumArtUtils

import utils.TimeUtils

class AudioAdapter() :
    RecyclerView.Adapter<AudioAdapter.SongViewHolder?>() {
    var searchJob: Job? = null
    /**
     * Backing list that onBindViewHolder and onSongClick read by position; assigning or changing
     * it does not notify the adapter, so callers must trigger a refresh themselves.
     */
    var songs: ArrayList<AudioDetailsModel> =
        ArrayList<AudioDetailsModel>()

    /**
     * Receives the adapter position and the song at that position; while it is null, onSongClick
     * does nothing visible.
     */
    var onPlayClick: ((clickedAt: Int, data: AudioDetailsModel) -> Unit)? =
        null

    var onMoreClick: ((clickedAt: Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SongViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_music_list_new, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.imgMore
        // missingId is moved on before each lookup, so the exception at the end names the first
        // child that came back null; for example, a missing txtDuration gives a message naming
        // txtDuration.
        val imgMore = n_2.y(R.id.imgMore, view) as ShapeableImageView?
        if (imgMore != null) {
            missingId = R.id.iv_icon
            val ivIcon = n_2.y(R.id.iv_icon, view) as ShapeableImageView?
            if (ivIcon != null) {
                missingId = R.id.txtDuration
                val txtDuration = n_2.y(R.id.txtDuration, view) as AppCompatTextView?
                if (txtDuration != null) {
                    missingId = R.id.txtFilePath
                    val txtFilePath = n_2.y(R.id.txtFilePath, view) as MaterialTextView?
                    if (txtFilePath != null) {
                        missingId = R.id.txtSongTitle
                        val txtSongTitle = n_2.y(R.id.txtSongTitle, view) as MaterialTextView?
                        if (txtSongTitle != null) {
                            val binding = MusicListItemBinding(
                                view as ConstraintLayout,
                                imgMore,
                                ivIcon,
                                txtDuration,
                                txtFilePath,
                                txtSongTitle
                            )
                            return SongViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: SongViewHolder,
        position: Int
    ) {
        val song = songs.get(position)

        holder.binding.txtSongTitle.text = song.title
        holder.binding.txtDuration.text =
            TimeUtils.formatDuration(song.duration ?: 0L)
        holder.binding.txtFilePath.text = song.path

        // Glide.with ties the request to the row's image view, and into on the same ImageView
        // replaces the request left over from the row's earlier binding when it is recycled.
        Glide.with(holder.binding.ivIcon).load(song.albumId?.let { AlbumArtUtils.getAlbumArtUri(it) })
            .placeholder(R.drawable.ic_song).into(holder.binding.ivIcon)


    }

    override fun getItemCount(): Int {
        return songs.size
    }

    inner class SongViewHolder(val binding: MusicListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Listeners are attached once per holder, not on each bind, so the row a click refers
            // to has to be worked out when the click happens, as onSongClick does.
            binding.root.setOnClickListener(ActionClickListener(2, this@AudioAdapter, this@SongViewHolder))
            binding.imgMore.setOnClickListener(TutorialClickListener(3, this@SongViewHolder, this@AudioAdapter))
        }

         /**
          * Must run in a coroutine; it waits 200 ms and then reads the current absolute position,
          * so a row that was removed or unbound during the wait gives NO_POSITION and the click is
          * dropped.
          */
         suspend fun onSongClick() {
            // short pause before the click is handled
            delay(200)

            val position = absoluteAdapterPosition
            if (position == RecyclerView.NO_POSITION) return

            onPlayClick?.invoke(position, songs[position])
        }
    }


}
