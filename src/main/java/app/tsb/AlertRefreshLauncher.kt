/*
 * Suspends the caller until TsbUpdateCheck, run inside coroutineScope, returns.
 */
package app.tsb

import android.content.Context
import kotlinx.coroutines.coroutineScope

suspend fun AlertRefreshLauncher(context: Context) {
    coroutineScope { TsbUpdateCheck(context) }
}
