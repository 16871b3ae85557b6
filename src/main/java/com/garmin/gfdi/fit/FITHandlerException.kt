package com.garmin.gfdi.fit

/**
 * Class for FIT handling exceptions.
 */
class FITHandlerException(message: String, cause: Throwable?) : Exception(message, cause)
