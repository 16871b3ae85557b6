/*
 * Maps a data type string to a name through TransferUtil's fitTypeToName extension.
 */
package app.filetransfer.sync

import devicesync3.TransferUtil

internal object ShortNameMapper : Function1<String, String> {
    override fun invoke(dataType: String): String = with(TransferUtil) { dataType.fitTypeToName() }
}
