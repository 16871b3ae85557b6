/*
 * Holds the handle, transport and optional offset and window bits returned for a transfer item.
 */
package filetransfer

data class TransferItemResponse(
    val transferHandle: Int,
    val transport: Int,
    val offset: Long?,
    val windowBits: Int?,
)
