/*
 * Pairs a transfer item with an optional failure code and exception.
 */
package adhoc

import app.filetransfer.ErrorCode

data class ItemResult(
    val item: TransferItem,
    val status: ErrorCode?,
    val error: Throwable?,
) {
    override fun toString(): String = "failure=${status ?: "none"}, ex=${error?.message}"
}
