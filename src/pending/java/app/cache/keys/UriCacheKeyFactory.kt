/*
 * Builds a cache key string from a Uri request.
 */
package app.cache.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import imaging.BitmapDefaults
import request.RequestOptions

class UriCacheKeyFactory : KeyGenerator<Any> {

    override fun toKey(data: Any, options: RequestOptions): String {
        // Any data that is not a Uri throws ClassCastException here.
        val uri = data as Uri

        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs get the night mode bits appended so day and night variants have different keys.
            val context3 = options.context
            val orientation = context3.getResources().getConfiguration().uiMode
            val bitmapConfig: Bitmap.Config = BitmapDefaults.defaultConfig
            // For example, night mode gives the URI string plus "-32", day mode gives "-16", and
            // an undefined night mode gives "-0".
            uri.toString() + '-' + (orientation and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            uri.toString()
        }
    }
}
