package app.intro

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Clicks of the store app's intro screen: kind 0 (the intro image) opens the store app's page in
 * the app market, or in the browser when no market app is installed; any other kind (the close
 * icon) closes the screen.
 */
class AppIntroClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$STORE_APP_PACKAGE"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$STORE_APP_PACKAGE"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                activity.finish()
            }
            else -> activity.finish()
        }
    }

    companion object {
        /** The package of the store app that the intro screen offers. */
        const val STORE_APP_PACKAGE = "com.garmin.jaldaren"
    }
}
