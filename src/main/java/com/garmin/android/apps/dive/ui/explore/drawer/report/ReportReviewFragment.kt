/*
 * Reports a review as objectionable through ReportReviewViewModel, whose state feeds the loading
 * indicator and the outcome dialogs. submitReport maps the chosen ReportContentReason to the
 * GraphQL FlagReason and keeps the free text only for Other. It then marks the state Saving and
 * launches ReportReviewSubmitCoroutine on the IO dispatcher in viewModelScope, passing the review
 * ID from the arguments. Every outcome dialog closes the sheet with dismiss(), except too many
 * reports, which shows the generic error dialog.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.dive.util3.ServerResponse
import app.explore.report.ReportReviewSubmitCoroutine
import app.explore.report.ReportSelection
import app.support.SharedHelpers.Companion.showGenericErrorDialog
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.FlagReason
import com.garmin.android.apps.dive.ui.common.compose.components.OkDialog
import kotlin.enums.EnumEntries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Report User Generated Content Review Fragment
 */
internal class ReportReviewFragment : ReportElementFragment() {
    private val viewModel: ReportReviewViewModel by viewModels()
    /**
     * Read on first use; requireArguments throws when the fragment has no arguments, and a missing
     * ReviewIdKey gives 0.
     */
    private val reviewId: Long by lazy {
        requireArguments().getLong("ReviewIdKey")
    }

    override fun reasons(): EnumEntries<*> {
        return ReportContentReason.entries
    }

    @Composable
    override fun isLoading(): Boolean {
        val stateHolder by viewModel.state.collectAsState()
        return stateHolder?.result == ReportReviewViewModel.ReportState.Saving
    }

    override fun submitReport(reason: ReportSelection, text: String) {
        val reportReason = reason as ReportContentReason
        // The when is exhaustive, so a new ReportContentReason will not compile until it is
        // mapped; Nudity maps to SEXUAL, matching its SerialName.
        val flagReason = when (reportReason) {
            ReportContentReason.Copyright -> FlagReason.COPYRIGHT
            ReportContentReason.Nudity -> FlagReason.SEXUAL
            ReportContentReason.Spam -> FlagReason.SPAM
            ReportContentReason.Other -> FlagReason.OTHER
        }
        val model = viewModel
        val id = reviewId
        // Example: Spam with the text "ads" sends null details, while Other with the same text
        // sends "ads".
        val details = text.takeIf {
            reportReason == ReportContentReason.Other
        }
        // Set on the calling thread before the launch, so isLoading turns true at once.
        model._state.value = ServerResponse(ReportReviewViewModel.ReportState.Saving)
        model.viewModelScope.launch(
            Dispatchers.IO,
            block = ReportReviewSubmitCoroutine(details, flagReason, id, model)
        )
    }

    @Composable
    override fun Alerts() {
        val stateHolder by viewModel.state.collectAsState()
        val state = stateHolder
        when (state?.result) {
            ReportReviewViewModel.ReportState.TooManyReports -> {
                // Unlike the image sheet, here too many reports takes the generic error path,
                // while AlreadyReported gets its own dialog below.
                showGenericErrorDialog(rememberSaveable(state?.result) { mutableStateOf(true) })
            }

            ReportReviewViewModel.ReportState.Saved -> {
                OkDialog(
                    onDismiss = {
                        dismiss()
                    },
                    title = stringResource(R.string.submit_review_title),
                    message = stringResource(R.string.submit_review_message),
                )
            }

            ReportReviewViewModel.ReportState.GeneralError -> {
                OkDialog(
                    onDismiss = {
                        dismiss()
                    },
                    title = stringResource(R.string.report_review_failure),
                    message = stringResource(R.string.general_error_message),
                )
            }

            ReportReviewViewModel.ReportState.AlreadyReported -> {
                OkDialog(
                    onDismiss = {
                        dismiss()
                    },
                    title = stringResource(R.string.report_review_duplicate_title),
                    message = stringResource(R.string.report_review_duplicate),
                )
            }

            // A report on its way, like no submission yet, shows no dialog; isLoading shows it.
            ReportReviewViewModel.ReportState.Saving, null -> {
            }
        }
    }
}
