package app.util

import android.app.Activity
import android.content.Context

/** Shows [title] as the screen title when [context] is an activity; other contexts have no title. */
fun setScreenTitle(context: Context, title: String) {
    (context as? Activity)?.title = title
}
