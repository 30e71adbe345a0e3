/*
 * Shows the device's launchable apps with a checkbox each and keeps the chosen package names in
 * preferences under selected_packages. onCreate loads the apps on an IO coroutine, then on the
 * main thread fills allApps and filteredApps, hides the progress bar and applies any query typed
 * meanwhile. Search narrows filteredApps, which the adapter shows, while allApps keeps every app
 * and its state. Tapping a row or the select-all box changes state and rewrites the saved list
 * from allApps, and the select-all box is recomputed after each single tap.
 */
package evbetra.app.speakerlouder90.activities

import app.adapters.InstalledAppAdapter
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SearchView
import binding.ActivityAppsListBinding
import evbetra.app.speakerlouder90.models.InstalledApp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui2.BaseActivity

class AppsListActivity : BaseActivity<ActivityAppsListBinding>() {

    /**
     * Kept so that leaving with back can cancel the loading coroutine.
     */
    private var updateJob: Job? = null
    internal val allApps = arrayListOf<InstalledApp>()
    internal val filteredApps = arrayListOf<InstalledApp>()
    internal val adapter = InstalledAppAdapter()
    private val itemListener = ItemClickListener()
    private val queryListener = QueryListener()
    private val selectAllListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        // Only a tap by the user selects or clears every app; changes made in code are ignored
        if (buttonView.isPressed) {
            // Changes every loaded app, including those the current search hides.
            allApps.forEach { it.state = isChecked }
            adapter.notifyDataSetChanged()
            saveSelectedApps()
        }
    }

    inner class ItemClickListener : InstalledAppAdapter.OnAppClickListener {
        override fun onClick(position: Int, view: View, item: Any?) {
            logEvent("adapterListener : itemClicked : item = $item : position = $position")
            if (item is InstalledApp) {
                val newState = item.state.not()
                // filteredApps holds the same objects as allApps, so this change is seen by
                // updateSelectAllCheckBox and saveSelectedApps; position counts within the
                // filtered list, so with a query that leaves two apps, position 1 is the second of
                // those two.
                filteredApps[position].state = newState
                adapter.notifyItemChanged(position)
                updateSelectAllCheckBox()
                saveSelectedApps()
            }
        }
    }

    inner class QueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            logEvent("onQueryTextSubmit : query = $query")
            return false
        }

        override fun onQueryTextChange(query: String) : Boolean{
            logEvent("onQueryTextChange : query = $query")
            // Queries typed while apps are still loading are applied once loading ends.
            if (binding.progressBar.visibility == View.VISIBLE) return false
            filteredApps.clear()
            // Matches the query against the label or the package name, ignoring case; an empty
            // query keeps every app.
            filteredApps.addAll(allApps.filter { it.appName.contains(query, ignoreCase = true) || it.packageName.contains(query, ignoreCase = true) })
            adapter.setApps(filteredApps)
            return false
        }

    }

    private fun updateSelectAllCheckBox() {
        logEvent("updateSelectAllCheckBox")
        with(binding) {
            logEvent("isAllSelected")
            // Setting isChecked here also fires selectAllListener, which ignores it because the
            // box is not pressed; all returns true on an empty list, so the box is checked when no
            // apps are loaded.
            checkBoxAll.isChecked = allApps.all { it.state }
        }
    }

    companion object {
        /** The select-all box refresh, for the alternative loader. */
        fun updateSelectAllCheckBox(activity: AppsListActivity) = activity.updateSelectAllCheckBox()
    }

    override fun createBinding(): ActivityAppsListBinding {
        return ActivityAppsListBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        logEvent("onBackPressed")
        // Stops the load if it is still running.
        updateJob?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("onCreate")
        with(binding) {
            rvAppsList.adapter = adapter
            searchView.setOnQueryTextListener(queryListener)
            checkBoxAll.setOnCheckedChangeListener(selectAllListener)
            adapter.listener = itemListener
            btnBack.setOnClickListener { onBackPressed() }
        }
        logEvent("getInstalledApps")
        binding.progressBar.visibility = View.VISIBLE
        logEvent("getSelectedApps")
        // Read on the main thread before launching, so the coroutine only checks membership in
        // this list.
        val selectedApps = preferences.getList("selected_packages")
        updateJob = lifecycleScope.launch(Dispatchers.IO) {
            // Loads the launchable apps in the background and marks the ones saved as selected
            val apps = packageManager.getInstalledApplications(0)
                .filter { packageManager.getLaunchIntentForPackage(it.packageName) != null }
                .map {
                    InstalledApp(
                        appName = packageManager.getApplicationLabel(it).toString(),
                        packageName = it.packageName,
                        state = selectedApps.contains(it.packageName)
                    )
                }
            // The lists and views are touched only on the main thread; the job runs in
            // lifecycleScope, so it is cancelled when the activity is destroyed.
            withContext(Dispatchers.Main) {
                allApps.clear()
                allApps.addAll(apps)
                filteredApps.clear()
                filteredApps.addAll(apps)
                adapter.setApps(filteredApps)
                binding.progressBar.visibility = View.GONE
                // Earlier query changes returned early while the progress bar was visible; with it
                // now GONE, the current text is applied to the loaded apps.
                queryListener.onQueryTextChange(binding.searchView.query.toString())
                updateSelectAllCheckBox()
            }
        }
    }

    /**
     * Builds the list from allApps, so apps hidden by the current search keep their selection,
     * while saved package names that are not among the loaded apps are dropped.
     */
    fun saveSelectedApps() {
        logEvent("updateSelected")
        val selectedPackages = arrayListOf<String>()
        for (app in allApps) {
            if (app.state) {
                selectedPackages.add(app.packageName)
            }
        }
        preferences.putList("selected_packages", selectedPackages)
    }

}
