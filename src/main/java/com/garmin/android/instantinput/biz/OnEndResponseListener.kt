package com.garmin.android.instantinput.biz

/**
 * Callback for receiving End responses
 */
fun interface OnEndResponseListener {
    /**
     * True only when the device answered the End request with SUCCESS.
     */
    fun onEndResponse(isSucceeded: Boolean)
}
