// Stand-in for the media player library: the player implementation, holding the Player it reports (f).
package v5

open class e0_2(@JvmField val f: h1_2)
