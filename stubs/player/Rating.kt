// Stand-in for the media player library: a rating and its type key.
package player

abstract class Rating : Bundleable {
    companion object {
        const val FIELD_RATING_TYPE = "ratingType"
    }
}
