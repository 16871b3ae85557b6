package app.message

import annotations2.AlternateNames

/**
 * text has no default, so callers must always pass it.
 */
data class FormattableString(
    @AlternateNames("handle")
    private val handle: String? = null,
    @AlternateNames("text")
    private val text: String?,
    @AlternateNames("formatArgs")
    private val formatArgs: List<String>? = null,
)
