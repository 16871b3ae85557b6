/*
 * Declares a device strategy with four lifecycle states and a class-wide pairing logger.
 */
package com.garmin.device.pairing.setup

import base.core.pairing.setup.strategy.DeviceStrategy
import org.slf4j.LoggerFactory as LogFactory

internal class BluetoothClassicDeviceStrategy : DeviceStrategy<Any> {

    enum class State {
        NOT_STARTED,
        RUNNING,
        COMPLETED,
        CANCELLED
    }

    companion object {
        /**
         * One logger instance shared by all strategy objects.
         */
        private val logger = LogFactory.getLogger("PAIR#BtcDeviceStrategy")
    }
}
