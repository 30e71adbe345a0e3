/*
 * Robolectric tests of ModeDispatcher, whose constructor number selects what it does here: read
 * cursors, validate values or rebuild objects from a Bundle. Inputs are built in memory as a
 * MatrixCursor or a Bundle, so each expected value pins what one numbered kind returns.
 */
package app.dispatch

import android.database.MatrixCursor
import android.os.Bundle
import android.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.Format
import player.StarRating
import scheduling.PriorityMapping
import transport.TransportContext

@RunWith(RobolectricTestRunner::class)
class ModeDispatcherTest {

    @Test
    fun cursorFunctionsReadFirstTimeContextsAndJoinedBlobs() {
        val times = MatrixCursor(arrayOf("t")).apply { addRow(arrayOf(42L)); addRow(arrayOf(7L)) }
        // Only the first row's 42 counts, not the second row's 7, and an empty cursor must give 0
        // rather than throw.
        assertEquals(42L, ModeDispatcher(11).apply(times))
        assertEquals(0L, ModeDispatcher(11).apply(MatrixCursor(arrayOf("t"))))

        val rows = MatrixCursor(arrayOf("id", "backend", "priority", "extras")).apply {
            // Extras are stored as Base64 text and must come back decoded, while the null extras
            // column must give null extras.
            addRow(arrayOf(1, "cct", 2, Base64.encodeToString(byteArrayOf(9), Base64.DEFAULT)))
            addRow(arrayOf(2, "log", 0, null))
        }
        @Suppress("UNCHECKED_CAST")
        val contexts = ModeDispatcher(12).apply(rows) as List<TransportContext>
        assertEquals(listOf("cct", "log"), contexts.map { it.backendName })
        // The priority column value 2 must map to PriorityMapping.HIGHEST.
        assertEquals(PriorityMapping.HIGHEST, contexts[0].priority)
        assertArrayEquals(byteArrayOf(9), contexts[0].extras)
        assertEquals(null, contexts[1].extras)

        val blobs = MatrixCursor(arrayOf("b")).apply { addRow(arrayOf(byteArrayOf(1, 2, 3))); addRow(arrayOf(byteArrayOf(4, 5))) }
        // Blobs from every row are joined in row order: 3 bytes then 2 bytes give one 5-byte
        // array.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), ModeDispatcher(0).apply(blobs) as ByteArray)
    }

    @Test
    fun validatorsFollowTheirKind() {
        assertTrue(ModeDispatcher(0).validateRange(0L))
        assertFalse(ModeDispatcher(0).validateRange(-1L))
        // Kind 0 accepts 0 but not -1, and kind 16 accepts 360 but not 361, so each tested edge is
        // inclusive.
        assertTrue(ModeDispatcher(16).validateRange(360L))
        assertFalse(ModeDispatcher(16).validateRange(361L))
        assertFalse(ModeDispatcher(5).validateRange(1.5))
        assertFalse(ModeDispatcher(9).validateRange(0.0))
        assertFalse(ModeDispatcher(9).validateRange(Double.NaN))
        assertTrue(ModeDispatcher(1).isValid(listOf(1)))
        assertFalse(ModeDispatcher(3).isValid(listOf(1)))
        assertTrue(ModeDispatcher(3).isValid(listOf(1, 2)))
    }

    @Test
    fun bundlesRebuildFormatAndRating() {
        val bundle = Bundle().apply {
            putString(Format.FIELD_ID, "a1")
            putInt(Format.FIELD_WIDTH, 640)
            for (i in 0..10) putByteArray(Format.FIELD_INITIALIZATION_DATA + "_" + Integer.toString(i, 36), byteArrayOf(i.toByte()))
            putByteArray(Format.FIELD_INITIALIZATION_DATA + "_c", byteArrayOf(99))
        }
        val format = ModeDispatcher(16).fromBundle(bundle) as Format
        assertEquals("a1", format.id)
        assertEquals(640, format.width)
        // Height was never put in the bundle, so it must fall back to the default format's height.
        assertEquals(Format.DEFAULT.height, format.height)
        // Keys run _0.._9, _a; the gap at _b stops the reading, so _c is never read.
        assertEquals(11, format.initializationData.size)

        // A bundle holding only ratingType must give an unrated rating with a maximum of 5 stars;
        // adding FIELD_STAR_RATING sets the rating value.
        val unrated = ModeDispatcher(18).fromBundle(Bundle().apply { putInt("ratingType", 2) }) as StarRating
        assertEquals(5, unrated.maxStars)
        assertFalse(unrated.isRated)
        val rated = ModeDispatcher(18).fromBundle(Bundle().apply { putInt("ratingType", 2); putFloat(StarRating.FIELD_STAR_RATING, 3f) }) as StarRating
        assertEquals(3f, rated.starRating)
    }
}
