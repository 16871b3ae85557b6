package data

/**
 * Gets the outcome of a settings load: the data on success, or an optional message and the error.
 */
interface DataCallback<T> {
    fun onSuccess(data: T)

    fun onError(message: String?, error: Throwable)
}
