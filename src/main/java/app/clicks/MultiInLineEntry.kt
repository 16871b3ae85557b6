/*
 * Holds one list row: its state, an optional value and a UUID; since the UUID is random by
 * default, two data-class instances with equal state and value are still unequal.
 */
package app.clicks

import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import java.util.UUID

data class MultiInLineEntry(var state: MultiInLineEditRow, var value: Any? = null, val uuid: UUID = UUID.randomUUID()) {

}
