/*
 * Reports the result of a Retrofit save call to a MultiRoleHandler, with mode choosing the swim
 * speed or the user data messages. Here mode 0 means critical swim speed, the opposite of
 * FetchCallback. A call failure and an unsuccessful HTTP status both log an error and call
 * onError. Only a successful status calls onSuccess with Unit.
 */
package app.settings8

import app.charclass.TaggedDelegate
import app.dispatch2.MultiRoleHandler
import app.util2.DynamicSettingsLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// mode 0 saves the critical swim speed, any other value the user data.
class SaveCallback(
    private val owner: TaggedDelegate,
    private val continuation: MultiRoleHandler,
    private val mode: Int
) : Callback<Unit> {

    /**
     * Retrofit calls this when no HTTP response could be obtained, for example on a network error.
     */
    override fun onFailure(call: Call<Unit>, t: Throwable) {
        if (mode == 0) {
            (owner.secondary as DynamicSettingsLogger).logbackError("saveUserCriticalSwimSpeed: Failed to save data with status .")
            continuation.onError("Error in saving user critical swim speed!", Throwable("Operation failed"))
        } else {
            (owner.secondary as DynamicSettingsLogger).logbackError("saveUserData: Failed to save data with status .")
            continuation.onError("Error in saving user data!", Throwable("Operation failed"))
        }
    }

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (mode == 0) {
            // isSuccessful is true for codes 200 to 299. For example, 204 counts as a success,
            // while 404 or 500 goes to onError.
            if (response.raw().isSuccessful) {
                (owner.secondary as DynamicSettingsLogger).logDebug("saveUserCriticalSwimSpeed: success.")
                continuation.onSuccess(Unit)
            } else {
                (owner.secondary as DynamicSettingsLogger).logbackError("saveUserCriticalSwimSpeed: Failed to save data with status .")
                continuation.onError("Error in saving user critical swim speed!", Throwable("Operation failed"))
            }
        } else {
            // This branch handles user data saves and follows the same status rule as the swim
            // speed branch above.
            if (response.raw().isSuccessful) {
                (owner.secondary as DynamicSettingsLogger).logDebug("saveUserData: success.")
                continuation.onSuccess(Unit)
            } else {
                (owner.secondary as DynamicSettingsLogger).logbackError("saveUserData: Failed to save data with status .")
                continuation.onError("Error in saving user data!", Throwable("Operation failed"))
            }
        }
    }
}
