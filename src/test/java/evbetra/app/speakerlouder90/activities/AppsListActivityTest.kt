/*
 * Tests the app picker screen against packages faked in the shadow package manager: install
 * registers a package together with a launcher activity for it. The list loads asynchronously, so
 * waitForList pumps the main looper until the progress bar is gone. Searching, tapping a row and
 * the select-all checkbox are each checked against the selected_packages list stored in
 * ApplicationGlobal's preferences.
 */
package evbetra.app.speakerlouder90.activities

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import binding.ActivityAppsListBinding
import evbetra.app.speakerlouder90.ApplicationGlobal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppsListActivityTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read from preferences on every access, so each assertion sees the latest stored list.
     */
    private val stored get() = ApplicationGlobal.getInstance().preferences.getList("selected_packages")

    /** A launchable app as the package manager lists it. */
    private fun install(packageName: String, label: String) {
        val pm = shadowOf(app.packageManager)
        val info = ApplicationInfo().apply {
            this.packageName = packageName
            // nonLocalizedLabel gives the app a label without needing any resource.
            nonLocalizedLabel = label
        }
        pm.installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = info })
        val launcher = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                this.packageName = packageName
                name = "$packageName.Main"
                applicationInfo = info
            }
        }
        // Registered for a main launcher intent limited to this package, so a query for that
        // package's launchable activity returns this entry.
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher)
    }

    private fun waitForList(binding: ActivityAppsListBinding) {
        // Makes up to 200 rounds of 20 ms. When time runs out it returns quietly, and the caller's
        // progress bar check then fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.progressBar.visibility == View.GONE) return
            Thread.sleep(20)
        }
    }

    @Test
    fun appsLoadSearchToggleAndSelectAllAreStored() {
        install("org.example.alpha", "Alpha Player")
        install("org.example.beta", "Beta Notes")
        // beta is selected before the activity starts, so it must load with state true.
        ApplicationGlobal.getInstance().preferences.putList("selected_packages", arrayListOf("org.example.beta"))
        val activity = Robolectric.buildActivity(AppsListActivity::class.java).setup().get()
        val binding = activity.binding
        waitForList(binding)
        assertEquals(View.GONE, binding.progressBar.visibility)
        val names = activity.allApps.map { it.packageName }
        assertTrue("org.example.alpha" in names && "org.example.beta" in names)
        assertTrue(activity.allApps.first { it.packageName == "org.example.beta" }.state)

        // Filtering is expected to finish during setQuery, leaving only alpha in filteredApps.
        binding.searchView.setQuery("alpha", false)
        assertEquals(listOf("org.example.alpha"), activity.filteredApps.map { it.packageName })
        // measure(0, 0) gives unspecified sizes; the layout at 1000 px then creates the first row.
        binding.rvAppsList.measure(0, 0)
        binding.rvAppsList.layout(0, 0, 1000, 1000)
        // Tapping alpha must add it to the stored list while keeping beta.
        binding.rvAppsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(stored.containsAll(listOf("org.example.alpha", "org.example.beta")))

        // Marked pressed before toggling, as a tap would leave it. Checking must store every
        // listed package; unchecking must store an empty list and clear every app's state.
        binding.checkBoxAll.isPressed = true
        binding.checkBoxAll.isChecked = true
        assertEquals(names.toSet(), stored.toSet())
        binding.checkBoxAll.isChecked = false
        assertTrue(stored.isEmpty())
        assertFalse(activity.allApps.any { it.state })

        binding.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
