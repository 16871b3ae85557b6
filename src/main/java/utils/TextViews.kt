package utils

import android.view.View
import android.widget.TextView

/** Sets [text] on [view] and shows the view only when the text is not null or empty. */
fun setTextOrHide(view: TextView, text: CharSequence?) {
    view.text = text
    view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
