/*
 * Turns the picture recorded from the badge card into a bitmap and opens the system share chooser
 * with it and a message. A broadcast PendingIntent built from the activity's share action is
 * attached to the chooser. The activity's receiver for that action is registered the first time
 * sharing runs.
 */
package app.badges

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import kotlinx.coroutines.CoroutineScope
import app.dive.util3.ShareImageHelper
import com.garmin.android.apps.dive.DiveApp
import java.util.concurrent.atomic.AtomicBoolean

class ShareBadgeCoroutine(
    private val activity: BadgeDetailsActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sharingHelper = ShareImageHelper()
        val diveName = DiveApp.getAppName()
        val shareMessage = activity.getString(R.string.badge_share_message, diveName)
        val hashtag = " #ExampleApp"
        val text = shareMessage + hashtag
        val image = activity.picture
        // The bitmap takes the picture's recorded size, and the white fill gives an opaque
        // background wherever the card left pixels transparent.
        val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawPicture(image)
        val intent = sharingHelper.buildShareIntent(activity, text, bitmap)
        shareIntent(intent)
    }

    private fun shareIntent(intent: Intent) {
        val shareAction = Intent(activity.shareAction)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across shares; from API
        // 31 a mutability flag is required, hence FLAG_IMMUTABLE.
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            0,
            shareAction,
            if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        val intentSender = pendingIntent.intentSender

        val launcher = activity.shareLauncher
        // Registers the share receiver only once
        if ((launcher.payload as AtomicBoolean).compareAndSet(false, true)) {
            ContextCompat.registerReceiver(
                activity,
                launcher,
                IntentFilter(activity.shareAction),
                ContextCompat.RECEIVER_EXPORTED
            )
        }

        // The system sends the share action broadcast through this IntentSender when the user
        // picks a target.
        val chooserIntent = Intent.createChooser(intent, null, intentSender)
        activity.startActivity(chooserIntent)
    }
}
