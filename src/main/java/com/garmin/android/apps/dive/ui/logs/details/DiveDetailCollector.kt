package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.viewModelScope
import app.dive.minidive.ChoiceOption
import app.dive.util3.ServerResponse
import app.dive.util3.DiveApiUtil.IdType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Reacts to each diveStateFlow value. Null responses, null results, non-Server sources and missing
 * dive details are dropped with no side effects.
 */
class DiveDetailCollector(private val viewModel: DiveDataViewModel) : FlowCollector<ServerResponse<DiveDetailData>?> {
    override suspend fun emit(value: ServerResponse<DiveDetailData>?) {
        val newDiveDetail = value?.result ?: return
        // only details fetched from the server are handled here
        if (newDiveDetail.fetchSource != DiveDataViewModel.FetchSource.Server) return
        val detail = newDiveDetail.diveDetail ?: return

        val currentActivityId = viewModel.diveStateFlow.value?.result?.diveDetail?.connectActivityId
        // badges are (re)loaded when there is no state yet or the last load ended with an error
        viewModel.serverState.value?.let {
            if (it.error == null) {
                // no error, keep the current state
            } else {
                // The state is replaced before launching, so later emits test this new value
                // instead of the old error.
                viewModel.serverState.value = ServerResponse()
                viewModel.viewModelScope.launch(block = FetchDiveBadgesCoroutine(currentActivityId, viewModel))
            }
        } ?: run {
            viewModel.serverState.value = ServerResponse()
            viewModel.viewModelScope.launch(block = FetchDiveBadgesCoroutine(currentActivityId, viewModel))
        }

        val taggedPelsaLin = viewModel.detailRepository.pelsaLinHandler.taggedPelsaLin
        val oldUUID = taggedPelsaLin.value?.uuid
        val newUUID = detail.pelsaLinSummaryAPIModel?.uuid
        // A changed site uuid triggers a refetch and a removed one clears the tagged site. A uuid
        // missing on both sides changes nothing.
        newUUID?.let {
            if (oldUUID != it) {
                viewModel.fetchFromServer(detail.id, listOf(ChoiceOption.SECOND), IdType.Dive)
            }
        } ?: oldUUID?.let {
            taggedPelsaLin.value = null
        }
    }
}
