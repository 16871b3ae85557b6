/*
 * IOException that carries the response an interceptor failed with, or null when no response
 * exists.
 */
package com.garmin.android.apps.dive.network.response

import okhttp3.Response
import java.io.IOException

abstract class InterceptorException (val response: Response?, message: String? = null, cause: Throwable? = null)
    : IOException(message, cause)
