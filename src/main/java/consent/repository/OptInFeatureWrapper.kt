package consent.repository

import com.garmin.android.consent.data.api.model.ConsentDTO
import kotlinx.coroutines.CoroutineScope
import util.safeApiCall

/**
 * Opts the user into a specific consent feature.
 *
 * Sends an opt-in request to the backend for the given [feature]. On success,
 * persists the returned consent to local preferences and returns the [ConsentDTO].
 *
 * ## Returns
 * - [Success] with [ConsentDTO] on success
 * - [ErrorResult] if the request failed
 *
 * @param feature The consent feature to opt into
 */
internal class OptInFeatureWrapper(
    private val feature: ConsentFeature,
    private val repository: ConsentTextRepository
) {
    suspend operator fun invoke(scope: CoroutineScope): ConsentResult {
        // Each call builds its own action, and the feature appears in the error label so a wrapped
        // failure names which opt-in failed.
        val action = OptInFeatureAction(repository, feature, scope)
        return safeApiCall(
            "Error opt in to $feature",
            action::invoke
        )
    }
}
