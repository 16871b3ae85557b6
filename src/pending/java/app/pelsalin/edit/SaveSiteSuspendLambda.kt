package app.pelsalin.edit

import app.callbacks.ResultCallback
import app.common.AppLog
import app.common.RequestState
import app.graphql.OptionalInput
import app.mutation.EditPelsaLinMutation
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinViewModel
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the edited dive site to the server and posts an error state if saving fails.
 */
class SaveSiteSuspendLambda(
    private val viewModel: EditPelsaLinViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // With no edited site, nothing is sent and no save status is posted.
            val site = viewModel.getEditedSite() ?: return
            val input = EditPelsaLinViewModel.createSiteInput(viewModel, site)
            val mutation = EditPelsaLinMutation(
                OptionalInput.present(input),
                OptionalInput.present(site.uuid)
            )
            // Suspends until the callback resumes the continuation.
            suspendCoroutine<Unit> { continuation ->
                ApolloService.mutate(mutation, ResultCallback(11, continuation, viewModel))
            }
        } catch (e: Exception) {
            // Any exception is logged and posted as an error state, including one thrown while
            // building the input. postValue lets this run off the main thread.
            AppLog.error("EditPelsaLinViewModel", "Error saving dive site edits: $e", null)
            viewModel.saveStatus.postValue(RequestState(error = e))
        }
    }
}
