package evbetra.app.speakerlouder90.util

/**
 * One piece of a styled text: its size in pixels, typeface style and colour, each left out when null.
 */
data class SpanModel(
    val text: String?,
    val sizePx: Int? = null,
    val typeface: Int? = null,
    val color: Int? = null
)
