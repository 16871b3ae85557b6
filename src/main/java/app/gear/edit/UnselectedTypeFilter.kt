/*
 * Filters candidate types against what a gear field already has selected. Mode 0 handles
 * cutting-tool edge types and needs a GearFieldWrapper, while other modes handle fin types and
 * need an AttributeTypeFin; the wrong describer throws ClassCastException.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolEdgeType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.FinField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.FinType

/** True for a type that the field does not have selected yet. */
class UnselectedTypeFilter(private val field: GearFieldDescriber, private val mode: Int) : Function1<Any, Boolean> {
    override fun invoke(i: Any): Boolean =
        if (mode == 0) {
            // If the inner field is not a CuttingToolField or its edgeTypes is null, the result is
            // true, so every edge type passes.
            val type = i as CuttingToolEdgeType
            ((field as GearFieldWrapper).gearField as? CuttingToolField)?.edgeTypes?.contains(type) != true
        } else {
            // In the same way, a missing FinField or a null type list lets every FinType pass.
            val type = i as FinType
            ((field as AttributeTypeFin).gearField as? FinField)?.type?.contains(type) != true
        }
}
