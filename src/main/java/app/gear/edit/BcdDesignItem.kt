package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BCDDesign

/**
 * Edit-list row holding a BCD's design, null when none is set.
 */
data class BcdDesignItem(val design: BCDDesign?) : GearFieldDescriber()
