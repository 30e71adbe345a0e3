package base

import kotlinx.coroutines.Job

/** The pending refresh after a volume change; a newer change cancels it. */
object VolumeJobHolder {
    var job: Job? = null
}
