package app.dive.util3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.core.content.ContextCompat
import app.util4.TextUtils2
import com.garmin.android.apps.dive.R
import config2.ServerEnvironment

object WebUtil {
    fun getSupportUrl() = String.format("https://support.vendor.example/%1\$s/", TextUtils2.getDefaultLocaleName().replace('_', '-'))

    // In inspection mode (previews) the production environment is used.
    @Composable
    fun getTermsOfUseUrl(): String {
        val env = if (LocalInspectionMode.current) ServerEnvironment.PROD else SsoUtil.getServiceConfig()
        // Only CHINA and PROD have their own domains; every other environment uses the dev domain.
        return "https://www.${
            when (env) {
                ServerEnvironment.CHINA -> "vendor-cn.example"
                ServerEnvironment.PROD -> "vendor.example"
                else -> "dev.vendor.example"
            }
        }/legal/terms-of-use/"
    }

    /** The page of the content policy for reviews, on the current environment's domain. */
    fun prohibitedContentUrl(): String {
        val env = SsoUtil.getServiceConfig()
        return "https://www.${
            when (env) {
                ServerEnvironment.CHINA -> "vendor-cn.example"
                ServerEnvironment.PROD -> "vendor.example"
                else -> "dev.vendor.example"
            }
        }/legal/prohibited-content/"
    }

    fun openProductSupport(context: Context, productId: Long) {
        // The support URL already ends in "/", so productId 42 gives
        // ".../en-US/sas/diveapp/?productId=42".
        openUrl(context, String.format((getSupportUrl() + "sas/diveapp/?productId=%1\$s"), productId))
    }

    /**
     * open url in a custom tab, or with a plain view intent if that fails; with no app to show
     * the page in a custom tab, it is only logged
     * @param context: Context, url: url to open
     */
    fun openUrl(context: Context, url: String) {
        try {
            val intentBuilder = CustomTabsIntent.Builder()
            intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.marine_blue))
            val intent = intentBuilder.build()
            intent.launchUrl(context, Uri.parse(url))
        } catch (e: Error) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            AppLogger.w("WebUtil", "No app can open the page", e)
        }
    }
}
