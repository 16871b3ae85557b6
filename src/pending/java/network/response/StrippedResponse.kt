/*
 * Acts as a request context element identified by a fixed SettingsBridge key, and offers a helper
 * that copies an OkHttp response without its bodies.
 */
package network.response

import app.response.EmptyRequestContext
import app.response.RequestContext
import app.response.RequestContexts
import app.settings.bridge.SettingsBridge
import okhttp3.Response

class StrippedResponse(response: Response) : RequestContext {
    @JvmField
    val key: SettingsBridge

    init {
        stripResponse(response)
        // Every instance gets the same shared defaultKey.
        this.key = defaultKey
    }

    /**
     * Removing this element's own key leaves the empty context; any other key leaves this element
     * in place.
     */
    override fun minusKey(key: SettingsBridge): RequestContext {
        return if (this.key == key) EmptyRequestContext.INSTANCE else this
    }

    /**
     * Adding the empty context changes nothing; anything else is merged through
     * RequestContexts.COMBINE.
     */
    override operator fun plus(context: RequestContext): RequestContext {
        return if (context === EmptyRequestContext.INSTANCE) {
            this
        } else {
            RequestContexts.COMBINE.invoke(this, context) as RequestContext
        }
    }

    companion object {
        @JvmField
        val defaultKey = SettingsBridge(2)

        // Copies the response without its body, recursing into the cache and network responses.
        @JvmStatic
        fun stripResponse(response: Response): Response {
            // The builder copies the response, so the argument is not modified. Recursion ends at
            // a response that has neither a cache response nor a network response.
            val builder = response.newBuilder()
            if (response.body() != null) {
                builder.body(null)
            }
            val cacheResponse = response.cacheResponse()
            if (cacheResponse != null) {
                builder.cacheResponse(stripResponse(cacheResponse))
            }
            val networkResponse = response.networkResponse()
            if (networkResponse != null) {
                builder.networkResponse(stripResponse(networkResponse))
            }
            return builder.build()
        }
    }
}
