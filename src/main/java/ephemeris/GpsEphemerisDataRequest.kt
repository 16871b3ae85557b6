package ephemeris

/**
 * The body of a GPS ephemeris data request (message 5019): byte 0 is the data format (0 is the
 * only one supported), then three strings, each one after its length byte and read as UTF-8.
 * The strings are read once when the request is built, so a truncated body fails here. The layout
 * is that of GpsEphemerisDataRequestMessage, whose frame holds the same bytes after its header.
 */
class GpsEphemerisDataRequest(val rawData: ByteArray) {
    private val values: List<String>

    init {
        val strings = ArrayList<String>(3)
        var offset = 1
        repeat(3) {
            val length = rawData[offset].toInt() and 0xFF
            val start = offset + 1
            require(start + length <= rawData.size) { "string ${strings.size} runs past the end (${rawData.size} bytes)" }
            strings.add(String(rawData, start, length, Charsets.UTF_8))
            offset = start + length
        }
        values = strings
    }

    fun firstValue(): String = values[0]

    fun secondValue(): String = values[1]

    fun thirdValue(): String = values[2]

    /** GpsEphemerisDataRequestMessage names the second and third values user name and password, so only the first is shown. */
    override fun toString(): String =
        "[gps ephemeris data request] format: ${rawData[0]}, first value: ${values[0]}"
}
