package com.garmin.android.apps.dive.network.request

import android.content.pm.PackageManager
import android.os.Build
import com.garmin.android.apps.dive.DiveApp
import okhttp3.Interceptor
import okhttp3.Response
import java.security.MessageDigest

/**
 * Identifies the app to the YouTube Data API, whose key may be restricted to this app: sends the
 * package name and the SHA-1 of the app's signing certificate (upper-case hex, no separators).
 */
class YouTubeAPIInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = DiveApp.appContext
        val builder = chain.request().newBuilder()
            .header("X-Android-Package", context.packageName)
        signingCertSha1(context.packageManager, context.packageName)?.let {
            builder.header("X-Android-Cert", it)
        }
        return chain.proceed(builder.build())
    }

    private fun signingCertSha1(packageManager: PackageManager, packageName: String): String? {
        val signature = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners?.firstOrNull()
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                    .signatures?.firstOrNull()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: return null
        return MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())
            .joinToString("") { "%02X".format(it) }
    }
}
