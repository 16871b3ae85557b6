package consent.repository

import com.garmin.android.consent.data.api.model.ConsentDTO
import kotlinx.coroutines.CoroutineScope
import pf.LazyKt

/**
 * Opts the user into a specific consent feature.
 *
 * Sends an opt-in request to the backend for the given [feature]. On success,
 * persists the returned consent to local preferences and returns the [ConsentDTO].
 *
 * ## Returns
 * - [Result.Success] with [ConsentDTO] on success
 * - [Result.ErrorResult] if the request failed
 *
 * @param feature The consent feature to opt into
 */
internal class OptInFeatureWrapper(
    private val feature: ConsentFeature,
    private val repository: ConsentTextRepository
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<ConsentDTO?> {
        // Each call builds its own action, and the feature appears in the error label so a wrapped
        // failure names which opt-in failed.
        val action = OptInFeatureAction(repository, feature, scope)
        return LazyKt.safeApiCall(
            "Error opt in to $feature",
            action::invoke
        )
    }
}
