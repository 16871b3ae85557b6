package com.garmin.device.filetransfer.core.util

/**
 * The device reported a data specific error with source 1 and code 2: the ciq device has no free slots.
 */
class CiqNoSlotsException : DeviceDataTypeException(1, 2)
