/*
 * Starts the app from the package manager's launch intent rather than naming an activity, so
 * whatever launcher the manifest declares is what opens. After idling the main looper it draws the
 * decor view into a bitmap, writes it as a PNG, and prints the class names and the visible texts.
 * It makes no assertions, so it fails only if the launch, drawing or file write throws.
 */
package evbetra.app.speakerlouder90

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app under Robolectric as Android would: the Application from the manifest, then the
 * launcher activity. Saves a PNG of its window to target/screenshots/launcher.png and prints the
 * texts on screen. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The !! fails the test if the manifest declares no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<Activity>(intent).onActivity { activity ->
            ShadowLooper.idleMainLooper()
            val root = activity.window.decorView
            // createBitmap throws if the width or height is 0, so this depends on the window
            // having been laid out.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screenshots/launcher.png")
            // Creates the folder if it is missing. The path is relative to the working directory
            // of the test run.
            file.parentFile!!.mkdirs()
            // The quality value is ignored for PNG, which is lossless. use closes the stream even
            // if compress throws.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Application: ${context.javaClass.name}")
            println("Screen: ${activity.javaClass.name}")
            printTexts(root)
            println("Screenshot: ${file.absolutePath}")
        }
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE, along with its whole subtree. It
     * prints non-empty TextView texts and toolbar titles with indentation.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.javaClass.simpleName}: ${view.text}")
        if (view is androidx.appcompat.widget.Toolbar && !view.title.isNullOrEmpty()) println("  Toolbar: ${view.title}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
