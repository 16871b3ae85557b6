package gfdi.connection

/** Where a GFDI connection is in its life: not started yet, running, or ended for good. */
enum class ConnectionState {
    NOT_STARTED,
    RUNNING,
    ENDED,
}
