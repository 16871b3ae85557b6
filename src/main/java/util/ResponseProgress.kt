package util

import app.dive.util3.ServerResponse

/**
 * True while a request runs: a response is set but holds neither a result nor an error yet. Null
 * (no request made) is not in progress.
 */
fun ServerResponse<*>?.isInProgress(): Boolean = this != null && !isComplete
