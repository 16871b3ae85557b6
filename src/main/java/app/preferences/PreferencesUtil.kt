package app.preferences

import android.content.SharedPreferences
import app.adapters.AppHelpers

/**
 * The app's key-value settings. Every call names its store with a flag: true selects the
 * "GarminDiveSettings" file, false the "GarminDiveGlobalSettings" file. A missing key reads as null.
 */
object PreferencesUtil {
    @JvmField
    val store: Lazy<SharedPreferences> = lazy {
        AppHelpers.getAppContext().getSharedPreferences("GarminDiveSettings", 0)
    }

    @JvmField
    val globalStore: Lazy<SharedPreferences> = lazy {
        AppHelpers.getAppContext().getSharedPreferences("GarminDiveGlobalSettings", 0)
    }

    @JvmStatic
    fun prefs(encrypted: Boolean): SharedPreferences = if (encrypted) store.value else globalStore.value

    @JvmStatic
    fun getStringPreference(key: String, encrypted: Boolean): String? = prefs(encrypted).getString(key, null)

    @JvmStatic
    fun getBooleanPreference(key: String, encrypted: Boolean): Boolean? =
        prefs(encrypted).let { if (it.contains(key)) it.getBoolean(key, false) else null }

    @JvmStatic
    fun getIntPreference(key: String, encrypted: Boolean): Int? =
        prefs(encrypted).let { if (it.contains(key)) it.getInt(key, 0) else null }

    @JvmStatic
    fun getLongPreference(key: String, encrypted: Boolean): Long? =
        prefs(encrypted).let { if (it.contains(key)) it.getLong(key, 0L) else null }

    @JvmStatic
    fun getFloatPreference(key: String, encrypted: Boolean = true): Float? =
        prefs(encrypted).let { if (it.contains(key)) it.getFloat(key, 0f) else null }

    @JvmStatic
    fun putStringPreference(key: String, value: String?, encrypted: Boolean) {
        prefs(encrypted).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putBooleanPreference(value: Boolean, key: String, encrypted: Boolean) {
        prefs(encrypted).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putIntPreference(key: String, value: Int, encrypted: Boolean) {
        prefs(encrypted).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putLongPreference(key: String, value: Long, encrypted: Boolean) {
        prefs(encrypted).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun putFloatPreference(key: String, value: Float, encrypted: Boolean = true) {
        prefs(encrypted).edit().putFloat(key, value).apply()
    }

    @JvmStatic
    fun removePreference(key: String, encrypted: Boolean) {
        prefs(encrypted).edit().remove(key).apply()
    }

    @JvmStatic
    fun getString(key: String, encrypted: Boolean): String? = getStringPreference(key, encrypted)

    @JvmStatic
    fun putString(key: String, value: String?, encrypted: Boolean) = putStringPreference(key, value, encrypted)

    @JvmStatic
    fun getBoolean(key: String, encrypted: Boolean): Boolean? = getBooleanPreference(key, encrypted)
}
