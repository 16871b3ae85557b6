/*
 * Runs a MultiUserAuthAction through the shared mobileAuthConfigLazy executor.
 */
package app.util3

internal suspend fun multiUserAuthCoroutine() = AuthenticationHelper.mobileAuthConfigLazy.value.execute<Any>(action = MultiUserAuthAction())
