package base

import kotlinx.coroutines.Job

/** The pending screen refresh after a playback toggle; a newer toggle cancels it. */
object FragmentJobs {
    var updateJob: Job? = null
}
