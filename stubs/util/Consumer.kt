// Stand-in for the media player library: Consumer.
package util

fun interface Consumer<T> {
    fun accept(t: T)
}
