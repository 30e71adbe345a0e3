// Stand-in for the remote-config library: one fetched set of values and its fetch time.
package configdata

data class ConfigContainer(val values: Map<String, String>, val fetchTimeMs: Long)
