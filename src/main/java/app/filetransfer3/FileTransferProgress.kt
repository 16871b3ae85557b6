/*
 * Holds an immutable progress snapshot for one file transfer with a device, pairing the bytes
 * transferred so far with the expected total. Equality and hashing cover all five fields, with
 * hashCode combining them in declaration order by a multiplier of 31. As a result, two snapshots
 * of the same file with different byte counts are unequal.
 */
package app.filetransfer3

import app.filetransfer.TransferType
import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata

class FileTransferProgress(
        val device: DeviceInfo2,
        val transferType: TransferType,
        val metadata: FileMetadata,
        val bytesTransferred: Long,
        val bytesTotal: Long
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FileTransferProgress) return false

    if (device != other.device) return false
    if (transferType != other.transferType) return false
    if (metadata != other.metadata) return false
    if (bytesTransferred != other.bytesTransferred) return false
    if (bytesTotal != other.bytesTotal) return false

    return true
  }

  override fun hashCode(): Int {
    var result = device.hashCode()
    result = 31 * result + transferType.hashCode()
    result = 31 * result + metadata.hashCode()
    result = 31 * result + bytesTransferred.hashCode()
    result = 31 * result + bytesTotal.hashCode()
    return result
  }

  override fun toString(): String {
    return "FileTransferProgress(device=$device, transferType=$transferType, metadata=$metadata, bytesTransferred=$bytesTransferred, bytesTotal=$bytesTotal)"
  }
}
