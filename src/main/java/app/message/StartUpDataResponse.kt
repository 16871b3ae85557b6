/*
 * Start-up reply with a required communication type, an optional language part number and an
 * untyped icon list.
 */
package app.message

data class StartUpDataResponse(
    val communicationType: String,
    val languagePartNumber: String?,
    val iconSet: ArrayList<*>?
)
