/*
 * Suspends until the Job held in the shared reference at call time completes.
 */
package app.filetransfer.sync

import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
internal class ResumeWaiter(
    private val job: Ref.ObjectRef<Job>,
) {
    suspend operator fun invoke() {
        job.element.join()
    }
}
