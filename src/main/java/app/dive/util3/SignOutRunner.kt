package app.dive.util3

import kotlinx.coroutines.CoroutineScope

/** The cleanup that SsoUtil.onSignOut launches: it clears the signed-out user's local data. */
class SignOutRunner : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ClearLocalDataTask().run(scope)
}
