package app.menutransform

import android.content.Context
import app.settings5.SettingsAttributeHandler

/**
 * The transform of an options-menu entry of the settings screen; its title comes from the entry's
 * "title" as for any other transform.
 */
open class MenuAction(context: Context) : SettingsAttributeHandler(context)
