/*
 * Converts a protobuf ItemReference for a device-side file into a FileInfo, logging and returning
 * null whenever a required piece is missing or unusable. The caller-owned gdxmlLookup map is
 * shared across calls. References carrying both a GDXML string and its key record the pair, and
 * later references carrying only the key read it back, so parse order matters. Requested flags
 * arrive as a bitmask whose bit positions index into flagIds.
 */
package filetransfer

import com.garmin.proto.generated.GDIDataTypes
import com.garmin.proto.generated.GDIFileAccess.DataType
import com.garmin.proto.generated.GDIFileAccess.ItemReference
import java.util.UUID

object FileAccessProtoMapper {
    private val log = org.slf4j.LoggerFactory.getLogger("FT#Protos")

    fun parseItemReference(
        reference: ItemReference,
        gdxmlLookup: MutableMap<Int, String>,
        /* indexed flag ids */
        flagIds: List<UUID>?,
    ): FileInfo? {
        // uid, data type and size are mandatory. Transaction id and urgency are optional and
        // become null in the result.
        if (!reference.hasUid() || !reference.hasDataType() || !reference.hasDataSize()) {
            FileAccessProtoMapper.log.warn("Item is missing fields: $reference")
            return null
        }
        // toUuid yields null unless both UUID halves are present.
        val uid = reference.uid.toUuid()
        if (uid == null) {
            FileAccessProtoMapper.log.warn("Failed to convert item uid to UUID: ${reference.uid}")
            return null
        }

        // Each format resolves to a data type string. Every null outcome, logged here, is rejected
        // after this block.
        val dataType = when (reference.dataType.hasFormat()) {
            true -> when (reference.dataType.format) {
                DataType.Format.GDXML -> when (reference.dataType.hasGdxmlString()) {
                    true -> when (reference.dataType.hasGdxmlStringKey()) {
                        // With both string and key present, the pair is cached, replacing any
                        // earlier value for that key. The inline string is the result either way.
                        true -> gdxmlLookup.put(reference.dataType.gdxmlStringKey,
                            reference.dataType.gdxmlString)
                        else -> {}
                    }.let {
                        reference.dataType.gdxmlString
                    }
                    // A key-only reference relies on an earlier call having cached the string; if
                    // none did, the lookup gives null and the item is rejected.
                    false -> when (reference.dataType.hasGdxmlStringKey()) {
                        true ->
                            gdxmlLookup[reference.dataType.gdxmlStringKey]
                                .also {
                                    if (it == null) FileAccessProtoMapper.log.warn(
                                        "Missing gdxml string value for key [${reference.dataType.gdxmlStringKey}]"
                                    )
                                }
                        false -> {
                            FileAccessProtoMapper.log.error("Item declared GDXML format without gdxml string value")
                            null
                        }
                    }

                }
                DataType.Format.GDCOUNTER -> "GDXml"
                DataType.Format.SOFTWARE_UPDATE_ITEM -> {
                    FileAccessProtoMapper.log.warn("Reading file with software update path is not supported")
                    null
                }
                DataType.Format.SPECIAL_CASE -> when (reference.dataType.hasSpecialCase()) {
                    true -> when (reference.dataType.specialCase) {
                        DataType.SpecialCase.COUNTER_BYTE_TEST -> "CounterByteTest"
                        null -> null
                    }
                    else -> {
                        FileAccessProtoMapper.log.error("Item declared special case type without detail")
                        null
                    }
                }
                DataType.Format.AD_HOC_XFER -> "AD_HOC_XFER"
                null -> {
                    FileAccessProtoMapper.log.warn("format is null")
                    null
                }
                // The other formats are written by this app, not read: they give no data type.
                else -> null
            }
            else -> {
                FileAccessProtoMapper.log.error("Item data type is missing format")
                null
            }
        }

        if (dataType == null) {
            FileAccessProtoMapper.log.warn("Failed to create data type: ${reference.dataType}")
            return null
        }

        // Add any flags
        val resourceFlags = mutableSetOf<UUID>()

        if (reference.hasRequestedFlags()) {
            if (flagIds == null) {
                FileAccessProtoMapper.log.warn("Missing flags lookup table: ${reference.requestedFlags}")
                return null
            }
            // Bit i selects flagIds[i]. For example, with flags [A, B, C] and requestedFlags 5
            // (binary 101), masks 1 and 4 match, so the set holds A and C.
            flagIds.forEachIndexed { index, flag ->
                val mask = 1 shl index
                if ((reference.requestedFlags and mask) == mask) {
                    resourceFlags.add(flag)
                }
            }
        } else {
            // With no requested flags, a null or empty lookup table is accepted and gives an empty
            // set. A non-empty table means the device omitted expected flags, so the item is
            // rejected.
            if (!flagIds.isNullOrEmpty()) {
                FileAccessProtoMapper.log.warn("Expected flags, but device did not provide any")
                return null
            }
        }
        return FileInfo(uid, dataType, reference.dataSize, resourceFlags,
            if(reference.hasTransactionId()) reference.transactionId else null,
            if(reference.hasUrgency()) reference.urgency else null
        )
    }

    /**
     * Writes the two halves in the order toUuid reads them back, so a round trip gives an equal
     * UUID.
     */
    fun UUID.toProtoUuidBuilder(): GDIDataTypes.UUID.Builder = GDIDataTypes.UUID.newBuilder()
        .setLeastSignificant(this.leastSignificantBits)
        .setMostSignificant(this.mostSignificantBits)

    fun GDIDataTypes.UUID.toUuid(): UUID? = if (!this.hasLeastSignificant() || !this.hasMostSignificant()) {
        null
    } else {
        UUID(this.mostSignificant, this.leastSignificant)
    }
}
