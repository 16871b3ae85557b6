package com.garmin.android.library.backgroundtaskmanagement

/**
 * A business operation has been failed.
 */
class BizOperationException : Exception() {
    /**
     * Every read of message throws NullPointerException instead of returning text.
     */
    override val message: String
        get() = throw NullPointerException()
}
