/*
 * Turns privacy save responses into fragment UI. Each emitted response dims the fragment while
 * loading and shows an error dialog on failure. On completion it posts the chosen PrivacyTypeKey
 * as a fragment result and dismisses the fragment. Null emissions are skipped, so the state is
 * left unchanged.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import app.dialog3.ReusableAlertDialogConfig
import app.support2.TaggedHolder
import com.garmin.android.apps.dive.R
import kotlinx.coroutines.flow.FlowCollector
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.ServerResponse

class PrivacySaveResultCollector(private val fragment: EditPrivacyFragment) : FlowCollector<ServerResponse<*>?> {
    override suspend fun emit(it: ServerResponse<*>?) {
        it ?: return
        // An error response never dims the fragment, even when isLoading reports true for it.
        val isLoading = CoroutineScopeFactory.isLoading(it) && it.error == null
        fragment.setDimmed(isLoading)
        // The error branch comes first, so a response with both an error and isComplete shows the
        // dialog and posts no result.
        when {
            it.error != null -> {
                val context = fragment.requireContext()
                val config =
                    ReusableAlertDialogConfig(
                        null,
                        context.getString(R.string.error_generic),
                        false,
                        context.getString(R.string.privacy_save_result_collector_res),
                        context.getString(R.string.settings_cancel),
                    )
                // The dialog's callback dismisses the fragment, so confirming the error also
                // closes the privacy screen.
                TaggedHolder(3, config) {
                    with(fragment) {
                        dismiss()
                    }
                }.show(context)
            }

            it.isComplete -> {
                // A result is posted only when the view model holds a key. The fragment is
                // dismissed in both cases.
                fragment.viewModel.privacyTypeKey?.let { key ->
                    val bundle = Bundle()
                    // Whoever reads this result must use the same request key,
                    // "EditFenveTixPrivacyFragment", and the same bundle key, "PrivacyTypeKey".
                    bundle.putSerializable("PrivacyTypeKey", key)
                    fragment.setFragmentResult("EditFenveTixPrivacyFragment", bundle)
                }
                fragment.dismiss()
            }
        }
    }
}
