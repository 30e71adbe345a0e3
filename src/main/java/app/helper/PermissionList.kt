/*
 * Exposes the permission list from utils.Permissions, read again on each access.
 */
package app.helper

object PermissionList {
    val permissions: Array<String> get() = utils.Permissions.permissionList
}
