/*
 * One function object whose behaviour is chosen by the integer kind fixed at construction, with
 * target and data holding whatever that kind needs. The list kinds read the argument as an index
 * into data and pass the item, plus the index for some kinds, to target. Kind 4 stores a layout's
 * root position and size into two state holders. Every other kind reads the argument as a Result,
 * logs success or failure through the task's logger, then hands the result on to target.
 */
package wifisettings.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda
import app.datatransfer.DataDownloadTask

/**
 * Shared one-argument lambda; [kind] selects the behaviour.
 */
class DispatchLambda(
    private val kind: Int,
    private val target: Any?,
    private val data: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        when (kind) {
            // Maps a list index to the result of the function for the item at that index
            0, 1, 2, 3, 5, 6, 10, 11, 12, 13, 16, 17, 19 -> {
                val index = (it as Number).toInt()
                // An index outside data throws IndexOutOfBoundsException, because nothing checks
                // it first.
                val item = (data as List<*>)[index]
                return (target as (Any?) -> Any?)(item)
            }
            // Same, but the function also receives the index
            7, 14, 15, 18, 20 -> {
                val index = (it as Number).toInt()
                val item = (data as List<*>)[index]
                return (target as (Int, Any?) -> Any?)(index, item)
            }
            4 -> {
                val coordinates = it as LayoutCoordinates

                (target as MutableState<Offset>).value = coordinates.positionInRoot()
                (data as MutableState<IntSize>).value = coordinates.size
                return Unit
            }
            else -> {
                val result = it as Result<Unit>
                val error = result.exceptionOrNull()
                val task = data as DataDownloadTask
                if (error == null) {
                    task.logger.debug("data transfer complete")
                } else {
                    task.logger.error("data transfer failed", error)
                }
                (target as ((Result<Unit>) -> Any?)?)?.invoke(result)
                return Unit
            }
        }
    }
}
