/*
 * Identifies a device file kind by numeric data type, subtype and XML type string, with value
 * equality over all three fields.
 */
package file.transfer

class DeviceFileType(
    @JvmField val dataType: Int,
    @JvmField val subType: Int,
    @JvmField val deviceXmlType: String
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is DeviceFileType) {
            return false
        }
        if (dataType != o.dataType) {
            return false
        }
        // Equal only if subType and the XML type string also match, consistent with the fields
        // hashCode combines.
        return !(subType != o.subType || !deviceXmlType.contentEquals(o.deviceXmlType))
    }

    override fun hashCode(): Int {
        return (dataType.hashCode() * 31 + subType.hashCode()) * 31 + deviceXmlType.hashCode()
    }

    override fun toString(): String {
        return "DeviceFileType(dataType=$dataType, subType=$subType, deviceXmlType=$deviceXmlType)"
    }
}
