// Stand-in for the media player library: MediaMetadata.
package v5

class s0_2(@JvmField val title: CharSequence?)
