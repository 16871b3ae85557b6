/*
 * Names the two choices, edit and delete, offered by this menu.
 */
package com.garmin.android.apps.dive.ui.logs.compose

enum class TaggedSiteDropdownMenuItem {
    Edit,
    Delete,
}
