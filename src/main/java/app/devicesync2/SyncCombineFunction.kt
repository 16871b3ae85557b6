package app.devicesync2

import app.device.state.DeviceState
import app.dive.util3.ServerResponse

/**
 * A combine transform shared by several flows; [kind] selects which pair of values is merged.
 *
 * - `0`: a [SyncProgress] and a "sync initiated recently" flag become a [SyncStatus].
 * - `1`: an enabled flag and a [ServerResponse] become a response holding only its result, or else only its error, or `null`.
 * - otherwise: `true` if the [DeviceState] counts as active or the flag is set.
 */
class SyncCombineFunction(
    private val kind: Int,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // kind is fixed per instance, so each combined flow must supply the value types its kind
        // expects; a mismatched or null flag fails the cast.
        return when (kind) {
            0 ->
                SyncStatus(progress = p1 as SyncProgress?, recentlyStarted = p2 as Boolean)

            1 -> {
                val response = p2 as ServerResponse<*>?
                if (p1 as Boolean) {
                    // When enabled, a result wins over an error: a response with both keeps only
                    // the result, and a null response gives null.
                    response?.result?.let {
                        ServerResponse(result = it)
                    } ?: response?.let {
                        ServerResponse<Any?>(error = it.error)
                    }
                } else {
                    null
                }
            }

            else -> {
                // A null state is simply not active; the flag is cast only when the state is not
                // active.
                (p1 as DeviceState?)?.isActive == true || p2 as Boolean
            }
        }
    }
}
