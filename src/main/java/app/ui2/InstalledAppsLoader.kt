/*
 * Rebuilds the activity's app lists. It gathers every launchable installed app except this one,
 * adds the default home screen, and marks each entry as selected if its key is in
 * selectedPackages. It then sorts the list by name, copies it into filteredApps, and refreshes the
 * views on the main thread. Both lists belong to the activity and are cleared and refilled on
 * every call.
 */
package app.ui2

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import evbetra.app.speakerlouder90.activities.AppsListActivity
import evbetra.app.speakerlouder90.models.InstalledApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the list of installed apps and updates the UI.
 */
class InstalledAppsLoader(
    private val activity: AppsListActivity,
    private val selectedPackages: ArrayList<String>
) {

    suspend fun load() {
        val allApps = activity.allApps
        allApps.clear()

        val pm = activity.packageManager

        // Apps with no launch intent are skipped, as is this app's own package, so the list only
        // holds apps a user can open.
        pm.getInstalledApplications(PackageManager.GET_META_DATA).forEach { app ->
            val appName = pm.getApplicationLabel(app)
            val packageName: String? = app.packageName
            if (packageName != null &&
                packageName != activity.packageName &&
                pm.getLaunchIntentForPackage(packageName) != null
            ) {
                allApps.add(
                    InstalledApp(
                        appName = appName.toString(),
                        packageName = packageName,
                        state = packageName in selectedPackages
                    )
                )
            }
        }

        val homescreenApp = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME)
        }

        // The home entry is keyed by the process name of the activity that handles the HOME
        // intent. It is added without the launch-intent filter above. If nothing resolves, no home
        // entry is added.
        pm.resolveActivity(homescreenApp, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.processName?.let { homeKey ->
            allApps.add(
                InstalledApp(
                    appName = "Home Screen",
                    packageName = homeKey,
                    state = homeKey in selectedPackages
                )
            )
        }

        // The sort ignores case, so "apple" comes before "Banana".
        allApps.sortWith(AppNameComparator)

        val filtered = activity.filteredApps
        // filteredApps ends up as a full copy of allApps, which means any earlier filter is reset.
        filtered.clear()
        filtered.addAll(allApps)

        // Building the list runs on whichever dispatcher the caller uses. Only the view updates
        // are switched to Main.
        withContext(Dispatchers.Main) {
            InstalledAppsUiUpdater(activity).update()
        }
    }

    private object AppNameComparator : Comparator<InstalledApp> {
        override fun compare(a: InstalledApp, b: InstalledApp): Int {
            return a.appName.compareTo(b.appName, ignoreCase = true)
        }
    }

    private class InstalledAppsUiUpdater(private val activity: AppsListActivity) {
        fun update() {
            // The adapter gets the new list before the select-all checkbox is updated, and the
            // progress bar is hidden last.
            activity.adapter.updateItems(activity.filteredApps)
            AppsListActivity.updateSelectAllCheckBox(activity)
            activity.binding.progressBar.visibility = View.GONE
        }
    }
}
