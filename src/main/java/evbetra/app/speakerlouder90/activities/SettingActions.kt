package evbetra.app.speakerlouder90.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import evbetra.app.speakerlouder90.R

/** Shares the app's store page through the system chooser. */
fun shareApp(activity: Activity) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
        .putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=" + activity.packageName
        )
    activity.startActivity(Intent.createChooser(intent, null))
}

/** Opens the url in a browser; nothing happens when none is installed. */
fun openUrl(activity: Activity, url: String) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
    }
}
