package common

import app.dive.util3.ServerResponse

/**
 * A request is loading from the moment its state is set to an empty response until a result or an
 * error completes it; no state at all means nothing was requested yet.
 */
fun ServerResponse<*>?.isLoading(): Boolean = this != null && !isComplete

/** True once the response's result has been acted on; false with no response. */
val ServerResponse<*>?.hasContentBeenHandled: Boolean get() = this?.hasHandledResult == true
