/*
 * Formats one byte as two zero-padded lowercase hexadecimal digits.
 */
package app.datetime

private fun Byte.toHex(): String = "%02x".format(this)
