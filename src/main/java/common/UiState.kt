package common

/**
 * A one-off state that a screen shows: the error that caused it, and the string ids of a short
 * message and of a popup message (either may be absent).
 */
data class UiState(
    val error: Throwable? = null,
    val shortMessageId: Int? = null,
    val userMessageId: Int? = null,
)
