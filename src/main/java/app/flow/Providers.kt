package app.flow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

/**
 * The app's shared kotlinx.serialization Json instances, and the dispatcher that background work
 * is started on.
 */
object Providers {

    /**
     * Decoding skips unknown keys; encoding writes default values and omits null-valued
     * properties. Responses, the database columns and local copies use it.
     */
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = false
    }

    /**
     * Used for request bodies: lenient, skips unknown keys, and writes default values (the TSB
     * requests carry their command only as a default).
     */
    val secondaryProvider: Lazy<Json> = lazy {
        Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
        }
    }

    /**
     * Background work (network, database) runs here.
     */
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
