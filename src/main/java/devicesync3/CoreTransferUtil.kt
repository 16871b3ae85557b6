/*
 * Builds and lists temporary transfer files under the app's files directory, using a lazily
 * fetched Context. Without a Context the prefix is empty, so paths begin at the given root.
 */
package devicesync3

import app.transfer.FileMetadata
import app.transfer.TransferDirection
import java.io.File
import java.util.UUID
import org.slf4j.LoggerFactory

object CoreTransferUtil {

    @JvmField
    val logger = LoggerFactory.getLogger("CFT#CoreTransferUtil")

    /**
     * Computed once on first use; a null Context is cached too and never fetched again.
     */
    private val contextLazy = lazy(ContextProvider)

    const val transferRootPath: String = "/transfer"

    @JvmStatic
    fun createTransferFile(rootPath: String, dataType: String, id: UUID): File {
        val fullPath = (contextLazy.value?.filesDir?.absolutePath ?: "") + rootPath
        val file = File(fullPath)
        if (!(file.exists() || file.mkdirs()))
            logger.error("Unable to create ${file.path}")
        // Only a path is returned; the file is not created, and a failed mkdirs is just logged.
        return File("$fullPath/$dataType--$id.tmp")
    }

    fun getTransferFile(transferId: Long, metadata: FileMetadata, rootPath: String = transferRootPath) =
        createTransferFile("$rootPath/$transferId", metadata.dataType, metadata.id)

    @JvmStatic
    fun listTransferFiles(direction: TransferDirection, transferId: Long) = File(
        (contextLazy.value?.filesDir?.absolutePath ?: "") +
            "$transferRootPath${if (direction == TransferDirection.DEVICE_TO_PHONE) "/sink" else "/source"}/$transferId"
    ).listFiles()?.filter { it.isFile } ?: emptyList()
}
