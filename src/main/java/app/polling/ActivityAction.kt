package app.polling

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Builders of the scopes that [PollingController] and [PollingState] create on first use. */
internal object ActivityAction {
    val pollingControllerScope: () -> CoroutineScope = {
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("PollingController"))
    }

    val pollingStateScope: () -> CoroutineScope = {
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("PollingState"))
    }
}
