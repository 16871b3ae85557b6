package app.pelsalin.edit

import app.adapters.EditSiteMutation
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.apollographql.apollo.api.Input
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinViewModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the edited dive site to the server and posts the save status: complete on success, an
 * error state if saving fails.
 */
class SaveSiteSuspendLambda(
    private val viewModel: EditPelsaLinViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // With no edited site, nothing is sent and no save status is posted.
            val site = viewModel.currentSiteValue ?: return
            val input = with(EditPelsaLinViewModel) { viewModel.computeChanges(site) }
            val mutation = EditSiteMutation(
                Input.optional(input),
                Input.optional(site.uuid)
            )
            // Suspends until the callback resumes the continuation.
            suspendCoroutine<Unit> { continuation ->
                ApolloService.mutate(mutation) { result ->
                    // A thrown exception takes precedence; otherwise the first GraphQL error
                    // becomes the error.
                    val error = result.exception ?: result.errors?.firstOrNull()?.let { Exception(it.message) }
                    viewModel.saveStatus.postValue(
                        if (error != null) ServerResponse(error = error) else ServerResponse(isComplete = true)
                    )
                    continuation.resume(Unit)
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and posted as an error state, including one thrown while
            // building the input. postValue lets this run off the main thread.
            AppLogger.error("EditPelsaLinViewModel", "Error saving dive site edits: $e", null)
            viewModel.saveStatus.postValue(ServerResponse(error = e))
        }
    }
}
