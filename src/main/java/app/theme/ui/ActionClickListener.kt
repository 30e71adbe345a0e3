/*
 * Routes a click by the integer action chosen at construction, casting the untyped target and
 * payload to the pair of objects that action expects; a mismatched pair fails at the cast. Action
 * 0 hands a theme row to ThemeAdapter.itemClick, 1 handles a plan on StartLikeProActivity, 2
 * restarts AudioAdapter's song-click job, and any other value reports a MusicListAdapter row to
 * its long-click callback.
 */
package app.theme.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.adapters.AudioAdapter
import app.adapters.MusicListAdapter

class ActionClickListener(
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
                // adapterPosition is NO_POSITION while the row has no bound position, and the
                // takeIf drops that click rather than calling getItem(-1).
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { position ->
                        val theme = adapter.getItem(position)
                        adapter.itemClick?.invoke(theme)
                    }
            }

            1 -> { // StartLikeProActivity
                val activity = target as StartLikeProActivity
                val premiumHelper = payload as PremiumHelper
                // Nothing happens when activity.c is null. activity.m() runs only if
                // premiumHelper.i.n() is true and the plan id is empty. Otherwise the id goes to
                // premiumHelper.j.m with "onboarding", and priceclick runs in lifecycleScope,
                // which is cancelled when the activity is destroyed.
                activity.c?.let { plan ->
                    if (premiumHelper.i.n() && plan.id.isEmpty()) {
                        activity.m()
                    } else {
                        premiumHelper.j.m("onboarding", plan.id)
                        activity.lifecycleScope.launch {
                            priceclick(
                                premiumHelper,
                                activity,
                                plan
                            )
                        }
                    }
                }
            }

            2 -> {
                val adapter = target as AudioAdapter
                val holder = payload as AudioAdapter.SongViewHolder
                // Cancelling the previous job first means a quick second tap leaves only the
                // latest onSongClick running.
                adapter.searchJob?.cancel()
                adapter.searchJob = CoroutineScope(Dispatchers.Main).launch {
                    holder.onSongClick()
                }
            }

            else -> {
                val holder = target as MusicListAdapter.MusicViewHolder
                val adapter = payload as MusicListAdapter
                // absoluteAdapterPosition counts from the outermost adapter, and NO_POSITION again
                // drops the click.
                holder.absoluteAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { position ->
                        adapter.itemLongClickListener?.invoke(position)
                    }
            }
        }
    }
}
