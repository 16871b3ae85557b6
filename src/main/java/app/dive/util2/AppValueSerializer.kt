// A stand-in for the serializer of device app values: the byte format of those values is not available in this tree, so serializing always fails.
package app.dive.util2

/**
 * Always throws UnsupportedOperationException; callers catch it and send their reply without the
 * serialized bytes.
 */
fun serializeMonkeyC(result: HashMap<*, *>): ByteArray =
    throw UnsupportedOperationException("The device app value format is not available")
