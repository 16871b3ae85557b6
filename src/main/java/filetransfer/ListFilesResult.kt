/*
 * Bundles the listed file descriptions with the integer token returned alongside them.
 */
package filetransfer

data class ListFilesResult(
    val files: List<FileInfo>,
    val token: Int,
)
