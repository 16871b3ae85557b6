package app.dive.util3

data class ServerResponse<T>(
    val result: T? = null,
    val error: Throwable? = null,
    val isComplete: Boolean = (result != null) || (error != null),
    var hasHandledResult: Boolean = false,
    var hasDisplayedError: Boolean = false
) {
    /** Set on a held response once newer data is expected; not part of equality. */
    var isStale: Boolean = false

    /** The result under the name most callers read it by. */
    val data: T? get() = result

    /**
     * Result and error are kept; only isComplete becomes false, even when one of them is set.
     */
    fun withoutCompletion(): ServerResponse<T> = this.copy(isComplete = false)
}
