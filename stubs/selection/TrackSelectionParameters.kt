// Stand-in for the media player library: track selection limits, read from a Bundle by the Builder.
package selection

import android.os.Bundle
import player.Bundleable

class TrackSelectionParameters(builder: Builder) : Bundleable {
    @JvmField val maxVideoWidth = builder.maxVideoWidth
    @JvmField val maxVideoHeight = builder.maxVideoHeight

    class Builder(bundle: Bundle) {
        @JvmField var maxVideoWidth = bundle.getInt("maxVideoWidth", Int.MAX_VALUE)
        @JvmField var maxVideoHeight = bundle.getInt("maxVideoHeight", Int.MAX_VALUE)
    }
}
