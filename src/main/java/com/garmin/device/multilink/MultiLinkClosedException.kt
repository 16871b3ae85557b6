package com.garmin.device.multilink

/** The Multi-Link connection was closed before the operation could finish. */
class MultiLinkClosedException(message: String) : MultiLinkException(message)
