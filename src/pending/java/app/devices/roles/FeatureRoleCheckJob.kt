package app.devices.roles

import com.garmin.android.apps.dive.network.tsb.dto.FeatureRoleRequirement
import com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings.RoleSelectionViewModel
import com.garmin.android.apps.dive.ui.tsb.TsbFeatureRoleUtil.TsbFeature
import kotlin.coroutines.Continuation
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function2
import kotlin.coroutines.jvm.internal.SuspendLambda
import results.throwIfFailed

/**
 * Coroutine body with arity 2 that receives a CoroutineScope; each start runs a new copy holding
 * the same viewModel, requirement and feature.
 */
internal class FeatureRoleCheckJob(
    val viewModel: RoleSelectionViewModel,
    val requirement: FeatureRoleRequirement,
    val feature: TsbFeature,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(param: Any?, completion: Continuation<Any?>): Continuation<Unit> {
        // The param argument is ignored; only the captured fields and the new completion are
        // carried into the copy.
        return FeatureRoleCheckJob(viewModel, requirement, feature, completion) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // This instance is never run directly; a fresh copy from create runs instead, so
        // concurrent invocations share no state.
        return (create(p1, p2 as Continuation<Any?>) as FeatureRoleCheckJob).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Rethrows a failure passed in as the resume result before anything is launched.
        throwIfFailed(result)
        CoroutineLauncher.runInScope(
            SaveSettingsCoroutine(
                viewModel, requirement, feature, null
            ), this
        )
        return Unit
    }
}
