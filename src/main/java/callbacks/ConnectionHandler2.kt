// Device-protocol stand-in: the sender role (kind 26) that an ephemeris transfer queue is given, naming the handler (target) whose device connection its data messages would go out on. The transfer's messages are not rebuilt here, so it only holds its target.
package callbacks

class ConnectionHandler2(
    val target: Any,
    val kind: Int,
)
