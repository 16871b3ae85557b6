package app.devices

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/**
 * Case 2 of CapturedLambda, moved here unchanged: kotlinx.coroutines' own flow collector context
 * check copied inline (Lg.x_2, Ng.r_2 and Hg.q0_2 are that library's internal classes under their
 * minified names). No file builds a CapturedLambda of case 2. This file stays out of the build.
 */
class CapturedLambdaLibraryCopies(
    val captured: Any?,
    val caseId: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            // Checks that the emission comes from the collector's own coroutine.
            2 -> {
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (captured as Lg.x_2<*>).g[key]
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var job = element as Job?
                    var emissionParentJob: Job? = null
                    while (job != null) {
                        // Climbs parent links past Ng.r_2 jobs. It stops at the collector's job or
                        // at the first job of another type.
                        if (job === collectJob || job !is Ng.r_2<*>) {
                            emissionParentJob = job
                            break
                        }
                        val parentHandle = Hg.q0_2.g_2.get(job) as Hg.q_2?
                        job = parentHandle?.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        val message = ("Flow invariant is violated:\n\t\t" +
                                "Emission from another coroutine is detected.\n\t\t" +
                                "Child of " + emissionParentJob + ", expected child of " + collectJob + ".\n\t\t" +
                                "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" +
                                "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        throw IllegalStateException(message)
                    }
                    // When the collector has no Job, Job elements add nothing to the count.
                    if (collectJob != null) count + 1 else count
                } else {
                    // Int.MIN_VALUE keeps the total far below any real element count, so later
                    // increments cannot hide a mismatch.
                    if (element !== collectElement) Int.MIN_VALUE else count + 1
                }
            }
            else -> null
        }
    }
}
