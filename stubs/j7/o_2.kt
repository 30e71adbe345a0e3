// Stand-in for the media player library: VideoSize.
package j7

class o_2(@JvmField val width: Int, @JvmField val height: Int)
