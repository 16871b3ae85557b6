/*
 * Packs four unrelated callbacks into one Function1, each chosen by a kind code that its secondary
 * constructor fixes. The flag and up to three captured values are stored untyped. invoke switches
 * on kind and casts the slots back to the types that constructor took, so the kind and the slot
 * order must agree. Kind 0 computes dive id sets, 1 launches a consent update, 2 commits edited
 * gear text, and any other kind adds connection-status rows to a lazy list.
 */
package app.dive.callbacks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.coroutines2.DiveActivityPageParams
import app.gear.edit.EditGearAdapter
import app.gear.edit.EditGearItem
import app.tsb.TsbConnectionStatus
import app.tsb.settings.ConnectionStatusItemContent
import app.tsb.messaging.WizardStepContentLambda
import tsb.TsbStatusState
import backupui.MultiScreenComposableLambda
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.ui.divelogs.DiveSelectionStore
import com.garmin.android.apps.dive.ui.more.developer.DevConsentActivity
import com.garmin.android.apps.dive.ui.more.developer.LaunchSetConsentCoroutine
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity
import com.garmin.android.apps.dive.util.consent.ConsentData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Private, so only the four constructors below can pair a kind with its slot types.
 */
class FenveTixRowFilterAction private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function1<Any?, Any?> {

    constructor(
        viewModel: DiveSelectionStore,
        params: DiveActivityPageParams,
        b: Boolean,
        originalList: List<*>
    ) : this(0, b, viewModel, params, originalList)

    constructor(
        consentData: ConsentData,
        b: Boolean,
        descriptor1: DevConsentActivity,
        descriptor2: DevConsentActivity
    ) : this(1, b, consentData, descriptor1, descriptor2)

    constructor(b: Boolean, adapter: EditGearAdapter, item: EditGearItem, originalValue: String) : this(
        2, b, adapter, item, originalValue
    )

    constructor(
        activity: S1ConnectionStatusActivity,
        connectionStatus: TsbConnectionStatus?,
        fontFamily: TsbStatusState?,
        showStatus: Boolean
    ) : this(3, showStatus, activity, connectionStatus, fontFamily)

    /**
     * p1 is ignored for kinds 0 and 1. Kind 2 needs a String and kind 3 a LazyListScope; any other
     * argument type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewModel = first as DiveSelectionStore
                val params = second as DiveActivityPageParams
                val originalList = third as List<DiveActivity>
                // The page's filter is recorded before the ids are computed, for both values of flag.
                viewModel.filterState.value = params.filter
                // When flag is true, the result is only the list's non-null ids, e.g. ids 4, null,
                // 7 give {4, 7}. Otherwise those ids are added to the current selectedIds value.
                if (flag) {
                    originalList.mapNotNull { it.id }.toSet()
                }
                else {
                    viewModel.selectedIds.value + originalList.mapNotNull { it.id }
                }
            }
            1 -> {
                GlobalScope.launch {
                    LaunchSetConsentCoroutine(
                        first as ConsentData,
                        flag,
                        second as DevConsentActivity,
                        third as DevConsentActivity
                    )
                }
                // invoke returns Unit without waiting for the launched coroutine.
                Unit
            }
            2 -> {
                val edited = p1 as String
                // With flag set, an empty edit falls back to originalValue, so clearing the field
                // reports the original text. Without it, the raw text is passed on even when
                // empty.
                if (flag) {
                    val originalValue = third as String
                    (first as EditGearAdapter).listener.onTextChanged(
                        second as EditGearItem,
                        if (edited.isEmpty()) originalValue else edited
                    )
                }
                else {
                    (first as EditGearAdapter).listener.onTextChanged(second as EditGearItem, edited)
                }

                (first as EditGearAdapter).focusedItem = null
                Unit
            }
            else -> {
                val scope = p1 as LazyListScope
                val activity = first as S1ConnectionStatusActivity
                // Rows are added in a fixed order: status items 0 and 1, the status screen, status
                // item 2, then the wizard step, which receives flag as its picker argument.
                scope.item { ConnectionStatusItemContent(activity, 0)(this) }
                scope.item { ConnectionStatusItemContent(activity, 1)(this) }
                val status = second as TsbConnectionStatus?
                scope.item { MultiScreenComposableLambda(9, activity, status)(this, currentComposer, 0) }
                scope.item { ConnectionStatusItemContent(activity, 2)(this) }
                val statusState = third as TsbStatusState?
                val picker = flag
                scope.item { WizardStepContentLambda(activity, statusState, picker)(this) }
            }
        }
    }
}
