// Stand-in for the event transport library: the event store and its row function.
package store

import transport.TransportContext

interface EventStore {
    fun loadActiveContexts(): Iterable<TransportContext>

    fun interface Function<T, R> {
        fun apply(t: T): R
    }
}
