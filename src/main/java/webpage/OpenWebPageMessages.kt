package webpage

import android.content.Context
import com.garmin.android.apps.dive.R

/**
 * Texts of the dialog that asks whether a Connect IQ app may open a web page.
 */
object OpenWebPageMessages {
    /** Names the asking app and the page it wants to open. */
    @JvmStatic
    fun buildMessage(context: Context, url: String, appName: String): String =
        context.getString(R.string.ui_open_web_page_request_message, appName, url)
}
