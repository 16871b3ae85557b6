/*
 * Wraps a SimpleDeviceDto and a field index as a no-argument function whose call returns one
 * field, mostly read from the DTO's JSON. Indices 0 to 4 return raw values, 5 a shortened part
 * number, and any other index the product display name with a seven-character prefix removed.
 */
package devicedata

import com.garmin.device.sharing.management.dtos.SimpleDeviceDto

class SimpleDeviceFieldGetter(
    val dto: SimpleDeviceDto,
    val index: Int,
) : () -> Any? {
    /**
     * String fields give null when the key is missing, but deviceId uses optLong, which returns 0
     * for a missing key.
     */
    override fun invoke(): Any? = when (index) {
        0 -> if (dto.json.has("applicationKey")) dto.json.optString("applicationKey") else null
        1 -> dto.json.optLong("deviceId")
        2 -> if (dto.json.has("displayName")) dto.json.optString("displayName") else null
        3 -> if (dto.json.has("imageUrl")) dto.json.optString("imageUrl") else null
        4 -> if (dto.json.has("partNumber")) dto.json.optString("partNumber") else null
        5 -> {
            var partNumber: String? = dto.partNumber
            // Part numbers other than four-character ones are cut to the four characters after "-" and one more
            if (partNumber != null && partNumber.length != 0 && partNumber.length != 4) {
                // For "010-01234-00" the dash is at 3, so the cut starts at 5 and gives "1234";
                // with no dash indexOf returns -1 and the cut starts at 1; a string too short
                // yields null, while null, empty or four-character values pass through unchanged.
                partNumber = try {
                    val indexOf = partNumber.indexOf("-", 0, false) + 2
                    partNumber.substring(indexOf, indexOf + 4)
                } catch (_: IndexOutOfBoundsException) {
                    null
                }
            }
            partNumber
        }
        else -> {
            // optString returns an empty string for a missing key, which this branch turns into
            // null; names without either prefix are returned untrimmed.
            val name = dto.json.optString("productDisplayName")
            val trimmedName = if (name != null && name.length != 0) {
                if (name.startsWith("Garmin ", false) || name.startsWith("GARMIN ", false)) {
                    // After the prefix is dropped, a remainder of "  Model 2 " trims to "Model 2",
                    // and a remainder of only spaces trims to an empty string, not null.
                    val substring = name.substring(7, name.length)
                    // Strips leading and trailing characters up to and including ' '
                    var start = 0
                    var startFound = false
                    var end = substring.length - 1
                    // The first phase moves start past characters at or below ' '; once a visible
                    // character is found, end walks backward and the loop stops at the last
                    // visible character.
                    while (start <= end) {
                        val charIndex = if (!startFound) start else end
                        val isWhitespace = substring[charIndex] <= ' '
                        if (!startFound) {
                            if (isWhitespace) {
                                start++
                            } else {
                                startFound = true
                            }
                        } else {
                            if (!isWhitespace) {
                                break
                            }
                            end--
                        }
                    }
                    substring.subSequence(start, end + 1).toString()
                } else {
                    name
                }
            } else {
                null
            }
            trimmedName
        }
    }
}
