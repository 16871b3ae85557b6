/*
 * Holds one client's connection settings: its client id, service types, dedicated GFDI service
 * UUIDs, BTC UUID, retry limit and auto-reconnect flag. The no-argument constructor leaves every
 * field at its default, with a retry limit of 25 and an empty UUID set. The full constructor
 * copies the given UUIDs, adds the multi-link placeholder UUID, assigns the other fields, and then
 * rejects a zero client id by logging and throwing. Equality and hashing compare every field
 * except autoReconnect, and toString renders a multi-line summary for logs.
 */
package app.device

import device.connect.ServiceUuids
import java.util.Objects
import java.util.UUID

class ClientConfiguration {
    var serviceTypes: Set<Enum<*>>? = null
    /**
     * Fixed set instance that the constructor fills in place. Because it is a HashSet, a
     * placeholder UUID already passed in by the caller is stored only once.
     */
    val dedicatedGfdiServiceUuids: HashSet<UUID> = HashSet()
    var clientId: Long = 0
    var btcUuid: UUID? = null
    var maxRetries: Int
    var autoReconnect: Boolean = true

    constructor() {
        maxRetries = 25
    }

    constructor(
        clientId: Long,
        dedicatedGfdiServiceUuids: Set<UUID>,
        maxRetries: Int,
        btcUuid: UUID?,
        autoReconnect: Boolean
    ) {
        this.maxRetries = 25
        this.dedicatedGfdiServiceUuids.addAll(dedicatedGfdiServiceUuids)
        this.dedicatedGfdiServiceUuids.add(ServiceUuids.GFDI_MULTI_LINK_PLACEHOLDER_UUID)
        this.clientId = clientId
        this.maxRetries = maxRetries
        this.btcUuid = btcUuid
        this.autoReconnect = autoReconnect
        // The id is checked only after all fields are assigned, but the throw means no instance
        // escapes with a zero id.
        if (clientId == 0L) {
            logger.error("static 'client_uuid' required in client_config.xml")
            throw IllegalStateException("static 'client_uuid' required in client_config.xml")
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val c = o as ClientConfiguration
        return (clientId == c.clientId
                && maxRetries == c.maxRetries
                && serviceTypes == c.serviceTypes
                && dedicatedGfdiServiceUuids == c.dedicatedGfdiServiceUuids
                && btcUuid == c.btcUuid)
    }

    /**
     * Hashes exactly the fields that equals compares, so equal configurations get equal hashes
     * even if their autoReconnect flags differ.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            serviceTypes,
            dedicatedGfdiServiceUuids,
            clientId,
            btcUuid,
            maxRetries
        )
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("clientId: ")
        sb.append(clientId)
        sb.append("\n   BTC UUID: ")
        sb.append(btcUuid)
        // A null service-type set leaves out the whole serviceTypes line. An empty set prints
        // "none", and two types A and B print "A,B".
        val types = serviceTypes?.toTypedArray()
        if (types != null) {
            sb.append("\n   serviceTypes: ")
            for (i in types.indices) {
                sb.append(types.get(i).name)
                if (i + 1 != types.size) {
                    sb.append(",")
                }
            }
            if (types.size == 0) {
                sb.append("none")
            }
        }
        // One line per UUID, in HashSet iteration order, which is not guaranteed to be stable.
        for (typeUuid in dedicatedGfdiServiceUuids) {
            sb.append("\n   Dedicated GFDI UUID: ")
            sb.append(typeUuid)
        }
        return sb.toString()
    }

    companion object {
        val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("GDI#ClientConfiguration")
    }
}
