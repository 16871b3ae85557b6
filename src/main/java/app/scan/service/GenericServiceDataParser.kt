package app.scan.service

import android.bluetooth.le.ScanRecord
import com.garmin.device.discovery.scan.GarminGenericServiceData
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

/**
 * Utility object for parsing generic service data from BLE scan records.
 */
object GenericServiceDataParser {

    /**
     * Parses generic service data from a scan record.
     *
     * Handles multiple formats:
     * - Legacy fitness service
     * - Unified Garmin service
     * - Bluetooth SIG Garmin service whose data starts with a zero byte
     *
     * @param scanRecord The Android scan record to parse.
     * @return Parsed [GarminGenericServiceData] or null if parsing fails.
     */
    fun parseGenericServiceData(scanRecord: ScanRecord): GarminGenericServiceData? {
        // Any exception, including a field cut short by the end of the data, yields null rather
        // than a partial result.
        try {
            // Try to get legacy fitness service
            val fitnessServiceData =
                scanRecord.getServiceData(GarminGenericServiceData.LEGACY_FITNESS_SERVICE)

            // Legacy data takes precedence over every other service. A non-empty payload becomes
            // adType and sets modelId 3; an empty payload gives 2.
            if (fitnessServiceData != null) {
                val adType =
                    if (fitnessServiceData.isNotEmpty()) String(fitnessServiceData) else null
                val modelId = if (adType != null) 3 else 2
                return GarminGenericServiceData(adType, modelId, 0)
            }

            // Try to get unified Garmin service
            val unifiedServiceData =
                scanRecord.getServiceData(GarminGenericServiceData.UNIFIED_GARMIN_SERVICE)
                    ?: // Check for Bluetooth SIG custom service with specific identifier
                    scanRecord.getServiceData(GarminGenericServiceData.BLUETOOTH_SIG_GARMIN_SERVICE)
                        ?.takeIf { it.isNotEmpty() && it[0] == 0.toByte() }

            // Gets here when neither service is present, or when the SIG data does not start with
            // 0. The result is the empty (null, 0, 0), not null; null is kept for parse errors.
            if (unifiedServiceData == null) {
                return GarminGenericServiceData(null, 0, 0)
            }

            return parseUnifiedServiceData(unifiedServiceData)
        } catch (e: Exception) {
            DiscoveryLoggerSupplier().error("Failed to parse generic service data", e)
            return null
        }
    }

    /**
     * Parses unified service data from byte array.
     *
     * @param data The unified service data byte array.
     * @return Parsed [GarminGenericServiceData].
     */
    private fun parseUnifiedServiceData(data: ByteArray): GarminGenericServiceData {
        var modelId = 0
        var hardwareVersion: String? = null
        var serialNumber = 0L

        var offset = 0
        // Each field is a type byte followed by its payload, and each branch steps past both. A
        // two-byte field with fewer than two bytes left makes wrap throw.
        while (offset < data.size) {
            val fieldType = data[offset]

            when (fieldType) {
                0.toByte() -> {
                    // Two-byte little-endian value
                    val buffer = ByteBuffer.wrap(data, offset + 1, 2)
                    // This is a signed read. Bytes 0x34 0x12 give 4660, and 0xFF 0xFF gives -1.
                    modelId = buffer.order(ByteOrder.LITTLE_ENDIAN).short.toInt()
                    offset += 3
                }

                1.toByte() -> {
                    // Two-byte little-endian value, formatted as decimal
                    val buffer = ByteBuffer.wrap(data, offset + 1, 2)
                    val version = buffer.order(ByteOrder.LITTLE_ENDIAN).short
                    // Bytes 0x34 0x12 give "4660". Smaller values are zero-padded, so 7 gives
                    // "0007".
                    hardwareVersion = String.format(Locale.US, "%04d", version)
                    offset += 3
                }

                2.toByte() -> {
                    // Two-byte little-endian value, formatted as hexadecimal
                    val buffer = ByteBuffer.wrap(data, offset + 1, 2)
                    val version  = buffer.order(ByteOrder.LITTLE_ENDIAN).short
                    // Bytes 0x34 0x12 give "1234". A negative short such as 0xFF 0xFF formats as
                    // "FFFF".
                    hardwareVersion = String.format("%04X", version)
                    offset += 3
                }

                // The type byte plus a five-byte payload is skipped without being read.
                3.toByte() -> {
                    // Skip this field
                    offset += 6
                }

                4.toByte() -> {
                    // Three-byte little-endian value
                    if (data.size >= offset + 3) {
                        // Bytes 0x01 0x02 0x03 give 0x030201, which is 197121.
                        serialNumber = ((data[offset + 1].toLong() and 0xFF) shl 0) or
                            ((data[offset + 2].toLong() and 0xFF) shl 8) or
                            ((data[offset + 3].toLong() and 0xFF) shl 16)
                        offset += 3
                    }
                    offset += 3
                }

                else -> {
                    // Unknown field type: stop parsing
                    offset += data.size
                }
            }
        }

        // Fields missing from the data keep their defaults: modelId 0, hardwareVersion null and
        // serial 0. A repeated field keeps its last value.
        return GarminGenericServiceData(hardwareVersion, modelId, serialNumber)
    }
}
