// Stand-in for the app-services component library: a component Provider.
package aa

fun interface b_2<T> {
    fun get(): T
}
