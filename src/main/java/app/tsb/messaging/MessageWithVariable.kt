package app.tsb.messaging

/**
 * A built S1 message: the message text, and the text of the variable it carries, if any (a diver
 * name, a location, a status or a device).
 */
data class MessageWithVariable(
    val message: String,
    val variable: String?
)
