/*
 * Holds a title together with an optional subtitle, which may be null.
 */
package app.ui.compose

data class TitleSubtitleConfig(
    val title: String,
    val subtitle: String?
)
