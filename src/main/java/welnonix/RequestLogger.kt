package welnonix

import app.accessibility.RtsLogger

/**
 * The owner of a settings request, whose logger records the failures of the request.
 */
interface RequestLogger {
    val logger: RtsLogger
}
