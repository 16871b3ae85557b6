package com.garmin.device.filetransfer.core

/**
 * A device does not support the legacy sync operation
 */
class LegacySyncNotSupportedException : Exception()
