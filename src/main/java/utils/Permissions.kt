package utils

import android.Manifest
import android.os.Build

/**
 * The runtime permissions the permission screen asks for before the home screen opens.
 */
object Permissions {
    val permissionList: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.QUERY_ALL_PACKAGES,
            Manifest.permission.POST_NOTIFICATIONS
        ) else arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.QUERY_ALL_PACKAGES)
}
