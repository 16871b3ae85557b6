/*
 * Starts one async job per item in the receiver scope, hands the list of Deferreds to onLaunched,
 * waits for all of them, and returns that same list.
 */
package app.transfer3

import app.filter.DispatchLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll

class LaunchItemJobs(
    private val items: List<Any>,
    private val onLaunched: DispatchLambda,
    private val agent: AgentResultCollector,
) {
    suspend operator fun CoroutineScope.invoke(): List<Deferred<*>> {
        val jobs = items.map { task ->
            val job2 = async { agent(task) }
            job2
        }
        // The callback gets the jobs before joinAll, so they may still be running.
        onLaunched.invoke(jobs)
        try {
            jobs.joinAll()
        } catch (e: Throwable) {
            // failures of single jobs are ignored here
        }
        return jobs
    }
}
