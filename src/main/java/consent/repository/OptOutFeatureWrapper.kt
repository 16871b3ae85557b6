package consent.repository

import com.garmin.android.consent.data.api.model.ConsentDTO
import kotlinx.coroutines.CoroutineScope
import util.safeApiCall

/**
 * Opts the user out of a specific consent feature.
 *
 * Sends an opt-out request to the backend for the given [feature]. On success,
 * persists the returned consent to local preferences and returns the [ConsentDTO].
 *
 * ## Returns
 * - [Success] with [ConsentDTO] on success
 * - [ErrorResult] if the opt-out request failed
 *
 * @param feature The consent feature to opt out of
 */
internal class OptOutFeatureWrapper(
    private val feature: ConsentFeature,
    private val repository: ConsentTextRepository
) {
    suspend operator fun invoke(scope: CoroutineScope): ConsentResult {
        // A new action per call binds the feature and scope to this request; the label names the
        // feature so a wrapped failure shows which opt-out failed.
        val action = OptOutFeatureAction(repository, feature, scope)
        return safeApiCall(
            "Error opt out from $feature",
            action::invoke
        )
    }
}
