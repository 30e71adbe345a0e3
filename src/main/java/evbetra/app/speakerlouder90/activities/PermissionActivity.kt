/*
 * Lets the user into NewHomeActivity only once the permissions in PermissionList are granted.
 * onCreate wires the Allow and Exit buttons, and goes straight on when every permission is already
 * held. Allow runs checkPermissions, which either goes on or passes the whole list to
 * permissionLauncher. That launcher's callback goes on only when both RECORD_AUDIO and
 * QUERY_ALL_PACKAGES come back granted. Each forward path starts NewHomeActivity and then calls
 * finishAffinity, which closes this screen and the activities below it in the task.
 */
package evbetra.app.speakerlouder90.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.helper.PermissionList
import app.ui2.BaseActivity
import binding.PermissionBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.speakerlouder90.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PermissionActivity : BaseActivity<PermissionBinding>() {
    /**
     * Holds the pending check. Each call cancels the previous job before storing a new one, so
     * rapid taps on Allow collapse into a single check.
     */
    var permissionJob: Job? = null
    /**
     * Registered while the activity is being constructed, before it starts, as the Activity Result
     * API requires. A permission missing from the result map counts as denied, because the checks
     * compare against true.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grant: Map<String, Boolean> ->
        if (grant[Manifest.permission.RECORD_AUDIO] == true &&
            grant[Manifest.permission.QUERY_ALL_PACKAGES] == true
        ) {
            startActivity(
                Intent(
                    this@PermissionActivity,
                    NewHomeActivity::class.java
                )
            )
            finishAffinity()
        } else {
            // Only one toast shows; when both permissions are denied, the audio message wins.
            if (grant[Manifest.permission.RECORD_AUDIO] != true) {
                Toast.makeText(this, R.string.begin_audio, Toast.LENGTH_SHORT).show()
            } else if (grant[Manifest.permission.QUERY_ALL_PACKAGES] != true) {
                Toast.makeText(this, R.string.begin_allow_permission_description, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun checkPermissions() {
        permissionJob?.cancel()
        permissionJob = lifecycleScope.launch {
            // The wait runs in lifecycleScope, so the check is dropped if the activity is
            // destroyed during the 200 ms.
            delay(200)
            val permissions = PermissionList.permissions
            // all returns true for an empty list, so an empty PermissionList goes straight to the
            // home screen.
            if (permissions.all {
                    ContextCompat.checkSelfPermission(
                        this@PermissionActivity,
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }) {
                startActivity(
                    Intent(
                        this@PermissionActivity,
                        NewHomeActivity::class.java
                    )
                )
                finishAffinity()
            } else {
                // Requests the full list, including any already granted, and the answer arrives in
                // permissionLauncher's callback.
                permissionLauncher.launch(permissions)
            }
        }
    }

    /**
     * Runs checkPermissions again whenever the launched screen returns, whatever its result code.
     */
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            checkPermissions()
        }

    // Inflates the layout and fails when a required view is missing from it
    override fun createBinding(): PermissionBinding {
        val view = layoutInflater.inflate(R.layout.activity_permission, null, false)
        // id always holds the last id tried, so on failure the message names the lookup that came
        // back null. The guidelines, image and two text views are checked but not passed to the
        // binding.
        var id = R.id.btn_allow
        val btnAllow = n_2.y(id, view) as MaterialButton?
        if (btnAllow != null) {
            id = R.id.btn_exit
            val btnExit = n_2.y(id, view) as MaterialButton?
            if (btnExit != null) {
                id = R.id.guidelineEnd
                if ((n_2.y(id, view) as Guideline?) != null) {
                    id = R.id.guidelineStart
                    if ((n_2.y(id, view) as Guideline?) != null) {
                        id = R.id.iv_no_data
                        if ((n_2.y(id, view) as ShapeableImageView?) != null) {
                            id = R.id.no_data_found
                            if ((n_2.y(id, view) as MaterialTextView?) != null) {
                                id = R.id.permission_description
                                if ((n_2.y(id, view) as MaterialTextView?) != null) {
                                    id = R.id.toolbar
                                    val toolbar = n_2.y(id, view) as MaterialToolbar?
                                    if (toolbar != null) {
                                        return PermissionBinding(
                                            view as ConstraintLayout,
                                            btnAllow,
                                            btnExit,
                                            toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested checks failed, with id still set to that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.app_name)
        binding.btnAllow.setOnClickListener {
            checkPermissions()
        }
        binding.btnExit.setOnClickListener {
            finish()
        }
        // Once every permission is granted, this gate opens the home screen at once.
        if (PermissionList.permissions.all {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }) onPermissionsGranted()
    }

    /**
     * Same exit as the other two granted paths: open home and close the task's stack beneath it.
     */
    fun onPermissionsGranted() {
        startActivity(Intent(this, NewHomeActivity::class.java))
        finishAffinity()
    }
}
