package app.options

import android.content.Context

/** Base of the options of a settings screen; [update] is handed the values that changed. */
abstract class BaseSettingsOptions(val context: Context) {
    abstract fun update(values: Map<*, *>)
}
