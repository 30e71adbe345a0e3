// Stand-in for the media player library: an analytics listener callback (e0()).
package w5

interface b_2 {
    fun e0()
}
