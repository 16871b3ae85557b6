/*
 * Holds an HTTP status code, a header map and an optional body, with value-based equality: two
 * responses are equal when code, headers and body bytes all match, and hashCode mixes the same
 * three fields so equal responses hash alike.
 */
package app.http2

import java.util.Arrays

/** Represents an HTTP response. */
class HttpResponse(val responseCode: Int, val headers: Map<*, *>, val body: ByteArray?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as HttpResponse

    if (this.responseCode != other.responseCode) return false
    if (this.headers != other.headers) return false
    // Bodies are compared element by element with Arrays.equals, because == on arrays only
    // compares references.
    if (this.body != null) {
      if (other.body == null) return false
      if (!Arrays.equals(this.body, other.body)) return false
    } else if (other.body != null) return false

    return true
  }

  override fun hashCode(): Int {
    var result = this.responseCode
    result = 31 * result + this.headers.hashCode()
    result = 31 * result + (if (this.body != null) Arrays.hashCode(this.body) else 0)
    return result
  }

  override fun toString(): String {
    return "HttpResponse(responseCode=${this.responseCode}, headers=${this.headers}, body=${Arrays.toString(this.body)})"
  }
}
