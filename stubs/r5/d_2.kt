// Stand-in for the event transport library: the store's cleanup step (r()).
package r5

fun interface d_2 {
    fun r(): Any?
}
