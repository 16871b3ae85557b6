// A stand-in for the app's store of hidden keys (sign-in consumers, client ids, API keys): the
// values are not reproduced here, so every lookup finds nothing and callers use their fallback.
package com.garmin.util

import android.content.Context

object StringRetriever {
    @JvmStatic
    fun retrieve(id: Int, context: Context): String? = null
}
