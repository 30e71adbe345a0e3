// Stand-in for the event transport library: the synchronisation guard's critical section (b_2.a_2).
package s5

class b_2 {
    fun interface a_2<T> {
        fun execute(): T
    }
}
