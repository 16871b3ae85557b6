package com.garmin.device.multilink

import java.io.IOException

/** A failure of a Multi-Link channel: a write, a registration or a missing service. */
open class MultiLinkException : IOException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable?) : super(message, cause)
}
