// Stand-in for the app-services component library: a deferred component's handler (a_2.a_3).
package aa

class a_2 {
    fun interface a_3<T> {
        fun d(provider: b_2<T>)
    }
}
