package app.dive.util3

data class ServerResponse(
    val result: Any? = null,
    val error: Throwable? = null,
    val isComplete: Boolean = (result != null) || (error != null),
    var hasHandledResult: Boolean = false,
    var hasDisplayedError: Boolean = false
) {
    /**
     * Result and error are kept; only isComplete becomes false, even when one of them is set.
     */
    fun withoutCompletion(): ServerResponse = this.copy(isComplete = false)
}
