package flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object FlowUtils {

    /**
     * Collects [flow] while [owner] is at least started; collection stops on stop and starts
     * again on the next start.
     */
    @JvmStatic
    fun <T> collectWithLifecycle(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit): Job =
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
}
