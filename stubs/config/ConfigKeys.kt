// Stand-in for the premium-helper SDK's configuration keys (names under which e_2.i.i(key) reads a value).
package config

object ConfigKeys {
    const val LINK = "link"
    const val SETTINGS_PAGE_URL = "settings_page_url"
    const val INFO_PAGE_URL = "info_page_url"
}
