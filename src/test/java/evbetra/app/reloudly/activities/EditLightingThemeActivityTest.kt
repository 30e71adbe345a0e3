/*
 * Robolectric test of the theme editor in its two modes, chosen by intent extras. With addTheme,
 * Save stores the typed title in the theme library and finishes once saving is done. With
 * selectedTheme, Apply stores the given theme as the current one and finishes at once.
 */
package evbetra.app.reloudly.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.example.lightningedge.model.ThemeModel
import evbetra.app.speakerlouder90.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.ThemePreferences

@RunWith(RobolectricTestRunner::class)
class EditLightingThemeActivityTest {
    /**
     * Builds the activity from an intent carrying the extras the lambda sets, and runs it to
     * resumed.
     */
    private fun open(extras: Intent.() -> Unit) = Robolectric.buildActivity(
        EditLightingThemeActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), EditLightingThemeActivity::class.java).apply(extras)
    ).setup().get()

    /**
     * Pumps the main looper up to 200 times with 10 ms sleeps, and fails if the condition never
     * holds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun saveAddsTheThemeToTheLibraryAndApplyMakesItCurrent() {
        val editor = open { putExtra("addTheme", true) }
        editor.findViewById<EditText>(R.id.edtThemeTitle).setText("Mine")
        editor.findViewById<View>(R.id.btnSave).performClick()
        // Saving does not finish the activity within the click itself, so the test polls until it
        // does.
        waitFor { editor.isFinishing }
        var titles = emptyList<String?>()
        editor.viewModel.exclusiveThemes.observeForever { list -> titles = list.map { it.title } }
        waitFor { "Mine" in titles }

        val picked = ThemeModel(title = "Picked")
        val second = open { putExtra("selectedTheme", picked) }
        second.findViewById<View>(R.id.btnApply).performClick()
        // Apply finishes without any waiting.
        assertTrue(second.isFinishing)
        assertEquals(picked, ThemePreferences(second).getCurrentTheme())
    }
}
