package app.filetransfer2

import app.filetransfer.TransferType

/**
 * The priority class that an agent gives its files (as a whole, or per data type), with the
 * automatic transfer type it stands for.
 */
enum class TransferResult(private val transferType: TransferType) {
    ALLOWED(TransferType.AUTOMATIC_ALLOWED),
    STANDARD(TransferType.AUTOMATIC_STANDARD),
    PREFERRED(TransferType.AUTOMATIC_PREFERRED),
    SILENT(TransferType.UTILITY_SILENT);

    fun priority(): TransferType = transferType
}
