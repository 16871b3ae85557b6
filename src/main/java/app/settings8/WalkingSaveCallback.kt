package app.settings8

import app.dispatch2.MultiRoleHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports a walking stride save to [updatedSettings]: a successful response as success, a failed
 * call or an unsuccessful response as an error. [action] names the save in the log and the error.
 */
class WalkingSaveCallback<T>(
    private val updatedSettings: MultiRoleHandler,
    private val action: String,
) : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        CustomStrideLoader.LOG.logbackError("$action: failed.")
        updatedSettings.onError("$action failed", t)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            updatedSettings.onSuccess(Unit)
        } else {
            CustomStrideLoader.LOG.logbackError("$action: failed with code ${response.code()}.")
            updatedSettings.onError("$action failed", Exception("HTTP " + response.code()))
        }
    }
}
