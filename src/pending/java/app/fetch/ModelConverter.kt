/*
 * Converts a request model into another form chosen by kind. A byte array becomes a ByteBuffer, a
 * Uri a local File and an HttpUrl its string. A resource id or a name-form android.resource URI
 * becomes a numeric android.resource Uri, and any other kind parses a string as a Uri. Conversions
 * that cannot apply return null, and options supplies the Context for resource lookups.
 */
package app.fetch

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import app.image.UriUtils
import app.request.RequestOptions
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

internal class ModelConverter(val kind: Int) {

    fun map(o: Any, options: RequestOptions): Any? {
        return when (kind) {
            0 -> ByteBuffer.wrap(o as ByteArray)
            1 -> {
                val uri = o as Uri
                var file: File? = null
                // Asset URIs and any scheme other than none or file yield null. The path must be
                // absolute with at least one segment, so a bare "/" also yields null.
                if (!UriUtils.isAssetUri(uri)) {
                    val scheme: String? = uri.scheme
                    if (scheme == null || scheme == ContentResolver.SCHEME_FILE) {
                        val path: String? = uri.path
                        if ((path ?: "").startsWith('/') && uri.pathSegments.firstOrNull() != null) {
                            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                                val filePath: String? = uri.path
                                if (filePath != null) {
                                    file = File(filePath)
                                }
                            } else {
                                // With no scheme the whole URI string is the path, e.g.
                                // "/sdcard/a.jpg" becomes File("/sdcard/a.jpg").
                                file = File(
                                    uri.toString()
                                )
                            }
                        }
                    }
                }
                file
            }

            2 -> (o as HttpUrl).toString()
            3 -> {
                val context: Context = options.context
                val resourceId: Int = (o as Number).toInt()
                try {
                    if (context.resources.getResourceEntryName(resourceId) == null) {
                        return null
                    }
                } catch (error: Resources.NotFoundException) {
                    return null
                }

                Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + '/' + resourceId
                )
            }

            4 -> {
                val uri: Uri = o as Uri
                if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    val authority: String? = uri.authority
                    if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
                        val packageName: String = uri.authority ?: ""
                        val packageResources: Resources =
                            options.context.packageManager.getResourcesForApplication(packageName)
                        val pathSegments: List<String> = uri.pathSegments
                        val type: String = pathSegments[0]
                        val resourceId: Int = packageResources.getIdentifier(
                            pathSegments[1],
                            type,
                            packageName
                        )
                        if (resourceId == 0) {
                            throw IllegalStateException(
                                "Invalid android.resource URI: $uri"
                            )
                        }

                        return Uri.parse(
                            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + '/' + resourceId
                        )
                    }
                }

                null
            }

            else -> Uri.parse(o as String)
        }
    }
}
