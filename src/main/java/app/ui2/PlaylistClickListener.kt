/*
 * On each click, launches updatePlaylist(activity, position) in a new coroutine scope on the IO
 * dispatcher. The work runs off the main thread and is not cancelled with the activity.
 */
package app.ui2

import android.view.View
import evbetra.app.speakerlouder90.activities.SinglePlaylistActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistClickListener (private val activity: SinglePlaylistActivity, private val position: Int) :  View.OnClickListener {
    override fun onClick(view: View?) {
        CoroutineScope(Dispatchers.IO).launch {
            updatePlaylist(activity, position)
        }
    }
}
