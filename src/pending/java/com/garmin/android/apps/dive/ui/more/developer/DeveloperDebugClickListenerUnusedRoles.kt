// Kind 2 of DeveloperDebugClickListener, which no file creates (no DeveloperDebugClickListener(2)): it
// replaces the background scopes of BackgroundScopes/BackgroundWorker/BackgroundTasks and
// ServiceLocator.newScope, which are in no file of the tree. Kept out of the build; the lines are as the
// first commit had them.
package com.garmin.android.apps.dive.ui.more.developer

import android.view.View
import background.BackgroundScopes
import background.BackgroundTasks
import background.BackgroundWorker
import helpers.ServiceLocator
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class DeveloperDebugClickListenerUnusedRoles(private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            2 -> {
                // Replace the shared scope and every worker's scope, cancelling the old ones
                BackgroundScopes.lock.withLock {
                    // The new scope is installed before the old one is cancelled, so the shared
                    // field never holds a cancelled scope.
                    val oldScope = BackgroundScopes.scope
                    BackgroundScopes.scope = ServiceLocator.newScope(SupervisorJob())
                    oldScope.cancel()
                    val workers = BackgroundScopes.workers
                    for (worker in workers.values) {
                        val oldWorkerScope = worker.scope
                        // Each worker follows the same order: assign the fresh scope, then cancel
                        // the old one. SupervisorJob keeps one failing child from cancelling its
                        // siblings.
                        worker.scope = CoroutineScope(SupervisorJob() + BackgroundWorker.dispatcher)
                        oldWorkerScope.cancel()
                    }
                    // The worker map is cleared only after every worker scope has been swapped.
                    // BackgroundTasks.reset also runs while the lock is still held.
                    workers.clear()
                    BackgroundTasks.reset()
                }
            }
        }
    }
}
