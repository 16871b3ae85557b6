package com.garmin.androiddynamicsettings.app.presentationlayer

import app.util2.DynamicSettingsLogger

/**
 * The view controller of one SettingsFragment: [owner] is the screen whose rows it builds and
 * [handler] the logger of that build.
 */
class SettingsViewController(@JvmField val owner: SettingsFragment) {

    @JvmField
    val handler = DynamicSettingsLogger("SettingsViewController", "")

    /** The first row of the composition that the screen shows. */
    var firstComposition: Map<String, Any?>? = null

    /** Keeps the composition's first row. */
    fun bindFirstComposition(viewAttrs: Map<String, Any?>) {
        firstComposition = viewAttrs
    }
}
