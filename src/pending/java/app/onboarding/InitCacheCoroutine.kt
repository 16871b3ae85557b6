/*
 * Initialises the cache by calling clearAll on instance.
 */
package app.onboarding

suspend fun initCache() {
            instance.clearAll()
        }
