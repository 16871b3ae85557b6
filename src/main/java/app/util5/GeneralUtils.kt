/*
 * Gathers unrelated stateless helpers as @JvmStatic companion functions: writing a value through
 * the JSON library's writer utility, building a debug label from a tag, method, identity hash,
 * message and timestamp, deleting a file tree, checking right-to-left layout, drawing a skeleton
 * preview shape, and mapping an Environment2 to a ServerEnvironment and to an auth host.
 * getAuthBaseUrl calls toGarminEnvironment for the Stage case, the only link between these
 * functions. Nothing is cached between calls, so they can be called in any order.
 */
package app.util5

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.LayoutDirection
import app.auth3.Environment2
import com.apollographql.apollo.api.internal.json.JsonWriter
import com.apollographql.apollo.api.internal.json.Utils
import config2.ServerEnvironment
import java.io.File
import com.garmin.android.libs.skeleton.util.SkeletonShape
import skeleton.SkeletonShimmer

abstract class GeneralUtils {
    companion object {
        /**
         * Maps become objects and lists arrays, booleans and numbers keep their JSON types, and
         * any other value is written as its toString() text.
         */
        @JvmStatic
        fun writeJsonValue(returnObj : Any?, writer : JsonWriter) {
            // The whole conversion is done by the library's writeToJson; this method adds no
            // handling of its own.
            Utils.writeToJson(returnObj, writer)
        }

        @JvmStatic
        fun describeObject(tag: String?, method: String?, message: String?, timestamp: Long, any: Any): String {
            // For example, tag "A", method "b", hash 255, message "m" and timestamp 5 give
            // "Ab@ff [m/5]".
            return StringBuilder().append(tag).append(method).append("@").apply {
                append(java.lang.Integer.toHexString(any.hashCode()))
                // The bracketed part appears only with a non-empty message or a timestamp of 0 or
                // more; with neither, the result ends after the hex hash.
                if (!TextUtils.isEmpty(message) || timestamp > -1L) {
                    // The slash is added only when both parts are present, so message "m" alone
                    // gives " [m]" and timestamp 5 alone gives " [5]".
                    val joiner = if (!TextUtils.isEmpty(message) && timestamp > -1) {
                        "/"
                    } else ""

                    append(" [")
                    if (!TextUtils.isEmpty(message)) {
                        append(message)
                    }
                    append(joiner)
                    if (timestamp > -1L) {
                        append(timestamp)
                    }
                    append("]")
                }
            }.toString()
        }

        @JvmStatic
        fun deleteRecursively(directoryToBeDeleted: File) {
            // Deletion is depth first, removing children before their parent directory, and each
            // deletion is followed by a line printed to standard output.
            if(directoryToBeDeleted.isDirectory) {
                if(directoryToBeDeleted.list().size==0) {
                    // no child, proceed with deletion
                    directoryToBeDeleted.delete()
                    println("Directory is deleted : " + directoryToBeDeleted.absolutePath)
                } else {
                    // start deletion recursively
                    for (child in directoryToBeDeleted.list()) {
                        val f = File(directoryToBeDeleted, child)
                        deleteRecursively(f)
                    }
                    // re-check the directory after deleting all the children
                    if(directoryToBeDeleted.list().size==0) {
                        directoryToBeDeleted.delete()
                        println("Directory is deleted : " + directoryToBeDeleted.absolutePath)
                    }
                }
            } else {
                // It is a file, so delete
                directoryToBeDeleted.delete()
                println("File is deleted : " + directoryToBeDeleted.absolutePath)
            }
        }
        @JvmStatic
        fun isRtlLayout(context: Context): Boolean {
            // The direction comes from the resources' current configuration, so it follows the
            // context's locale setting rather than any single view's layout direction.
            return context.resources.configuration.layoutDirection == LayoutDirection.RTL
        }

        @JvmStatic
        fun drawShape(canvas: Canvas, isPreview: Boolean, properties: SkeletonShimmer, k1: ((Canvas) -> Unit)?) {
            // Outside preview the caller's drawing callback does all the work and must be
            // non-null, since the !! throws NullPointerException otherwise.
            if (!isPreview) {
                k1!!.invoke(canvas)
            } else {
                // In preview the shape fills the whole canvas from its top-left corner to its full
                // width and height, painted with the shimmer's paint.
                when (properties.shape) {
                    SkeletonShape.Rectangle -> {
                        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), properties.paint)
                    }
                    SkeletonShape.Oval -> {
                        canvas.drawOval(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), properties.paint)
                    }
                }
            }
        }

        @JvmStatic
        fun toGarminEnvironment(environment: Environment2): ServerEnvironment {
            // This when has no else, so a new Environment2 value does not compile until it is
            // mapped here and in getAuthBaseUrl.
            return when (environment) {
                // Each Environment2 value maps to the ServerEnvironment value of the same name.
                Environment2.PROD -> ServerEnvironment.PROD
                Environment2.CHINA -> ServerEnvironment.CHINA
                Environment2.CHINA_TEST -> ServerEnvironment.CHINA_TEST
                Environment2.TEST -> ServerEnvironment.TEST
                Environment2.TEST_SSO_CHINA -> ServerEnvironment.TEST_SSO_CHINA
                Environment2.STAGE -> ServerEnvironment.STAGE
                Environment2.DEMO -> ServerEnvironment.DEMO
                Environment2.PINK -> ServerEnvironment.PINK
                Environment2.BLUE -> ServerEnvironment.BLUE
                Environment2.RED -> ServerEnvironment.RED
                Environment2.AQUA -> ServerEnvironment.AQUA
                Environment2.MANGO -> ServerEnvironment.MANGO
                Environment2.JADE -> ServerEnvironment.JADE
            }
        }

        @JvmStatic
        fun getAuthBaseUrl(environment: Environment2): String {
            // The host chosen below is passed to ServerEnvironment.pointed, and that call's result
            // is what this method returns.
            return ServerEnvironment.pointed(when (environment) {
                Environment2.PROD -> "https://auth.example"
                Environment2.CHINA,
                Environment2.CHINA_TEST -> "https://auth-cn.example"
                // Only Stage takes its URL from the mapped server environment's SSO host. China
                // and ChinaTest share one host, and every other non-production environment uses
                // the test host.
                Environment2.STAGE -> toGarminEnvironment(environment).ssoHost
                Environment2.TEST,
                Environment2.TEST_SSO_CHINA,
                Environment2.DEMO,
                Environment2.PINK,
                Environment2.BLUE,
                Environment2.RED,
                Environment2.AQUA,
                Environment2.MANGO,
                Environment2.JADE
                -> "https://auth-test.example"
            })
        }
    }
}
