/*
 * Defines two HTTP method constants, PUT and POST, for multipart requests.
 */
package com.garmin.device.ciq.http.handlers.httpraw.multipart

enum class MultipartRequestMethod {
  PUT,
  POST;

  /**
   * Empty, but lets extension functions be declared on the enum's companion.
   */
  companion object
}
