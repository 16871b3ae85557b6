package clicks

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Opens url in a browser with an ACTION_VIEW intent when view is clicked. kind tells the calling
 * settings view apart (3 HelpView, 4 InteractiveTextView); both open the url the same way. A null
 * url opens nothing.
 */
class DispatchingClickListener(private val url: String?, private val view: View, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val target = url ?: return
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
    }
}
