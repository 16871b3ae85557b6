/*
 * Turns a value into its display name using the view holder's context. In mode 0 the value must be
 * a CuttingToolEdgeType, and in any other mode a FinType; any other value throws
 * ClassCastException.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolEdgeType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.FinType

class TypeNameMapper(private val source: MultiSelectFieldViewHolder, private val mode: Int) : Function1<Any, String> {
    override fun invoke(i: Any): String =
        if (mode == 0) {
            (i as CuttingToolEdgeType).getName(source.getContext())
        } else {
            (i as FinType).getName(source.getContext())
        }
}
