package logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** The logger of the number conversions in PairingHelper (parseIntSafe, parseDoubleSafe, ...). */
object ConversionLog {
    @JvmField
    val LOGGER: Logger = LoggerFactory.getLogger("ConversionLog")
}
