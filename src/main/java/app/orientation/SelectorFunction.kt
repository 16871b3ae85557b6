/*
 * Bundles unrelated single-argument functions into one class, where the integer type fixed at
 * construction chooses which branch of invoke runs on every call. Each branch casts its untyped
 * argument to the kind it needs, so a caller must pair each type with a matching argument or the
 * cast throws. Branches cover gear-edit item checks, gear filter and server response unpacking,
 * JSON entry formatting, consent state and action mapping with debug logging, layout inflation,
 * and calls made only for their side effects. Beyond type the instance holds no state, so one
 * instance can be reused across calls.
 */
package app.orientation

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.consent.ui.ActionType
import app.consent.ui.ConsentAction
import app.consent.ui.ConsentActionClicked
import app.consent.ui.ConsentCancelled
import app.consent.ui.ConsentError
import app.consent.ui.ConsentLoadingState
import app.consent.ui.ConsentOptionSelected
import app.consent.ui.ConsentOptionToggled
import app.consent.ui.ConsentParentAction
import app.consent.ui.ConsentParentActionEvent
import app.consent.ui.ConsentRevokeConfirmation
import app.consent.ui.ParentConsentRevokeConfirmation
import app.consent.ui.ConsentUpdateSuccess
import app.consent.ui.ConsentViewState
import app.consent.ui.DeviceUploadConsentUpdateSuccess
import app.consent.ui.FinishConsent
import app.consent.ui.ParentFinishConsent
import app.consent.ui.OpenTermsAndPolicy
import app.consent.ui.ParentContentState
import app.consent.ui.ParentErrorState
import app.consent.ui.ParentLoadingState
import app.consent.ui.SelectConsentOption
import app.consent.ui.ShowConsent
import app.consent.ui.ShowDeleteDataConfirmation
import app.consent.ui.ShowDeleteNotConfirmed
import app.consent.ui.ShowDeviceUploadConsent
import app.consent.ui.TermsAndPolicyClicked
import app.consent.ui.ToggleConsentOption
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.gear.edit.EditGearItem
import app.gear.edit.ExposureSuitGearValue
import app.gear.edit.LastServiceDate
import app.gear.edit.LastServicedBy
import app.gear.edit.NextServiceDate
import app.gear.edit.SerialNumber
import app.gear.edit.ServiceInterval
import app.gear.edit.GearSize
import app.gear.edit.WarrantyEndDate
import app.geo.MapDelegate
import kotlinx.serialization.json.JsonElement
import app.json.JsonEscapeTable
import logging.LoggerProvider
import views.ViewVisibility
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.SortOrder
import com.garmin.android.apps.dive.ui.gear.list.GearSortOrder
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView

