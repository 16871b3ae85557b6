/*
 * Supplies the root composable content for the messaging wizard. It collects the view model's
 * send-result state and draws the wizard with a loading flag. When the result is AlreadyExists, it
 * shows an already-reported dialog. When a send completes with any other result, it may show a
 * sent snackbar and then dismisses the fragment. All the state it reads lives on the fragment it
 * was given.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.core.os.BundleCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.compose.components.OkDialog
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import common.isLoading
import tsb.TsbSessionMonitor

class ViewCreatedContentLambda(
    private val fragment: TsbMessagingWizardFlowFragment,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, and
        // on return it recomposes with the latest value.
        val resultData = fragment.viewModel.value.state.collectAsStateWithLifecycle().value
        val isLoading = resultData.isLoading()
        fragment.tsbMessagingWizardFlowView(isLoading, cancelMessagingAction = fragment::cancel)
        val showAlreadyReportedDialog =
            rememberSaveable(resultData?.result) {
                mutableStateOf(resultData?.result == TsbApi.SendMessageResult.AlreadyExists)
            }
        if (showAlreadyReportedDialog.value) {
            val antId = fragment.diverState.value?.antId
            // Broadcast sends use a generic subject. Otherwise the diver's display name is used,
            // falling back to the unknown string when antId is null or the lookup gives null.
            val divingSubject = when {
                fragment.isBroadcast.value -> context.getString(R.string.broadcast_diving_subject)
                else -> antId?.let(
                    block = TsbSessionMonitor::getDiverDisplayName
                ) ?: context.getString(R.string.unknown)
            }

            OkDialog(
                onDismiss = { showAlreadyReportedDialog.value = false },
                message = stringResource(R.string.tsb_messaging_already_reported_message_body_format,
                    divingSubject),
                title = stringResource(R.string.tsb_messaging_reported)
            )
        }

        // This effect restarts whenever resultData changes. AlreadyExists is left to the dialog
        // above, so the fragment stays open for it.
        LaunchedEffect(resultData) {
            if (resultData != null && resultData.isComplete && resultData.result != TsbApi.SendMessageResult.AlreadyExists) {

                // No confirmation when the message was sent from the conversation with the same diver
                if (fragment.arguments?.let {
                        // The snackbar is skipped only when the entry point is Conversation and
                        // the diver argument equals the current diver state. Missing arguments
                        // read as null, so the snackbar shows.
                        BundleCompat.getParcelable(it, "EntryPointKey",
                            TsbMessagingWizardFlowFragment.EntryPoint::class.java)
                    } != TsbMessagingWizardFlowFragment.EntryPoint.Conversation ||
                    fragment.arguments?.let {
                        BundleCompat.getParcelable(it, "DiverStatusKey", DiverModel::class.java)
                    } != fragment.diverState.value
                ) (fragment.requireActivity() as? BaseActivity)?.showMessageSnackbar(
                    fragment.requireContext()
                        .getString(R.string.tsb_messaging_message_sent))

                // Dismissal happens for every completed result other than AlreadyExists, whether
                // or not the snackbar was shown.
                fragment.dismiss()
            }
        }
    }
}
