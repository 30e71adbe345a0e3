// Stand-in for the media player library: ExtractorsFactory.
package extractor

import android.net.Uri

interface ExtractorsFactory {
    fun createExtractors(uri: Uri?, map: MutableMap<String?, MutableList<String?>?>?): Array<Extractor>
}
