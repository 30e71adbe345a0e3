// Stand-in for the media player library: ListenerSet's Event (m_2.a_2) and IterationFinishedEvent (m_2.b_2).
package i7

class m_2 {
    interface a_2<T> {
        fun invoke(t: T)
    }

    interface b_2<T> {
        fun a(t: T, flags: h_2)
    }
}
