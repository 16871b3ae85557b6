/*
 * Completes one static file download for UICompositionLoader. Index 0 reads the body as a Gson
 * JsonArray, and any other index reads it as a JsonObject. A non-null body is serialised, stored
 * in the shared StrideDataLoader cache under cacheKey and passed to onSuccess. Because
 * getUIComposition looks up the cache by section, later requests for that section skip the
 * network. A null body or a transport failure reaches onError instead, and nothing is cached.
 */
package app.settings8

import callbacks.ResultCallback
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * loadFile callback for the search index (index 0) and UI composition files.
 * On success, caches the response body JSON under [cacheKey] and emits it; onError otherwise.
 */
class UICompositionLoadCallback<T>(
    val callback: ResultCallback,
    val cacheKey: String,
    val index: Int,
) : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (index) {
            0 -> {
                UICompositionLoader.LOG.logError(
                    "fetchSearchIndexForSpecificVersion: loadFile failed: $t",
                    null
                )
                callback.onError("Something went wrong", t)
            }
            else -> {
                UICompositionLoader.LOG.logError("fetchUIComposition: loadFile failed: $t", null)
                callback.onError("Something went wrong", t)
            }
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (index) {
            0 -> {
                UICompositionLoader.LOG.logDebug("fetchSearchIndexForSpecificVersion: loadFile success!")
                // If the body was parsed as some other type, this cast throws ClassCastException,
                // and the callback receives neither onSuccess nor onError.
                val body = response.body() as JsonArray?
                if (body != null) {
                    if (body.toString().length > 0) {
                        StrideDataLoader.CACHE.put(cacheKey, body.toString())
                        callback.onSuccess(body.toString())
                    } else {
                        callback.onError("Empty array", NullPointerException())
                    }
                } else {
                    // A non-2xx reply has a null body in Retrofit and ends here. It is reported as
                    // a NullPointerException rather than as the HTTP status.
                    callback.onError("Empty response body", NullPointerException())
                }
            }
            else -> {
                UICompositionLoader.LOG.logDebug("fetchUIComposition: loadFile success!")
                val body = response.body() as JsonObject?
                if (body != null) {
                    if (body.toString().length > 0) {
                        StrideDataLoader.CACHE.put(cacheKey, body.toString())
                        callback.onSuccess(body.toString())
                    } else {
                        callback.onError("Empty object", NullPointerException())
                    }
                } else {
                    callback.onError("Empty response body", NullPointerException())
                }
            }
        }
    }
}
