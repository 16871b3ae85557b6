/*
 * Holds the fields of a SharedDeviceInfo in mutable properties, filled either from a DeviceDTO
 * with an optional ConnectionInfoDto or copied from an existing SharedDeviceInfo, and turned back
 * into one by toSharedDeviceInfo. Base64 text from the connection's bonding info and capabilities
 * becomes byte arrays through decodeBase64. Neither constructor sets paired, so it stays null
 * unless assigned directly.
 */
package devicedata

import android.util.Base64
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.IRegisteredDeviceDto
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo

class SharedDeviceDraft {
    var paired: Boolean? = null
    var displayName: String = ""
    var partNumber: String = ""
    var productDisplayName: String = ""
    var productNumber: String = ""
    var imageUrl: String = ""
    var applicationKey: String = ""
    var unitId: Long = 0
    var softwareVersion: String? = null
    var macAddress: String? = null
    var connectionType: Int? = null
    var gbleEdiv: ByteArray? = null
    var gbleRand: ByteArray? = null
    var gbleLongTermKey: ByteArray? = null
    var capabilities: ByteArray? = null
    var deviceDto: IRegisteredDeviceDto? = null

    constructor()

    /**
     * Null strings from the DTO become empty strings, and the software version is always null on
     * this path.
     */
    constructor(device: DeviceDTO, connection: ConnectionInfoDto?) {
        this.unitId = device.deviceId
        // productNumber takes the DTO's partial part number, while partNumber takes the full one.
        this.productNumber = device.partNumberPartial ?: ""
        this.partNumber = device.partNumber ?: ""
        this.softwareVersion = null
        this.imageUrl = device.imageUrl ?: ""
        this.displayName = device.displayName ?: ""
        this.productDisplayName = device.productDisplayName ?: ""
        this.applicationKey = device.applicationKey ?: ""
        connection?.let {
            this.macAddress = it.macAddress
            // Low energy is stored as 1 and classic as 2; with a connection but no connection
            // type, 2 is stored. Without a connection the field stays null.
            this.connectionType = if (it.connectionType == ConnectionType.LOW_ENERGY) 1 else 2
            // Without bonding info the three key arrays stay null; with it, a null or blank Base64
            // value gives null for that array alone.
            it.bondingInfo?.let { bond ->
                val ediv = bond.encryptionDiversifierBase64
                val rand = bond.randBase64
                val ltk = bond.longTermKeyBase64
                this.gbleEdiv = decodeBase64(ediv)
                this.gbleRand = decodeBase64(rand)
                this.gbleLongTermKey = decodeBase64(ltk)
            }
            // Capabilities are decoded whenever a connection exists, with or without bonding info.
            this.capabilities = decodeBase64(it.capabilitiesBase64)
        }
        this.deviceDto = device
    }

    /**
     * Copies fields one to one, so a SharedDeviceInfo passed through this constructor and
     * toSharedDeviceInfo comes back the same except for paired, which is not copied and returns
     * null unless set in between.
     */
    constructor(device: SharedDeviceInfo) {
        this.unitId = device.unitID
        this.partNumber = device.partNumber
        this.productNumber = device.productNumber
        this.softwareVersion = device.softwareVersion
        this.imageUrl = device.imageURL
        this.displayName = device.displayName
        this.productDisplayName = device.productDisplayName
        this.applicationKey = device.applicationKey
        this.deviceDto = device.deviceDto
        this.softwareVersion = device.softwareVersion
        this.macAddress = device.macAddress
        this.connectionType = device.connectionType
        this.capabilities = device.capabilities
        this.gbleEdiv = device.gbleEdiv
        this.gbleRand = device.gbleRand
        this.gbleLongTermKey = device.gbleLongTermKey
    }

    /**
     * Arguments are positional and must follow the SharedDeviceInfo constructor's order;
     * displayName comes before partNumber, and productDisplayName before productNumber.
     */
    fun toSharedDeviceInfo(): SharedDeviceInfo = SharedDeviceInfo(
        this.unitId,
        this.displayName,
        this.partNumber,
        this.productDisplayName,
        this.productNumber,
        this.softwareVersion,
        this.imageUrl,
        this.applicationKey,
        this.macAddress,
        this.connectionType,
        this.gbleEdiv,
        this.gbleRand,
        this.gbleLongTermKey,
        this.capabilities,
        this.deviceDto,
        this.paired
    )

    companion object {
        // Returns null for null, empty or whitespace-only text, and otherwise decodes with flags
        // 0, the default; malformed text makes Base64.decode throw IllegalArgumentException.
        @JvmStatic
        fun decodeBase64(encoded: String?): ByteArray? = if (encoded == null || encoded.isBlank()) null else Base64.decode(encoded, 0)
    }
}
