/*
 * Click handler that opens a list picker of pool length units, titled from a string resource, with
 * the current unit preselected. The picker is started through MultiRoleHandler with the given
 * context and no third argument.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.dive.R
import com.garmin.ui.pickers.IGenericListItem
import app.dispatch2.MultiRoleHandler
import kotlinx.coroutines.CoroutineScope
import picker.PickerParams

class PoolLengthPickerClick(
    private val activity: PoolSizeLengthEditorActivity,
    private val useMeters: Boolean,
    private val context: Context,
    private val unitState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
) : () -> Unit {
    override fun invoke() {
        val title = activity.getString( R.string.pool_length_picker_click_title )
        // Every PoolLengthUnit entry is offered, in declaration order. The cast relies on each
        // entry being an IGenericListItem.
        val items = PoolSizeLengthEditorActivity.PoolLengthUnit.entries.toTypedArray() as Array<IGenericListItem>
        // Only two units are considered: useMeters true preselects Meters, false preselects Yards.
        val selectedUnit = if ( useMeters ) PoolSizeLengthEditorActivity.PoolLengthUnit.Meters
            else PoolSizeLengthEditorActivity.PoolLengthUnit.Yards
        val dialogParams = PickerParams( title, items, selectedUnit )
        // The chosen unit goes to SwitchLambda case 0 along with the unit state, scope and
        // scroll state.
        val onUnitSelected = SwitchLambda( unitState, scope, scrollState, 0 )
        MultiRoleHandler( context, dialogParams, null, onUnitSelected )
    }
}
