/*
 * Reports a shared image as objectionable: the chosen reason and text become a flag request run
 * against the fragment's ReportImageViewModel, whose state drives both the loading indicator and
 * the outcome dialogs. submitReport needs image data and a referrer from the arguments. It marks
 * the state Saving on the calling thread, then starts FlagImageCoroutine on the IO dispatcher in
 * viewModelScope, so the request is tied to the view model rather than to the view. Between
 * onCreate and onDestroy the parent fragment is handed to the view model when it implements
 * SearchDetailCallbacksBase.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.report

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.dive.sharing.FullScreenImageData
import app.dive.util3.ServerResponse
import app.explore.report.ReportImageDismissAction
import app.explore.report.ReportSelection
import app.explore.report.SearchDetailCallbacksBase
import app.support.SharedHelpers.Companion.showGenericErrorDialog
import app.ui.selection.IntentExtras
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.OkDialog
import kotlin.enums.EnumEntries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Report User Generated Content Image Fragment
 */
internal class ReportImageFragment : ReportElementFragment() {
    private val viewModel: ReportImageViewModel by viewModels()

    @Composable
    override fun Alerts() {
        val stateHolder by viewModel.state.collectAsState()
        val state = stateHolder
        when (state?.result) {
            ReportImageViewModel.ReportImageState.AlreadyReported -> {
                // Keyed on the result, so the dialog's shown flag starts true for this outcome and
                // is kept across recreation through saved state.
                showGenericErrorDialog(rememberSaveable(state?.result) { mutableStateOf(true) })
            }

            ReportImageViewModel.ReportImageState.Saved -> {
                OkDialog(
                    onDismiss = {
                        ReportImageDismissAction(this, 0)()
                    },
                    title = stringResource(R.string.report_photo_success),
                    message = stringResource(R.string.report_photo_success_message),
                )
            }

            ReportImageViewModel.ReportImageState.GeneralError -> {
                OkDialog(
                    onDismiss = {
                        ReportImageDismissAction(this, 1)()
                    },
                    title = stringResource(R.string.report_photo_failure),
                    message = stringResource(R.string.report_photo_failure_message),
                )
            }

            // A report on its way, like no submission yet, shows no dialog; isLoading shows it.
            ReportImageViewModel.ReportImageState.Saving, null -> {
            }
        }
    }

    override fun reasons(): EnumEntries<*> {
        return ReportContentReason.entries
    }

    @Composable
    override fun isLoading(): Boolean {
        val stateHolder by viewModel.state.collectAsState()
        // A null state, before any submission, counts as not loading.
        return stateHolder?.result == ReportImageViewModel.ReportImageState.Saving
    }

    override fun submitReport(reason: ReportSelection, text: String) {
        // Any ReportSelection that is not a ReportContentReason throws ClassCastException here.
        val reportReason = reason as ReportContentReason
        val imageData = loadImageData()
        val referrer = getReferrer()
        // Without either argument the call does nothing: the state stays as it was, so no spinner
        // or dialog appears.
        if (imageData != null && referrer != null) {
            val model = viewModel
            val imageUUID = imageData.imageMedia.imageUUID
            // Set before launching, so isLoading is true on the next recomposition, ahead of any
            // IO work.
            model._state.value = ServerResponse(ReportImageViewModel.ReportImageState.Saving)
            model.viewModelScope.launch(Dispatchers.IO) {
                FlagImageCoroutine(
                    reportReason,
                    text,
                    imageUUID,
                    referrer,
                    model,
                    imageData
                ).run()
            }
        }
    }

    private fun loadImageData(): FullScreenImageData? {
        return arguments?.run {
            // From API 33 the image comes through IntentExtras.imageFromBundle with a plain cast,
            // which throws on a value of another type; the older getSerializable path uses as?, so
            // a missing key or another type gives null.
            if (Build.VERSION.SDK_INT >= 33) {
                IntentExtras.imageFromBundle(this) as FullScreenImageData?
            } else {
                @Suppress("DEPRECATION") getSerializable(ImageKey) as? FullScreenImageData
            }
        }
    }

    private fun getReferrer(): String? {
        return arguments?.getString(ReferrerKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A parent that does not implement SearchDetailCallbacksBase, or no parent at all, leaves
        // callbacks null.
        viewModel.callbacks = parentFragment as? SearchDetailCallbacksBase
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared because the view model can outlive this fragment and must not keep hold of the
        // parent once it is destroyed.
        viewModel.callbacks = null
    }

    companion object {
        private const val ImageKey = "ImageKey"
        private const val ReferrerKey = "ReferrerKey"
    }
}
