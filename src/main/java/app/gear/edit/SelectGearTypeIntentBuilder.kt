/*
 * Builds the intent that opens SelectGearTypeActivity. The gear types are grouped into three
 * titled sections: equipment, breathing systems and miscellaneous, each shown by its localized
 * getName text. A null gearType marks the add flow, which gets the "select" title, no preselected
 * entry and the add flag set. A non-null gearType means switching: it gets the "switch" title and
 * its own name preselected. All values are passed as extras under fixed string keys.
 */
package app.gear.edit

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.common.SectionedSelectionActivity
import com.garmin.android.apps.dive.ui.gear.edit.SelectGearTypeActivity

object SelectGearTypeIntentBuilder {
    fun buildIntent(context: Context, gearType: GearType?) : Intent {
        // Null is the only signal for the add flow, and it drives both the title and the
        // isAddGearFlowKey extra.
        val isAddFlow = gearType == null
        val actionBarTitle = if (isAddFlow) {
            R.string.select_gear_type
        } else {
            R.string.switch_gear_type
        }
        return Intent(context, SelectGearTypeActivity::class.java).apply {
            putExtra("TitleKey", context.getString(actionBarTitle))
            // Sections carry localized names rather than GearType values, so the picker works
            // purely with display strings.
            putExtra(
                "SectionsKey",
                arrayOf(
                    SectionedSelectionActivity.Section(
                        context.getString(R.string.common_equipment),
                        devicesOnly.map { it.getName(context) }.toMutableList(),
                    ),
                    SectionedSelectionActivity.Section(
                        context.getString(R.string.breathing_systems),
                        breathingSystems.map { it.getName(context) }.toMutableList(),
                    ),
                    SectionedSelectionActivity.Section(
                        context.getString(R.string.miscellaneous_gear),
                        misc.map { it.getName(context) }.toMutableList(),
                    )
                ),
            )
            // Preselection is by name string; in the add flow this extra is null.
            putExtra("SelectedStringKey", gearType?.getName(context))
            // Deselection is always disabled, whichever flow is used.
            putExtra("CanDeselectKey", false)
            putExtra("isAddGearFlowKey", isAddFlow)
        }
    }
}

/**
 * The three lists share no entries; a GearType missing from all three never appears in the picker.
 */
private val devicesOnly: List<GearType> = listOf(
    GearType.Bcd,
    GearType.Boots,
    GearType.DiveComputer,
    GearType.ExposureSuit,
    GearType.Fin,
    GearType.Glove,
    GearType.Hood,
    GearType.Mask,
    GearType.Undergarment,
    GearType.Weight,
)
private val breathingSystems: List<GearType> = listOf(
    GearType.Rebreather,
    GearType.Regulator,
    GearType.Tank,
    GearType.Transmitter,
)
private val misc: List<GearType> = listOf(
    GearType.Buoy,
    GearType.Camera,
    GearType.CuttingTool,
    GearType.Light,
    GearType.Scooter,
    GearType.Slate,
    GearType.Snorkel,
    GearType.Spear,
    GearType.Spool,
    GearType.Other,
)
