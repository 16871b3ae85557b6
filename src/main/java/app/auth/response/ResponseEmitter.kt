package app.auth.response

/** Receives the result of a sign-in request: the value it parsed, or the failure it met. */
class ResponseEmitter {
    private var value: Any? = null
    private var error: Throwable? = null

    fun onSuccess(value: Any?) {
        this.value = value
    }

    fun onFailure(error: Throwable) {
        this.error = error
    }

    /** The reported value; a reported failure is thrown. */
    fun result(): Any? {
        error?.let { throw it }
        return value
    }
}
