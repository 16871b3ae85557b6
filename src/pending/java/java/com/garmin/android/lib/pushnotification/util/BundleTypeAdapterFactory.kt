/*
 * Tells Gson to use BundleTypeAdapter for Bundle and any subclass of it. Register it with
 * GsonBuilder.registerTypeAdapterFactory.
 */
package java.com.garmin.android.lib.pushnotification.util

import android.os.Bundle

import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

import com.google.gson.Gson

class BundleTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        return if (Bundle::class.java.isAssignableFrom(rawType)) {
            BundleTypeAdapter() as TypeAdapter<T>
        } else {
            // Returning null lets Gson fall through to its other factories for every non-Bundle
            // type.
            null
        }
    }
}
