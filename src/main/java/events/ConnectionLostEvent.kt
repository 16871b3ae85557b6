package events

/**
 * Event-bus event: the settings library lost its communication tunnel to the app, so the open
 * settings screen cannot go on.
 */
class ConnectionLostEvent
