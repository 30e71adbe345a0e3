// Stand-in for the media player library: an extractor with no container.
package formats

import extractor.Extractor

class StandaloneExtractor : Extractor
