/*
 * Runs firstStep, then the loader and secondStep. A CancellationException from those two skips
 * secondStep and calls onFailure instead, while errors from firstStep propagate.
 */
package app.transfer3

import java.util.concurrent.CancellationException

internal class TransferCancelWrapper(
    private val firstStep: suspend () -> Any?,
    private val loader: ActiveTransfer2,
    private val secondStep: suspend () -> Any?,
    private val onFailure: () -> Any?,
) {
    suspend fun run() {
        firstStep()
        try {
            loader.execute()
            secondStep()
        } catch (e: CancellationException) {
            onFailure()
        }
    }
}
