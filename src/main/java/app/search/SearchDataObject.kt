/*
 * Holds one search result: its title, its section and its location path.
 */
package app.search

data class SearchDataObject(
    val title: String,
    val section: String,
    val location: String,
)
