/*
 * Handles a second set of clicks chosen by the integer action, with target and payload cast to the
 * objects that action expects. Action 0 passes the clicked theme and view to
 * ThemeAdapter.itemViewClick. Action 1 moves NewHomeActivity's tutorial forward one step per
 * click. Action 2 checks a playlist name from a dialog and creates the playlist on the IO
 * dispatcher. Any other value reports an AudioAdapter row position to onMoreClick.
 */
package app.theme.ui

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import binding.DialogCreatePlaylistBinding
import binding.TutorialBinding
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.reloudly.fragments.AudioPlayerFragmentNew
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.music_player.room.CreatePlaylistModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import guide.GuideTargetOne
import guide.GuideTargetTwo
import guide.GuideTargetThree
import app.adapters.AudioAdapter

class TutorialClickListener(
    private val action: Int,
    private val target: Any,
    private val payload: Any,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val holder = target as ThemeAdapter.ThemeViewHolder
                val adapter = payload as ThemeAdapter
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { position ->
                        val theme = adapter.getItem(position)
                        // v is the clicked action button, passed on together with the theme.
                        adapter.itemViewClick?.invoke(theme, v!!)
                    }
            }

            1 -> {
                val activity = target as NewHomeActivity
                val feature = payload as TutorialBinding
                // tutorialStep drives the panels: steps 1 to 3 each hide one panel, show the next,
                // set the title, increment the step and load a GIF, and any later value finishes
                // the tutorial. For example, a click at step 2 shows stepTwoView and sets the step
                // to 3, so the next click resizes the preview and labels the button finish.
                when (activity.tutorialStep) {
                    1 -> {
                        feature.stepOneHint.visibility = View.INVISIBLE
                        feature.stepOneView.visibility = View.VISIBLE
                        feature.nextButton.text = activity.getString(R.string.next)
                        activity.tutorialStep++
                        feature.titleText.text = activity.getString(R.string.please_checkout_equalizer_feature)
                        // The GIF request uses the application context, and GuideTargetOne
                        // receives the activity and its preview image view.
                        Glide.with(ApplicationGlobal.getInstance().applicationContext).asGif().load(R.raw.home_feature_guide_2).into(GuideTargetOne(activity,(activity.tutorialBinding as TutorialBinding).previewImage))
                    }

                    2 -> {
                        feature.stepOneView.visibility = View.INVISIBLE
                        feature.stepTwoView.visibility = View.VISIBLE
                        feature.nextButton.text = activity.getString(R.string.next)
                        feature.titleText.text = activity.getString(R.string.please_checkout_speaker_cleaner_feature)
                        activity.tutorialStep++
                        Glide.with(ApplicationGlobal.getInstance().applicationContext).asGif().load(R.raw.cleaner_video_user_guide).into(GuideTargetTwo(activity,(activity.tutorialBinding as TutorialBinding).previewImage))

                    }


                    3 -> {

                        // Only step 3 resizes the frame and preview. The edited params are
                        // assigned back, and requestLayout applies the new height and width.
                        val frameLayoutParams = feature.edgeFrame.layoutParams
                        val imageLayoutParams = feature.edgePreview.layoutParams
                        frameLayoutParams.height =
                            activity.resources.getDimension(R.dimen._420sdp).toInt()
                        imageLayoutParams.width =
                            activity.resources.getDimension(R.dimen._200sdp).toInt()
                        feature.edgeFrame.layoutParams = frameLayoutParams
                        feature.edgePreview.layoutParams = imageLayoutParams
                        feature.root.requestLayout()
                        feature.stepTwoView.visibility = View.INVISIBLE
                        feature.stepThreeView.visibility = View.VISIBLE
                        feature.nextButton.text = activity.getString(R.string.finish)
                        feature.titleText.text = activity.getString(R.string.please_checkout_edge_lighting_feature)
                        activity.tutorialStep++
                        Glide.with(ApplicationGlobal.getInstance().applicationContext).asGif()
                            .load(R.raw.edge_lighting).into(
                                GuideTargetThree(
                                    activity, (activity.tutorialBinding
                                            as TutorialBinding).previewImage
                                )
                            )
                    }

                    else -> {
                        // This branch writes the three flags but leaves tutorialStep unchanged, so
                        // any further click repeats it.
                        feature.skipView.visibility = View.GONE
                        activity.preferences.setBoolean("is_first_install", false)
                        activity.preferences.setBoolean("is_first_time_open", false)
                        activity.preferences.setBoolean("is_tutorial_finished", true)

                    }
                }
            }

            2 -> { //AudioPlayerFragmentNew
                val feature = target as DialogCreatePlaylistBinding
                val fragment = payload as AudioPlayerFragmentNew

                feature.apply {
                    // A blank or whitespace-only name shows a toast and creates nothing.
                    if (nameInput.text.toString().trim() == "") {
                        Toast.makeText(
                            ApplicationGlobal.getInstance().applicationContext,
                            fragment.resources.getString(R.string.fill_Playlist_name),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {

                        // The id is 0, the name is trimmed, and both timestamps read the clock
                        // separately at click time.
                        val model = CreatePlaylistModel(
                            0,
                            nameInput.text.toString().trim(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis()
                        )

                        // Runs createPlaylist on the IO dispatcher, so the work stays off the main
                        // thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            createPlaylist(model, fragment)
                        }
                    }
                }
            }

            else -> {
                val holder = target as AudioAdapter.SongViewHolder
                val adapter = payload as AudioAdapter
                // The absolute position, not the layout position, goes to onMoreClick, and
                // NO_POSITION drops the click.
                holder.absoluteAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { position ->
                        adapter.onMoreClick?.invoke(position)
                    }
            }
        }
    }
}
