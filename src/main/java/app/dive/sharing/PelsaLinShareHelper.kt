package app.dive.sharing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import app.adapters.AppHelpers.getAppContext
import app.adapters.AppHelpers.getAppName
import app.valmerel.TransmitterEventReceiver
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Utility object used for sharing media with other apps.
 */
object PelsaLinShareHelper {

    /**
     * Opens a system chooser with a text message linking to the site's media; a null shareTo falls
     * back to the generic dive site label.
     */
    fun shareMedia(
        context: Context,
        siteUUID: String,
        shareTo: String?,
        mediaUUID: String
    ) {
        val siteOrLocationName = shareTo
            ?: context.getString(R.string.dive_site)

        // The host depends on the SSO environment ordinal, and any ordinal other than 0 or 1 uses
        // the test host. Example: portal.example/share/dive/poi/<siteUUID>/media/<mediaUUID>.
        val siteShareUrl = buildString {
            append(
                when (SsoUtil.getEnvironment().ordinal) {
                    0 -> "portal.example"
                    1 -> "portal-cn.example"
                    else -> "portal-test.example"
                }
            )
            append("/share/dive/poi/")
            append(siteUUID)
            append("/media/")
            append(mediaUUID)
        }

        val shareClientPackage = getAppContext().packageName
        val actionSharePelsaLinTo = shareClientPackage + ".action.share_dive_site"
        // A new receiver is built on every call, but it is registered only while no other one is.
        val receiver = TransmitterEventReceiver(4)

        val messageText = context.getString(R.string.dive_poi_share_media_message, siteOrLocationName, getAppName()) +
                "\n" +
                siteShareUrl

        val intentBuilder: ShareCompat.IntentBuilder = ShareCompat.IntentBuilder(
            context
        )
        intentBuilder.setType("text/plain")
        intentBuilder.setText(messageText)
        val shareIntent = intentBuilder.intent
        // grant read permission to the receiving Activity
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added only there.
        val flags: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        // Request code 0 and a fixed action mean every call reuses the same PendingIntent, updated
        // in place.
        val pIntent = PendingIntent.getBroadcast(
            context, /*requestCode=*/0,
            Intent(actionSharePelsaLinTo), flags
        )
        val intentSender = pIntent.intentSender

        // One receiver is registered at a time; it unregisters itself once the chooser reports
        // the chosen target (TransmitterEventReceiver clears the flag).
        if (registered.compareAndSet(false, true)) {
            ContextCompat.registerReceiver(
                getAppContext(),
                receiver,
                IntentFilter(actionSharePelsaLinTo),
                ContextCompat.RECEIVER_EXPORTED
            )
        }

        // Passing the IntentSender makes the chooser report the chosen target through the
        // broadcast above.
        val chooserIntent = Intent.createChooser(shareIntent, null, intentSender)
        context.startActivity(chooserIntent)
    }
}

/**
 * A process-wide flag; compareAndSet lets exactly one caller register, even when calls run
 * concurrently, and the receiver clears it when it unregisters.
 */
internal val registered: AtomicBoolean = AtomicBoolean(false)
