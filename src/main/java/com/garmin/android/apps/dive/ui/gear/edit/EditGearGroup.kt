/*
 * Lists the section groups of the gear edit screen, Placeholder included.
 */
package com.garmin.android.apps.dive.ui.gear.edit

enum class EditGearGroup {
    General, Photos, Attributes, ServiceDates, Usage, BrandInfo, PurchaseInfo, Problems, Notes, Placeholder
}