// Shared function implementation; [type] selects which body runs.
class SelectorFunction(
    val type: Int
) : (Any?) -> Any? {
    /**
     * Every branch yields Any?; branches that act only by side effect return Unit through also, so
     * callers get Unit rather than null.
     */
    override fun invoke(element: Any?): Any? = when (type) {
        // Only casts the receiver, so a receiver of another type throws; nothing is set on it.
        0 -> Unit.also { (element as SemanticsPropertyReceiver) }
        1 -> Unit.also { ViewVisibility.setVisible(element as TextView, false) }
        // Picks one of two fixed numbers by the Boolean argument; a null argument fails the
        // non-null cast.
        2 -> if (element as Boolean) 1000 else 3282
        // Cases 3 to 10 each test whether the gear edit item is one specific subtype; the cast
        // runs before is, so an argument that is not an EditGearItem throws instead of giving
        // false.
        3 -> element as EditGearItem is LastServiceDate
        4 -> element as EditGearItem is NextServiceDate
        5 -> element as EditGearItem is LastServicedBy
        6 -> element as EditGearItem is ServiceInterval
        7 -> element as EditGearItem is SerialNumber
        8 -> element as EditGearItem is WarrantyEndDate
        9 -> element as EditGearItem is GearSize
        10 -> element as EditGearItem is ExposureSuitGearValue
        11 -> Unit.also { (element as SemanticsPropertyReceiver) }
        12 -> Unit.also { (element as SemanticsPropertyReceiver) }
        13 -> {
            val filter = element as GearFilter
            // The checks run in order, so the first-use sort wins when both are set; for example
            // firstUseSort Desc with serviceDateSort Asc yields LatestFirstUsed.
            val order = if (filter.firstUseSort == SortOrder.Asc) GearSortOrder.EarliestFirstUsed
            else if (filter.firstUseSort == SortOrder.Desc) GearSortOrder.LatestFirstUsed
            else if (filter.serviceDateSort == SortOrder.Asc) GearSortOrder.EarliestService
            else if (filter.serviceDateSort == SortOrder.Desc) GearSortOrder.LatestService
            else null
            // Returns the enum ordinal in a one-element list, or an empty list when neither sort
            // is Asc or Desc.
            if (order != null) listOf(order.ordinal) else emptyList<Any>()
        }
        14 -> (element as GearFilter).havingProblems
        // A null response or null result gives null; otherwise elements that are not GearSummary
        // are dropped from the list.
        15 -> ((element as ServerResponse<*>?)?.result as List<*>?)?.filterIsInstance<GearSummary>()
        // Returns the raw result list without filtering, unlike case 15.
        16 -> (element as ServerResponse<*>?)?.result as List<*>?
        18 -> {
            // The key is escaped and quoted by JsonEscapeTable, while the value goes in through
            // its own toString; key a with value 1 gives the quoted key, a colon, then 1.
            val (key, value) = element as Map.Entry<String, JsonElement>
            val builder = StringBuilder()
            JsonEscapeTable.appendQuoted(builder, key)
            builder.append(':').append(value).toString()
        }
        19 -> {
            // Loading maps to parent loading, the listed content-showing states to parent content,
            // an error to an error state carrying its type and retry, and anything else, null
            // included, to null.
            val viewState = element as ConsentViewState?
            val parentViewState: Any? = if (viewState == ConsentLoadingState) {
                ParentLoadingState
            } else if (viewState is ShowConsent || viewState is ShowDeviceUploadConsent ||
                viewState is ShowDeleteDataConfirmation || viewState is ConsentRevokeConfirmation ||
                viewState is ConsentUpdateSuccess || viewState is DeviceUploadConsentUpdateSuccess ||
                viewState is ShowDeleteNotConfirmed
            ) {
                ParentContentState
            } else if (viewState is ConsentError) {
                ParentErrorState(viewState.consentErrorType, viewState.retry)
            } else {
                null
            }
            // The mapping is logged at debug level through the GConsentLib logger on every call,
            // with both states' toString text.
            val message = "parentViewState = $parentViewState \nfor $viewState"
            if (!"ConsentFeatureViewModel".isBlank() && !message.isBlank()) {
                LoggerProvider.getLogger("GConsentLib").debug("ConsentFeatureViewModel - $message")
            }
            parentViewState
        }
        20 -> {
            // ConsentActionClicked maps to a parent action only for CANCEL; other clicks and
            // unlisted actions give null.
            val action = element as ConsentAction?
            val parentAction: ConsentParentAction? = when (action) {
                is TermsAndPolicyClicked -> OpenTermsAndPolicy(action.title, action.url)
                is ConsentActionClicked -> if (action.consentViewAction == ActionType.CANCEL) ConsentCancelled else null
                is ConsentOptionToggled -> ToggleConsentOption(action.consentTypeId, action.isChecked, action.callback)
                is ConsentOptionSelected -> SelectConsentOption(action.consentTypeId, action.userOption, action.details)
                is FinishConsent -> ParentFinishConsent(action.consentTypeId, action.userOption, action.deviceUploadResult)
                is ConsentRevokeConfirmation -> ParentConsentRevokeConfirmation(action.consentTypeId, action.isOptOut, action.revokeConsentConfirmation)
                else -> null
            }
            val message = "parentAction = $parentAction \nfor $action"
            if (!"ConsentFeatureViewModel".isBlank() && !message.isBlank()) {
                LoggerProvider.getLogger("GConsentLib").debug("ConsentFeatureViewModel - $message")
            }
            // A non-null parent action is wrapped in an event, so callers receive either an event
            // or null.
            if (parentAction != null) ConsentParentActionEvent(parentAction) else null
        }
        21 -> Unit.also { (element as SemanticsPropertyReceiver) }
        22 -> {
            val context = element as Context
            // Inflated without a parent, so the root's layout params take effect only once it is
            // attached.
            val view = LayoutInflater.from(context).inflate(R.layout.view_dive_events_chart, null, false)
            // Fails fast when the inflated layout lacks the required chart child, naming that id's
            // resource name in the message.
            if (ViewBindings.findChildViewById<DiveChartView>(view, R.id.selector_function_id_0288) == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.selector_function_id_0288)
                )
            }
            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException.
            view as ConstraintLayout
        }
        23 -> element as Float
        24 -> Unit.also { (element as Dialog).dismiss() }
        // Cases 25 to 27 and the else branch choose between two constants by a Boolean; any type
        // with no branch of its own falls to else and so needs a Boolean argument.
        25 -> if (element as Boolean) 65 else 150
        26 -> if (element as Boolean) -95 else -140
        27 -> if (element as Boolean) 90.0 else 199.0
        // Clears the map delegate and returns Unit.
        28 -> Unit.also { (element as MapDelegate).clear() }
        else -> if (element as Boolean) 50.9 else 400.9
    }
}
