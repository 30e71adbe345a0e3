/*
 * Runs RoomThemeDao against an in-memory Room database whose executors run work inline. Suspend
 * calls therefore finish inside runBlocking on the test thread. LiveData queries are read through
 * now(), which idles the main looper to deliver a value. The tests check ordering, null fields,
 * lookup by colour list, and updates and deletes on both tables.
 */
package theme.dao

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.lightningedge.db.AppDataBase
import com.example.lightningedge.model.ColorLibModel
import com.example.lightningedge.model.ColorsArrayModel
import com.example.lightningedge.model.ThemeModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomThemeDaoTest {
    /**
     * Each test gets its own empty database, because JUnit makes a new instance per test. The
     * inline executors and allowMainThreadQueries keep every query and transaction on the calling
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDataBase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()
    private val dao = RoomThemeDao(db)

    @After
    fun close() = db.close()

    /**
     * Registers a permanent observer, idles the main looper so Room's result is delivered, then
     * returns it. The !! fails if nothing was delivered.
     */
    private fun <T> LiveData<T>.now(): T {
        var value: T? = null
        observeForever { value = it }
        shadowOf(Looper.getMainLooper()).idle()
        return value!!
    }

    @Test
    fun themesAreStoredNewestFirstFoundByColoursUpdatedAndDeleted() = runBlocking {
        assertEquals(true, dao.isThemesEmpty())
        val red = ColorsArrayModel(listOf("FF0000", "00FF00"))
        // holeX null must come back as null, and notchTop 120 must be kept.
        dao.insertTheme(ThemeModel(title = "A", holeX = null, notchTop = 120))
        dao.insertTheme(ThemeModel(title = "B", colorList = red, notchCheck = true, holeShape = "circle", holeX = 33))
        assertEquals(false, dao.isThemesEmpty())

        val all = dao.getAllThemes().now()
        // Newest first: B, inserted second, is listed before A.
        assertEquals(listOf("B", "A"), all.map { it.title })
        assertEquals(120, all[1].notchTop)
        assertNull(all[1].holeX)

        val found = dao.getThemeByColorList(red)!!
        // Equality covers every field: the stored id is copied in, and all fields not named keep
        // their defaults.
        assertEquals(ThemeModel(id = found.id, title = "B", colorList = red, notchCheck = true, holeShape = "circle", holeX = 33), found)
        // A colour list that no theme uses gives null.
        assertNull(dao.getThemeByColorList(ColorsArrayModel(listOf("123456"))))

        // size is changed only in memory until updateTheme writes it. Deleting A then leaves B
        // alone, with size 25.
        found.size = 25
        dao.updateTheme(found)
        dao.deleteTheme(all[1])
        assertEquals(listOf(25), dao.getAllThemes().now().map { it.size })
    }

    @Test
    fun coloursAreInsertedAndDeleted() = runBlocking {
        assertEquals(true, dao.isColorsEmpty())
        // Ids of 0 let the database assign new ones, and a null colour list is stored as null.
        dao.insertColors(listOf(ColorLibModel(0, ColorsArrayModel(listOf("EB1111", "1A11EB"))), ColorLibModel(0, null)))
        val colors = dao.getAllColors().now()
        assertEquals(listOf(listOf("EB1111", "1A11EB"), null), colors.map { it.colors?.colors })

        dao.deleteColors(colors.take(1))
        // Only the first row goes: the remaining row equals the one read before, and the theme
        // table stays empty.
        assertEquals(listOf(colors[1]), dao.getAllColors().now())
        assertEquals(true, dao.isThemesEmpty())
    }
}
