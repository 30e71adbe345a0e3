/*
 * Robolectric test for the theme VM scoped to the home activity. It loads the theme library twice
 * and reads both LiveData lists. It then checks that picking a theme, and then a colour set, each
 * update both the stored current theme and the live edge view.
 */
package com.example.lightningedge

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import evbetra.app.reloudly.activities.NewHomeActivity
import org.robolectric.Robolectric
import com.example.lightningedge.model.ThemeModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.ThemePreferences
import theme.EdgeLighting

@RunWith(RobolectricTestRunner::class)
class VMTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Observes forever and pumps the main looper up to 200 times with 10 ms sleeps, about two
     * seconds. It fails if no value arrives.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        observeForever { value = it }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun libraryIsSeededOnceAndAPickBecomesTheShownTheme() {
        val vm = ViewModelProvider(Robolectric.buildActivity(NewHomeActivity::class.java).setup().get())[VM::class.java]
        runBlocking {
            vm.loadEdgeColorState()
            // The second load must not seed the themes again; the exact list comparison below
            // would catch a duplicate.
            vm.loadEdgeColorState()
        }
        val themes = vm.exclusiveThemes.await()
        val colors = vm.colorList.await()
        // Themes come back in the reverse of VM.THEMES order.
        assertEquals(VM.THEMES.map { it.title }.reversed(), themes.map { it.title })
        assertEquals(VM.PALETTES, colors.map { it.colors!!.colors })

        EdgeLighting.start(app, ThemeModel())
        vm.selectTheme(themes[1])
        assertEquals(themes[1], ThemePreferences(app).getCurrentTheme())
        assertEquals(themes[1], EdgeLighting.edgeView!!.theme)

        vm.saveColor(colors[3])
        val current = ThemePreferences(app).getCurrentTheme()
        // Saving a colour set keeps the picked theme and replaces only its colorList.
        assertEquals(themes[1].copy(colorList = colors[3].colors), current)
        assertEquals(current, EdgeLighting.edgeView!!.theme)
        // Stops the shared edge lighting so edgeView's state does not carry over.
        EdgeLighting.stop(app)
    }
}
