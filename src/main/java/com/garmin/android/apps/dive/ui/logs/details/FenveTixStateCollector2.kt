/*
 * Routes values from several flows into the dive-detail fragment, with the constructor's type code
 * choosing how each value is cast and handled. Codes 0 and 1 merge a tagged site or a badge list
 * into the adapter's shared detail state. Code 2 shows a response's error at most once, and code 3
 * only refreshes. Any other code treats the value as a request response and toggles the compose
 * view and the error banner. A value of a different runtime type than its code expects makes the
 * cast fail.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import app.handler.MultiRoleHandler
import kotlinx.coroutines.flow.FlowCollector
import app.explore.model.PelsaLin
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO

internal class FenveTixStateCollector2(
    private val fragment: FenveTixFragment,
    private val type: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val site = value as PelsaLin?
                fragment.adapter?.let { adapter ->
                    val context = fragment.requireContext()
                    val state = adapter.diveDetailState
                    state.value = (state.value ?: FenveTixData()).copy(taggedPelsaLin = site)
                    // Refresh only once a detail (loaded or cached) exists. Before that, the state
                    // is just stored and appears on a later refresh.
                    if (adapter.diveDetail != null) {
                        adapter.refreshItems(context)
                    }
                }
            }
            1 -> {
                // A null response, or one with no result, stores null badges and clears any list
                // kept from an earlier emission.
                val badgeResponse = value as ServerResponse<List<DetailedBadgeDTO>>?
                fragment.adapter?.let { adapter ->
                    val context = fragment.requireContext()
                    val badgeList = badgeResponse?.result
                    val state = adapter.diveDetailState
                    state.value = (state.value ?: FenveTixData()).copy(badges = badgeList)
                    if (adapter.diveDetail != null) {
                        adapter.refreshItems(context)
                    }
                }
            }
            2 -> {
                val response = value as ServerResponse<*>?
                if (response?.error != null && !response.hasDisplayedError) {
                    response.hasDisplayedError = true
                    MultiRoleHandler(fragment.requireContext(), response.error)
                }
            }
            3 -> {
                // Unlike codes 0 and 1, this checks the fragment's own diveDetail rather than the
                // adapter's.
                if (fragment.diveDetail != null) {
                    fragment.adapter?.refreshItems(fragment.requireContext())
                }
            }
            else -> {
                val response = value as ServerResponse<*>?
                if (response?.isComplete == true && !response.hasHandledResult) {
                    response.hasHandledResult = true
                    fragment.adapter?.refreshItems(fragment.requireContext())
                    (fragment.activity as? BaseActivity)?.setComposeVisible(false)
                    if (response.error != null) {
                        (fragment.activity as? BaseActivity)?.showBanner(
                            LoggedErrorException(
                                fragment.requireContext(),
                                null
                            )
                        )
                    }
                } else if (response?.isComplete == false) {
                    (fragment.activity as? BaseActivity)?.setComposeVisible(true)
                }
            }
        }
    }
}
