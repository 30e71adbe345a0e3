// Stand-in for the media player library: Extractor.
package extractor

interface Extractor
