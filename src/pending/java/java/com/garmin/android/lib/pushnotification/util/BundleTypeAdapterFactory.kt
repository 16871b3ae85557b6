package java.com.garmin.android.lib.pushnotification.util

import android.os.Bundle

import b.i.d.p
import b.i.d.q
import b.i.d.t.a

import com.google.gson.Gson

class BundleTypeAdapterFactory : q {
    override fun <T> b(gson: Gson, type: a<T>): p<T>? {
        val rawType = type.rawType
        // Bundle and any subclass get the adapter; every other type yields null.
        return if (Bundle::class.java.isAssignableFrom(rawType)) {
            BundleTypeAdapter() as p<T>
        } else {
            null
        }
    }
}
