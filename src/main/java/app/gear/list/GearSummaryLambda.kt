/*
 * Bundles three behaviours over one GearSummary in a single Function1, chosen by kind: two list
 * predicates that return boxed Booleans, and an icon binder that returns Unit.
 */
package app.gear.list

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.gear.list.GearImageIconView
import kotlin.jvm.functions.Function1
// kind 0: same gear id; kind 1: unsaved summary with the same serial number; otherwise binds the gear icon
class GearSummaryLambda(
    private val gear: GearSummary,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                val diff = item as IDiffItem
                if (diff is GearSummary && diff.gearId == gear.gearId) return java.lang.Boolean.valueOf(true)
                return java.lang.Boolean.valueOf(false)
            }
            1 -> {
                // Items that are not IDiffItem throw ClassCastException; IDiffItems that are not
                // GearSummary give false.
                val diff = item as IDiffItem
                if (diff is GearSummary) {
                    // Unsaved means gearId is null; serial numbers compare with ==, so two null
                    // serials also match.
                    return if (diff.gearId == null && diff.serialNumber == gear.serialNumber) 
                    java.lang.Boolean.valueOf(true)
                    else java.lang.Boolean.valueOf(false)
                }
                return java.lang.Boolean.valueOf(false)
            }
            else -> {
                val view = item as GearImageIconView
                view.bindGear(gear.havingProblem, gear.dueIndicator, gear.type, gear.image)
                return Unit
            }
        }
    }
}
