/*
 * Sheet for editing a group of pool apnea intervals together. It reads the intervals from its
 * arguments, hosts a Compose view, and keeps the chosen discipline and distance in Compose state.
 * On first creation both values start from what all intervals share, if anything. After recreation
 * they come back from the saved bundle. A discipline arrives either from a tapped row through
 * setButtonsState or from a child list-selection sheet's fragment result, and typed distance text
 * goes through onValueChanged.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import app.ui.compose.DiveTheme
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayName
import com.garmin.android.apps.dive.ui.common.DismissableSheetHostFragment
import com.garmin.android.apps.dive.ui.common.itemlist.SimpleListSelectSheetFragment
import consent.repository.ConsentTypeId
import app.gdpr.GdprConsentSource
import java.text.NumberFormat
import app.measurement.UnitMeasurement

internal class EditPoolApneaIntervalSheet : DismissableSheetHostFragment(), GdprConsentSource {

    /**
     * Lazy so arguments are read only when first used. A missing list throws
     * IllegalStateException.
     */
    @Suppress("UNCHECKED_CAST")
    private val intervals: List<PoolApneaEditableInterval> by lazy {
        IntervalsArgumentProvider(this, 0).invoke() as List<PoolApneaEditableInterval>
    }
    /**
     * Current discipline choice. Null means either that nothing was chosen or that "none" was
     * chosen explicitly; hasSelectedDiscipline tells the two apart.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var selectedDiscipline = mutableStateOf<FreeDiveType?>(null)
    /**
     * True once a discipline was picked, even a null one, so findInitialDiscipline does not
     * replace an explicit null with the intervals' shared discipline.
     */
    internal var hasSelectedDiscipline = mutableStateOf(false)

    /**
     * Distance held in the units produced by UnitMeasurement, not raw interval metres; see
     * findInitialDistance.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var selectedDistance = mutableStateOf<Float?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the sheet be dismissed by back or an outside tap.
        isCancelable = true
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: FrameLayout,
        savedInstanceState: Bundle?,
    ): View {
        val composeView =
            ComposeView(ContextThemeWrapper(inflater.context, R.style.Theme_Dive_Compose))
        // Keeps the composition alive until the fragment's view lifecycle is destroyed, so it is
        // not torn down early when the view is detached inside the sheet host.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // The sheet's own distance state and setButtonsState are passed in, so taps and edits
        // inside the composition write back to this fragment's fields.
        composeView.setContent { DiveTheme { contentView(selectedDistance, ::setButtonsState, intervals) } }

        return composeView
    }

    /**
     * No consent type applies to this sheet.
     */
    override val consentType: ConsentTypeId? = null

    /** Takes the discipline of a tapped interval as the sheet's selection. */
    fun setButtonsState(discipline: FreeDiveType?) {
        selectedDiscipline.value = discipline
        hasSelectedDiscipline.value = true
    }

    /** The distance parsed from the typed text; the same state as selectedDistance. */
    val parsedValue: MutableState<Float?>
        get() = selectedDistance

    /**
     * Removes every occurrence of key from the typed text, keeps the cleaned text in state and
     * takes its number as the selected distance. Text that cannot be parsed gives null.
     */
    fun onValueChanged(key: String, state: MutableState<String>, value: String) {
        val cleaned = value.replace(key, "")
        val number = CommonHelpers.parseNumberOrNull(NumberFormat.getNumberInstance(), cleaned)
        // parsedValue is the same object as selectedDistance, so this updates the distance that
        // onSaveInstanceState stores. For example, key "m" and value "25m" leave the text "25".
        parsedValue.value = number?.toFloat()
        state.value = cleaned
    }

    /** One row per interval, showing its discipline; a tap goes to onRowClick. */
    @Composable
    fun ComposeSlotLambda(
        intervals: List<PoolApneaEditableInterval>,
        onRowClick: (PoolApneaEditableInterval) -> Unit,
    ) {
        val context = LocalContext.current
        // Rows are emitted in list order. A row whose discipline is null shows empty text but can
        // still be tapped.
        Column {
            intervals.forEach { interval ->
                Text(
                    text = interval.discipline?.displayName(context) ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onRowClick(interval) }
                        .padding(16.dp),
                )
            }
        }
    }

    @VisibleForTesting
    @Composable
    fun contentView(
        distance: MutableState<Float?>,
        updateButtonsState: (FreeDiveType?) -> Unit,
        intervals: List<PoolApneaEditableInterval>,
    ) {
        val localContext = LocalContext.current

        // Metric metre label read here but passed on as poolName.
        val stringDistanceFormat = stringResource(R.string.Global_BodyText_Metric_m)
        // rememberSaveable keeps the typed text across recreation. It starts as the intervals'
        // shared distance formatted with units, or as empty text.
        val distanceTimeText =
            rememberSaveable {
                mutableStateOf(
                    intervals.map { it.distance }.distinct().singleOrNull()?.let {
                        UnitMeasurement(it.toDouble()).toMeasurement().formatWithRate(localContext)
                    } ?: ""
                )
            }
        val interactionSource = remember { MutableInteractionSource() }
        // Largest allowed interval distance, formatted for display
        val maxDistanceText = UnitMeasurement(999.9).toMeasurement().formatWithRate(localContext)

        val numberFormat = NumberFormat.getNumberInstance()
        // Text that cannot be parsed counts as 0, which lies inside the valid range.
        val value = CommonHelpers.parseNumberOrNull(numberFormat, distanceTimeText.value)?.toFloat() ?: 0F
        val max = UnitMeasurement(999.9).toMeasurement().value.toFloat()
        // Both ends are inclusive, so 0 and exactly the converted 999.9 are accepted.
        val isInputValValid = value in 0F..max
        val hasUserTouchedInput = rememberSaveable { mutableStateOf(false) }
        val showConfirmDialog = rememberSaveable { mutableStateOf(false) }
        // Plain remember: this flag resets on recreation, unlike the rememberSaveable states
        // above.
        val requestDismiss = remember { mutableStateOf(false) }

        Scaffold {
            IntervalSheetContent(
                intervals = intervals,
                readOnly = isInputValValid,
                showConfirmDialog = showConfirmDialog,
                sheet = this,
                isDirty = requestDismiss,
                initialDiscipline = maxDistanceText,
                onDistanceChanged = { updateButtonsState(it.discipline) },
                context = localContext,
                unitsDialog = distanceTimeText,
                poolName = stringDistanceFormat,
                interactionSource = interactionSource,
            )
        }
    }

    @VisibleForTesting
    fun findInitialDiscipline(
        intervals: List<PoolApneaEditableInterval>
    ): FreeDiveType? {
        // An explicit choice of "none" stays null. Otherwise the shared discipline is returned:
        // [FREE, FREE] gives FREE, while mixed values or an empty list give null.
        return if (hasSelectedDiscipline.value && selectedDiscipline.value == null) {
            null
        } else {
            intervals.map { it.discipline }.distinct().singleOrNull() as FreeDiveType?
        }
    }

    @VisibleForTesting
    fun findInitialDistance(intervals: List<PoolApneaEditableInterval>): Float? {
        // Converts the shared raw distance through UnitMeasurement, unlike the companion overload,
        // which returns it unconverted. A mixed or empty list gives null.
        return (intervals.map { it.distance }.distinct().singleOrNull() as Float?)?.let {
            UnitMeasurement(it).toMeasurement().value.toFloat()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null values are not written, so on restore a missing key means null.
        selectedDistance.value?.let { outState.putFloat(DISTANCE_INTERVAL_STATE_KEY, it) }
        selectedDiscipline.value?.let { outState.putSerializable(DISCIPLINE_INTERVAL_STATE_KEY, it) }
        // The flag is always written, so an explicit null discipline survives recreation.
        outState.putBoolean(HAS_SELECTED_DISCIPLINE, hasSelectedDiscipline.value)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectedDistance.value =
            if (savedInstanceState != null) {
                // A distance is read only when one was saved, so a null selection is restored
                // as null.
                if (savedInstanceState.containsKey(DISTANCE_INTERVAL_STATE_KEY)) {
                    // getFloat is read only when the key exists, so a saved null is not turned
                    // into 0.
                    savedInstanceState.getFloat(DISTANCE_INTERVAL_STATE_KEY)
                } else {
                    null
                }
            } else {
                findInitialDistance(intervals)
            }

        // Must run before the discipline is restored, because findInitialDiscipline in the
        // fallbacks below reads this flag.
        hasSelectedDiscipline.value =
            savedInstanceState?.getBoolean(HAS_SELECTED_DISCIPLINE) ?: false

        selectedDiscipline.value =
            if (savedInstanceState != null) {
                val discipline =
                    if (Build.VERSION.SDK_INT >= 33) {
                        savedInstanceState.getSerializable(
                            DISCIPLINE_INTERVAL_STATE_KEY,
                            FreeDiveType::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        savedInstanceState.getSerializable(DISCIPLINE_INTERVAL_STATE_KEY) as? FreeDiveType
                    }
                // No saved discipline means either none was chosen or the value was null. The
                // fallback returns null when hasSelectedDiscipline is true.
                discipline ?: findInitialDiscipline(intervals)
            } else {
                findInitialDiscipline(intervals)
            }

        // Receives the pick from a child SimpleListSelectSheetFragment under that request key. It
        // is tied to this fragment's lifecycle, so results are delivered only while it is at least
        // started.
        childFragmentManager.setFragmentResultListener(
            "SimpleListSelectSheetFragment",
            this,
        ) { _: String, bundle: Bundle ->
            if (bundle.getInt(SimpleListSelectSheetFragment.ARG_POSITION, -1) == -1)
                // A position of -1, or no position at all, means nothing was picked, so the
                // current selection is kept.
                return@setFragmentResultListener

            // valueOf throws IllegalArgumentException if the entry is not a FreeDiveType name. A
            // missing entry just returns.
            selectedDiscipline.value = FreeDiveType.valueOf(
                bundle.getString(SimpleListSelectSheetFragment.ARG_ENTRY) ?: return@setFragmentResultListener
            )

            hasSelectedDiscipline.value = true
        }
    }

    companion object {
        const val DISTANCE_INTERVAL_STATE_KEY = "miniDiveDistanceStateKey"
        const val DISCIPLINE_INTERVAL_STATE_KEY = "miniDiveIntervalStateKey"
        const val HAS_SELECTED_DISCIPLINE = "HasSelectedDiscipline"

        /**
         * The distance shared by all the given dives, unconverted, as the intervals are built from
         * them (a dive without a distance counts as 0); null when they differ or there is none.
         */
        fun findInitialDistance(dives: List<ApneaDive?>): Float? {
            // Nulls are dropped and a missing distance counts as 0. For example, [25f, null dive,
            // null distance] gives [25, 0], so the result is null.
            return dives.filterNotNull().map { it.horizontalDistance ?: 0f }.distinct().singleOrNull()
        }
    }
}
