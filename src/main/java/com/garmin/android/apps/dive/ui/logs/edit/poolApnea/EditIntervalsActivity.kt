package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayName
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.DispatchLambda
import theme.DiveTheme

/**
 * Edits the intervals of a pool apnea dive. The dives come in the intent under "apneaDives" and
 * the edited copy goes back under the same key.
 */
class EditIntervalsActivity : BaseActivity() {

    /** The dives as they came in. */
    val originalApneaDives: ApneaDives by lazy { apneaDivesSource(1)() as ApneaDives }

    /** The dives as edited so far. */
    @Suppress("UNCHECKED_CAST")
    val activityDataState: MutableState<ApneaDives> by lazy {
        apneaDivesSource(2)() as MutableState<ApneaDives>
    }

    /** Indices (into the dive list) of the checked rows. */
    val checkedState: MutableState<Set<Int>> = mutableStateOf(emptySet())

    /** The columns of the interval table. */
    enum class IntervalMetrics(val titleRes: Int) {
        Interval(R.string.interval),
        Discipline(R.string.discipline),
        Distance(R.string.distance),
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.edit_dive_intervals)
        supportFragmentManager.setFragmentResultListener(
            "SimpleListSelectSheetFragment",
            this,
            ApneaResultListener(this, 0)
        )
        supportFragmentManager.setFragmentResultListener(
            "EditPoolApneaIntervalSheet",
            this,
            ApneaResultListener(this, 1)
        )
        setComposeContent(content = { IntervalsContent(activityDataState, checkedState) })
    }

    /** Hands the edited dives back to the caller and closes. */
    fun handleAction() {
        setResult(RESULT_OK, Intent().putExtra("apneaDives", activityDataState.value))
        finish()
    }

    @Composable
    fun IntervalsContent(
        apneaDivesState: MutableState<ApneaDives>,
        checkedState: MutableState<Set<Int>>,
    ) {
        val rows = setCheckedState(apneaDivesState, checkedState)()
        val editDialogState = remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(DiveTheme.colors.background)
        ) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                IntervalMetrics.entries.forEach { metric ->
                    Text(
                        text = stringResource(metric.titleRes),
                        modifier = Modifier.weight(1f),
                        style = DiveTheme.typography.body
                    )
                }
            }
            LazyColumn(modifier = Modifier.weight(1f)) {
                itemsIndexed(rows, key = { _, row -> row.key }) { index, row ->
                    IntervalRowItem(row, index, rows.size, rows, editDialogState, checkedState, apneaDivesState)
                }
            }
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                TextButton(
                    onClick = showEditDialog(apneaDivesState, checkedState),
                    enabled = checkedState.value.isNotEmpty(),
                    modifier = Modifier.weight(1f)
                ) {
                    TextButtonLabel("editIntervalsButton", stringResource(R.string.common_edit))
                }
                TextButton(
                    onClick = apneaDivesSource(0).let { action -> { action(); Unit } },
                    modifier = Modifier.weight(1f)
                ) {
                    TextButtonLabel("saveIntervalsButton", stringResource(R.string.save))
                }
            }
        }
    }

    @Composable
    fun IntervalRowItem(
        row: IntervalRow,
        index: Int,
        count: Int,
        rows: List<IntervalRow>,
        editDialogState: MutableState<Boolean>,
        checkedState: MutableState<Set<Int>>,
        apneaDivesState: MutableState<ApneaDives>,
    ) {
        IntervalRowContent(row, index, count, rows, editDialogState, checkedState, apneaDivesState)
    }

    /**
     * One interval: its check box, its number, its discipline (a tap opens the discipline sheet)
     * and its distance.
     */
    @Composable
    fun IntervalRowContent(
        row: IntervalRow,
        index: Int,
        count: Int,
        rows: List<IntervalRow>,
        editDialogState: MutableState<Boolean>,
        checkedState: MutableState<Set<Int>>,
        apneaDivesState: MutableState<ApneaDives>,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = row.apneaIndex in checkedState.value,
                onCheckedChange = { checked ->
                    checkedState.value =
                        if (checked) checkedState.value + row.apneaIndex else checkedState.value - row.apneaIndex
                }
            )
            Text(
                text = "${index + 1}/$count",
                modifier = Modifier.weight(1f),
                style = DiveTheme.typography.body
            )
            Text(
                text = row.discipline?.displayName(this@EditIntervalsActivity) ?: row.intervalType.rawValue,
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = { DispatchLambda(checkedState, this@EditIntervalsActivity, row, 8).invoke() }),
                style = DiveTheme.typography.body
            )
            Text(
                text = row.distance?.let {
                    PoolLengthFormatter.formatPoolLength(this@EditIntervalsActivity, it, isTotal = true, isUnitMetric = true)
                } ?: "--",
                modifier = Modifier.weight(1f),
                style = DiveTheme.typography.body
            )
        }
    }

    companion object {
        /** Dives with a known interval type get a row. */
        @JvmStatic
        fun isIncluded(type: PoolApneaIntervalType): Boolean = type != PoolApneaIntervalType.`$UNKNOWN`

        /** A copy of dives where the dive at index is replaced by transform's result. */
        @JvmStatic
        fun updateApneaDive(dives: ApneaDives, index: Int, transform: (ApneaDive) -> ApneaDive): ApneaDives =
            dives.copy(apneaDives = dives.apneaDives?.mapIndexed { i, dive -> if (i == index) transform(dive) else dive })
    }
}
