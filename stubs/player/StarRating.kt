// Stand-in for the media player library: a star rating, unrated when built without stars.
package player

class StarRating(@JvmField val maxStars: Int, @JvmField val starRating: Float) : Rating() {
    constructor(maxStars: Int) : this(maxStars, -1.0f)

    val isRated: Boolean get() = starRating != -1.0f

    companion object {
        const val FIELD_MAX_STARS = "maxStars"
        const val FIELD_STAR_RATING = "starRating"
    }
}
