/*
 * Lists installed apps in a RecyclerView, showing each app's icon, name, package name and a
 * checked state taken from the InstalledApp entries. setApps, and updateItems which forwards to
 * it, copies the given entries into the adapter's own list and refreshes the whole view.
 * onCreateViewHolder stores the parent's PackageManager, which onBindViewHolder then uses to load
 * icons, so binding depends on a holder having been created first. Each AppViewHolder builds its
 * binding by checking four child views and attaches a ClickDispatcher to its row.
 */
package app.adapters

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.listener.ClickDispatcher

import binding.DialogAddCustomSoundBinding

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2

import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.InstalledApp

class InstalledAppAdapter(
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnAppClickListener? = null
    /**
     * Owned by the adapter; setApps clears it and refills it, so later changes to the caller's
     * list do not show here.
     */
    val apps: ArrayList<InstalledApp> = arrayListOf()
    /**
     * Assigned in onCreateViewHolder; reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var packageManager: PackageManager

    /**
     * notifyDataSetChanged rebinds every visible row, because no difference between the old and
     * new entries is worked out.
     */
    fun setApps(apps: ArrayList<InstalledApp>) {
        this.apps.clear()
        this.apps.addAll(apps)
        notifyDataSetChanged()
    }

    fun updateItems(apps: ArrayList<InstalledApp>) = setApps(apps)

    override fun getItemCount(): Int {
        return apps.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates AppViewHolder, whatever the
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataItem = apps[position]
        (holder as AppViewHolder).binding.apply {
            // getApplicationInfo throws PackageManager.NameNotFoundException if the package was
            // removed after the list was built; the row then shows the default icon.
            val drawableIcon = try {
                packageManager.getApplicationIcon(
                    packageManager.getApplicationInfo(
                        dataItem.packageName,
                        0
                    )
                )
            } catch (e: PackageManager.NameNotFoundException) {
                packageManager.defaultActivityIcon
            }

            (btnSave as ImageView).setImageDrawable(drawableIcon)
            txtCustom.text = dataItem.appName
            edtPresetName.text = dataItem.packageName
            (btnCancel as CompoundButton).isChecked = dataItem.state
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reassigned on every holder creation, so the manager comes from the context of the
        // RecyclerView that is currently creating rows.
        packageManager = parent.context.packageManager
        return AppViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_app_list, parent, false),
            listener, this
        )
    }

    /**
     * listener is captured when the holder is built, so a listener set on the adapter afterwards
     * is not seen by holders that already exist.
     */
    class AppViewHolder(itemView: View, val listener: OnAppClickListener?, val adapter: InstalledAppAdapter) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Runs during construction: the four children are looked up and null-checked in turn, with
         * missingId moved on before each lookup. If one is absent, the exception names it;
         * otherwise return@run hands back the finished binding early.
         */
        val binding: DialogAddCustomSoundBinding = run {
            // Id of the view being looked up, reported if it is missing
            var missingId = R.id.check_box
            val checkBox = n_2.y(R.id.check_box, itemView) as MaterialCheckBox?
            if (checkBox != null) {
                missingId = R.id.iv_icon
                val icon = n_2.y(R.id.iv_icon, itemView) as ShapeableImageView?
                if (icon != null) {
                    missingId = R.id.tv_app_name
                    val appName = n_2.y(R.id.tv_app_name, itemView) as MaterialTextView?
                    if (appName != null) {
                        missingId = R.id.tv_package_name
                        val packageName = n_2.y(R.id.tv_package_name, itemView) as MaterialTextView?
                        if (packageName != null) {
                            return@run DialogAddCustomSoundBinding(
                                itemView as ConstraintLayout,
                                checkBox,
                                icon,
                                appName,
                                packageName
                            )
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }

        companion object {
            val viewType = 0

        }

        init {
            itemView.setOnClickListener(
                ClickDispatcher(
                    this,
                    15
                )
            )
        }
    }

    /**
     * The item arrives untyped, so implementers have to cast it themselves.
     */
    interface OnAppClickListener {
        fun onClick(position: Int, view: View, item: Any?)
    }
}
