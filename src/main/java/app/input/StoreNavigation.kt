/*
 * Static helpers for views and app distribution: a shared SurrogateInputFilter, opening an app's
 * store page, a click listener tied to a lifecycle owner, and a visibility toggle. openStore uses
 * the mirror download when asked. Otherwise it uses the market URI, falling back to the Play Store
 * web page when nothing handles that URI.
 */
package app.input

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.charclass.TaggedDelegate
import app.sessionhistory.DispatchingClickListener

object StoreNavigation {

    /**
     * A shared SurrogateInputFilter instance
     */
    @JvmField
    val shared = SurrogateInputFilter()

    /**
     * Opens the Play Store or a browser to app pages
     *
     * @param context The context to use for starting the activity
     * @param app The [ActivityType] to open the page for
     * @param useChinaMirror Should open the China download mirror?
     */
    @JvmStatic
    fun openStore(context: Context, app: ActivityType, useChinaMirror: Boolean) {
        val marketURI = Uri.parse("market://details?id=${app.packageId()}")
        val marketIntent = Intent(Intent.ACTION_VIEW, marketURI)
        // NEW_TASK lets the intent start from a non-activity context such as the application
        // context.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (useChinaMirror) {
            // Picks the mirror by enum ordinal, so the first four ActivityType constants in
            // declaration order map to these downloads and any later constant throws.
            val mirrorURI = when (app.ordinal) {
                0 -> "https://downloads.example/cn/download/CH_SW_UPGRADE/Android/dive.apk"
                1 -> "https://downloads.example/cn/download/CH_SW_UPGRADE/Android/connect-mobile.apk"
                2 -> "https://downloads.example/cn/download/CH_SW_UPGRADE/Android/connect-iq.apk"
                3 -> "https://downloads.example/cn/download/CH_SW_UPGRADE/Android/golf.apk"
                else -> throw NoWhenBranchMatchedException()
            }
            val uri = Uri.parse(mirrorURI)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            // resolveActivity returns null when no installed app handles market links, for example
            // on devices without the Play Store.
            if (marketIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(marketIntent)
            } else {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=${app.packageId()}")
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    @JvmStatic
    fun setSingleUseClickListener(view: View, callback: () -> Unit) {
        // Throws unless the view's context itself implements LifecycleOwner; a wrapper context
        // around an activity does not pass this check.
        val lifecycleOwner: LifecycleOwner = if (view.context is LifecycleOwner) {
            view.context as LifecycleOwner
        } else {
            throw Exception("View context must contain a lifecycle owner to use setSingleUseClickListener")
        }
        val delegate = TaggedDelegate(lifecycleOwner, callback)
        view.setOnClickListener(DispatchingClickListener(delegate, 11))
    }

    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean) {
        // Hidden views use GONE, so they take no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
