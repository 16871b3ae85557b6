/*
 * Snapshot of what is known about one MultiLink connection, filled in one page at a time through
 * copy. Because copy treats null as keep, a field can never be cleared once set. The product
 * number, firmware version and unit ID are lifted out of productInfo at construction. Equality and
 * hashing compare those three values instead of productInfo itself, and compare byte arrays by
 * content.
 */
package app.dispatch3

import java.util.Arrays

class MultiLinkInfo(
    val connectionId: String,
    val supportedServiceIds: List<Int>?,
    val advertisingServiceData: ByteArray?,
    val multiLinkVersion: MultiLinkVersion?,
    val productInfo: ProductInfo?,
    val identityAddress: ByteArray?,
) {
    val firmwareVersion: Int? = productInfo?.firmwareVersion
    val productNumber: Int? = productInfo?.productNumber
    val unitId: Long? = productInfo?.unitId
    /**
     * Same value as connectionId, computed on first access.
     */
    val key by lazy { connectionId }

    /** Returns a copy in which every non-null argument replaces the current value */
    fun copy(
        supportedServiceIds: List<Int>? = null,
        advertisingServiceData: ByteArray? = null,
        multiLinkVersion: MultiLinkVersion? = null,
        productInfo: ProductInfo? = null,
        identityAddress: ByteArray? = null,
    ): MultiLinkInfo = MultiLinkInfo(
        connectionId,
        supportedServiceIds ?: this.supportedServiceIds,
        advertisingServiceData ?: this.advertisingServiceData,
        multiLinkVersion ?: this.multiLinkVersion,
        productInfo ?: this.productInfo,
        identityAddress ?: this.identityAddress,
    )

    /**
     * Byte arrays go through Arrays.equals because ByteArray's own equals compares identity;
     * supportedServiceIds uses list equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MultiLinkInfo
        if (connectionId != other.connectionId) return false
        if (supportedServiceIds != other.supportedServiceIds) return false
        if (advertisingServiceData != null) {
            if (other.advertisingServiceData == null) return false
            if (!Arrays.equals(advertisingServiceData, other.advertisingServiceData)) return false
        } else if (other.advertisingServiceData != null) return false
        if (multiLinkVersion != other.multiLinkVersion) return false
        if (productNumber != other.productNumber) return false
        if (firmwareVersion != other.firmwareVersion) return false
        if (unitId != other.unitId) return false
        if (identityAddress != null) {
            if (other.identityAddress == null) return false
            if (!Arrays.equals(identityAddress, other.identityAddress)) return false
        } else if (other.identityAddress != null) return false
        return true
    }

    /**
     * Combines the same fields equals compares, in the same order, so equal infos get equal
     * hashes; a null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = connectionId.hashCode()
        result = 31 * result + (supportedServiceIds?.hashCode() ?: 0)
        result = 31 * result + (advertisingServiceData?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (multiLinkVersion?.hashCode() ?: 0)
        result = 31 * result + (productNumber ?: 0)
        result = 31 * result + (firmwareVersion ?: 0)
        result = 31 * result + (unitId?.hashCode() ?: 0)
        result = 31 * result + (identityAddress?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }

    /**
     * Arrays.toString prints array contents, and prints "null" for a missing array.
     */
    override fun toString(): String {
        return "MultiLinkInfo(connectionId=" + connectionId + ", supportedServiceIds=" + supportedServiceIds +
            ", advertisingServiceData=" + Arrays.toString(advertisingServiceData) + ", multiLinkVersion=" +
            multiLinkVersion + ", productInfo=" + productInfo + ", identityAddress=" +
            Arrays.toString(identityAddress) + ")"
    }
}
