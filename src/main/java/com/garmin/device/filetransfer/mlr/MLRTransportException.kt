package com.garmin.device.filetransfer.mlr

/**
 * Error raised by the MLR transport. A cause that is itself an [MLRTransportException] with the
 * same message is replaced by that exception's own cause.
 */
internal class MLRTransportException(message: String, cause: Throwable?) : Exception(message, cause.unwrap(message))

/**
 * Returns the cause of this [MLRTransportException] if its message equals [message], else this.
 */
private fun Throwable?.unwrap(message: String): Throwable? {
  /**
   * Strips only one level. A nested exception with the same message is dropped so the chain does
   * not repeat it, while a different message keeps the wrapper.
   */
  return if (this is MLRTransportException && message == this.message) cause else this
}
