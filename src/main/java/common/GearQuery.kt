package common

import app.dive.util3.ServerResponse

/**
 * The state a certifications fetch starts from. A plain query is pending (not complete) until the
 * fetch sets its result or error; a backUp query stands for the cached list used offline, where no
 * fetch runs, so it is complete from the start.
 */
fun GearQuery(backUp: Boolean = false): ServerResponse<Unit> = ServerResponse(isComplete = backUp)
