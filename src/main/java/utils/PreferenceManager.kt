/*
 * Keeps app settings in one private SharedPreferences file named after the package, through typed
 * put and get calls that each edit and apply at once; apply updates the in-memory values
 * immediately and writes to disk later. String lists are stored as JSON array text, and equalizer
 * presets as Gson JSON under the custom_sounds key.
 */
package utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import evbetra.app.speakerlouder90.models.CustomSound
import org.json.JSONArray

/**
 * The app's settings store: the default shared preferences, with lists kept as JSON arrays.
 */
class PreferenceManager(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    val preferences: SharedPreferences get() = sharedPreferences

    fun putList(key: String, list: ArrayList<String>) {
        sharedPreferences.edit().putString(key, JSONArray(list).toString()).apply()
    }

    fun getList(key: String): List<String> {
        // A missing key gives an empty list, while stored text that is not a JSON array makes the
        // JSONArray constructor throw.
        val json = JSONArray(sharedPreferences.getString(key, null) ?: return emptyList())
        return List(json.length()) { json.getString(it) }
    }

    fun putStringList(key: String, list: ArrayList<String>) = putList(key, list)

    fun getStringList(key: String): List<String> = getList(key)

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun getBoolean(key: String, default: Boolean): Boolean = sharedPreferences.getBoolean(key, default)

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun getInt(key: String, default: Int): Int = sharedPreferences.getInt(key, default)

    /** The equalizer presets (CustomSound), one JSON array; each call returns a new list to change and save. */
    fun getCustomSounds(): ArrayList<Any> {
        val json = sharedPreferences.getString("custom_sounds", null) ?: return arrayListOf()
        // The TypeToken makes Gson build CustomSound objects rather than maps, and copying into a
        // new ArrayList gives the ArrayList<Any> that callers change and pass back to
        // saveCustomSounds.
        return ArrayList(Gson().fromJson<ArrayList<CustomSound>>(json, object : TypeToken<ArrayList<CustomSound>>() {}.type))
    }

    fun saveCustomSounds(list: ArrayList<Any>) {
        // Gson writes each element by its runtime class, but getCustomSounds reads them back only
        // as CustomSound.
        sharedPreferences.edit().putString("custom_sounds", Gson().toJson(list)).apply()
    }
}
