package com.garmin.extensions

import android.view.View
import android.widget.TextView

/** Makes this text a link: [listener] runs when it is clicked. */
fun TextView.setLinkClick(listener: View.OnClickListener) {
    setOnClickListener(listener)
}
