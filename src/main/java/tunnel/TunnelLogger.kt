package tunnel

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Logs the calls that reach a consumer tunnel, under the tunnel's tag. */
class TunnelLogger(val tag: String) {
    private val logger: Logger = LoggerFactory.getLogger(tag)

    fun log(message: String) {
        logger.debug(message)
    }
}
