package app.message

import annotations2.AlternateNames

/**
 * All three parts lack defaults, so each must be passed.
 */
data class InformationMessage(
    @AlternateNames("title")
    private val title: FormattableString?,
    @AlternateNames("message")
    private val message: FormattableString?,
    @AlternateNames("neutralText")
    private val neutralText: FormattableString?,
)
