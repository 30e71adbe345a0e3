// Stand-in for the event transport library: a guarded (synchronised) section.
package sync

class Guard {
    fun interface CriticalSection<T> {
        fun execute(): T
    }
}
