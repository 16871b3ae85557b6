/*
 * One function object serves several container-activity callbacks, chosen by the action code given
 * at construction. Codes 0 and 3 close the activity, 2 refreshes the dive data, and any other code
 * reverts an offline dive; these take a Dialog and return Unit. Code 1 instead takes a tab
 * position and returns that tab's fragment.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.dive.util3.ServerResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dive.util3.AppLogger
import app.dive.minidive.ChoiceOption

/**
 * Callbacks of [FenveTixContainerActivity], picked by [action]: dialog buttons and the lookup of
 * the fragment shown at a tab position.
 */
class FenveTixActionHandler2(
    private val activity: FenveTixContainerActivity,
    private val action: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (action) {
            0 -> {
                // The cast only checks that the argument is a Dialog and throws ClassCastException
                // otherwise; the dialog itself is not used.
                arg as Dialog
                activity.finish()
                return Unit
            }
            1 -> {
                val position = arg as Int
                // Fragments are listed in getTabs() order, so position indexes into that order;
                // each fragment comes from its lazy holder and is created on first access. A
                // position outside the list throws IndexOutOfBoundsException.
                val fragments: List<Fragment> = activity.getTabs().map { tab ->
                    when (tab) {
                        FenveTixContainerActivity.FenveTixTab.Session -> activity.sessionTabLazy.value as Fragment
                        FenveTixContainerActivity.FenveTixTab.Stats -> activity.statsTabLazy.value as Fragment
                        FenveTixContainerActivity.FenveTixTab.Intervals -> activity.intervalsTabLazy.value as Fragment
                        FenveTixContainerActivity.FenveTixTab.Charts -> activity.chartsTabLazy.value as Fragment
                        FenveTixContainerActivity.FenveTixTab.Table -> activity.tableTabLazy.value as Fragment
                        FenveTixContainerActivity.FenveTixTab.Gear -> activity.gearTabLazy.value as Fragment
                    }
                }
                return fragments[position]
            }
            2 -> {
                arg as Dialog
                activity.diveDataViewModel.refreshWithData(listOf(ChoiceOption.SECOND, ChoiceOption.THIRD))
                return Unit
            }
            3 -> {
                arg as Dialog
                activity.finish()
                return Unit
            }
            else -> {
                arg as Dialog
                // With no offline dive id, nothing is reset or reloaded and the callback just
                // returns Unit.
                val diveId = activity.diveDataViewModel.getOfflineDiveId()
                if (diveId != null) {
                    // Reset the edit state and reload the dive in the background.
                    val model = activity.diveDataViewModel
                    val editState = model.activityState
                    // The edit state is replaced on the calling thread before the revert coroutine
                    // starts on Dispatchers.Default.
                    editState.value = ServerResponse()
                    model.viewModelScope.launch(Dispatchers.Default) { OfflineDiveRevertCoroutine(model).invoke(this) }
                    AppLogger.d("FenveTixContainerActivity", "Dive log reverted: $diveId")
                }
                return Unit
            }
        }
    }
}
