// Stand-in for the event transport library: reschedules the stored event streams at start.
package work

import store.EventStore
import transport.TransportContext

class WorkInitializer(@JvmField val store: EventStore, @JvmField val scheduler: Scheduler) {
    fun interface Scheduler {
        fun schedule(context: TransportContext, attempt: Int)
    }
}
