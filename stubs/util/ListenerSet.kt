// Stand-in for the media player library: ListenerSet's Event and IterationFinishedEvent.
package util

class ListenerSet {
    fun interface Event<T> {
        fun invoke(t: T)
    }

    fun interface IterationFinishedEvent<T> {
        fun onEvent(t: T, flags: FlagSet)
    }
}
