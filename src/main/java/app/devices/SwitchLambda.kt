/*
 * Holds stateless two-argument handlers selected by caseId, also usable as a dialog click
 * listener. The cases fall into groups: dialog clicks that cancel the dialog or do nothing,
 * operations suited to CoroutineContext.fold (keep, merge, count, find or join elements), key
 * extractors that ignore their Int argument and return an id or key from a row, GearSummary
 * comparators, and one analytics log. A caseId not listed falls to the final branch, which expects
 * an Int and an IntervalRow.
 */
package app.devices

import android.content.DialogInterface
import android.os.Bundle
import analytics.AnalyticEvent
import app.explore.report.ReportSelection
import certifications.filter.compose.SortableFilterItem
import com.garmin.android.apps.dive.managers.FenveTixAnalyticsManager
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.common.compose.components.RowData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.IntervalRow
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Holds no state, so two instances with the same caseId behave the same.
 */
class SwitchLambda(val caseId: Int) : (Any?, Any?) -> Any?, DialogInterface.OnClickListener {
    /** A dialog button click runs the case with the dialog and the button index. */
    override fun onClick(dialog: DialogInterface, which: Int) {
        invoke(dialog, which)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            // Cases 0, 4, 5, 6 and 9 all cancel the dialog, whichever button was pressed.
            0 -> {
                val dialog = p1 as DialogInterface
                p2 as Int
                dialog.cancel()
                Unit
            }
            1 -> {
                // Returns the Boolean accumulator unchanged; the element is only type-checked.
                val result = p1 as Boolean
                p2 as CoroutineContext.Element
                result
            }
            // Cases 2 and 3 merge an element into the context, as case 17 does.
            2 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            3 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            4 -> {
                val dialog = p1 as DialogInterface
                p2 as Int
                dialog.cancel()
                Unit
            }
            5 -> {
                val dialog = p1 as DialogInterface
                p2 as Int
                dialog.cancel()
                Unit
            }
            6 -> {
                val dialog = p1 as DialogInterface
                p2 as Int
                dialog.cancel()
                Unit
            }
            // Compares with equals, so two nulls count as equal.
            7 -> p1 == p2
            8 -> {
                val count = p1 as Int
                p2 as CoroutineContext.Element
                // Adds one per element; a fold from 0 over a three-element context gives 3.
                count + 1
            }
            9 -> {
                val dialog = p1 as DialogInterface
                p2 as Int
                dialog.cancel()
                Unit
            }
            10 -> {
                p1 as Int
                val item = p2 as SortableFilterItem
                // A gear with no id maps to 0.
                item.gear.gearId ?: 0
            }
            // Counts thread context elements; a single element is returned as is when the count is 0.
            11 -> {
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // Folding from 0: the first ThreadContextElement is returned itself; at the
                    // second, p1 is that element, not an Int, so count becomes 1 and the result is
                    // 2; a third gives 3. Other elements pass p1 through, so no matches leave 0.
                    val count = (p1 as? Int) ?: 1
                    if (count == 0) element else count + 1
                } else {
                    p1
                }
            }
            // Finds the first thread context element.
            12 -> {
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // Once an element is found it is kept, so the first match wins.
                found ?: element as? ThreadContextElement<*>
            }
            // The click is consumed without cancelling the dialog.
            14 -> {
                p1 as DialogInterface
                p2 as Int
                Unit
            }
            15 -> {
                p1 as Int
                val data = p2 as ReviewData
                data.reviewId
            }
            16 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Folding from "" over elements A and B gives "A", then "A, B".
                if (acc.length == 0) element.toString() else acc + ", " + element
            }
            // Adds the element to the context; plus replaces any element with the same key and keeps
            // the interceptor outermost.
            17 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            // The report selection and text are type-checked and otherwise ignored.
            18 -> {
                p1 as ReportSelection
                p2 as String
                Unit
            }
            // Cases 21 to 26 each pick the GearSummary field the comparison uses.
            21 -> GearFilter.compareByType(p1 as GearSummary, p2 as GearSummary)
            22 -> GearFilter.compareByBrand(p1 as GearSummary, p2 as GearSummary)
            23 -> GearFilter.compareByDateAdded(p1 as GearSummary, p2 as GearSummary)
            24 -> GearFilter.compareByDateRetired(p1 as GearSummary, p2 as GearSummary)
            25 -> GearFilter.compareByName(p1 as GearSummary, p2 as GearSummary)
            26 -> GearFilter.compareByDiveCount(p1 as GearSummary, p2 as GearSummary)
            27 -> {
                p1 as Int
                val data = p2 as RowData
                data.key
            }
            28 -> {
                p1 as String
                p2 as Bundle
                // Both arguments are ignored; each call logs one EditPrivacy event to Firebase.
                val type = FenveTixAnalyticsManager.EventType.EditPrivacy
                com.bumptech.glide.CommonHelpers.logAnalyticsEvent(AnalyticEvent(type.getAnalyticsName()), AnalyticsManager.Destination.Firebase)
                Unit
            }
            else -> {
                // Every caseId not matched above lands here and needs an Int and an IntervalRow.
                p1 as Int
                val rowData = p2 as IntervalRow
                rowData.key
            }
        }
    }
}
