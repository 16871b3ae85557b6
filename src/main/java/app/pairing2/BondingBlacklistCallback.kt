package app.pairing2

import android.os.Build
import androidx.core.util.Consumer
import com.garmin.device.pairing.initializer.PairingServerDelegate
import org.json.JSONArray
import org.json.JSONException

/**
 * Checks is model name contained in list of models on which pairing prohibited
 * Callback params:
 * if true, pairing process is continued and device bonding attempted (authentication is allowed)
 * if false, device bonding isn't allowed, no authentication
 */
class BondingBlacklistCallback(private val callback: Consumer<Boolean>) : PairingServerDelegate.PairingServerCallback<String?> {
    /**
     * Every path calls the callback exactly once. Only a blacklist entry found inside the model
     * name gives false; an empty or null result, no match or malformed JSON all allow bonding.
     */
    override fun onComplete(result: String?) {
        val deviceNames = result
        try {
            if (deviceNames.isNullOrEmpty()) {
                // asked server and received empty value, no any blacklist for this device
                callback.accept(true)
            } else {
                // parsing json array
                val namesList = JSONArray(deviceNames)
                // A null model is treated as empty, so the substring test below cannot throw.
                val deviceModel = Build.MODEL ?: ""
                var i = 0
                val n = namesList.length()
                while (i < n) {
                    // A JSONException thrown here also reaches the catch, so bonding is allowed
                    // even if earlier entries were already checked.
                    val name = namesList.getString(i)
                    // case sensitive search
                    if (name != null && deviceModel.contains(name, false)) {
                        // model is in blacklist, bonding not allowed
                        callback.accept(false)
                        return
                    }
                    i++
                }
                // model is not found, bonding allowed
                callback.accept(true)
            }
        } catch (ignored: JSONException) {
            // malformed list, allow bonding attempt
            callback.accept(true)
        }
    }

    /**
     * A failed server call must not block pairing, so it counts the same as an empty blacklist.
     */
    override fun onFailure(e: Throwable) {
        // ignore server failure and allow bonding attempt
        callback.accept(true)
    }
}
