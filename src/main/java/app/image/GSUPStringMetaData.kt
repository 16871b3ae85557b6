/*
 * Holds an optional version number and an optional download URL.
 */
package app.image

data class GSUPStringMetaData(
    val version: Float?,
    val downloadUrl: String?
)
