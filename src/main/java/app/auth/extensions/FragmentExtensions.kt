package app.auth.extensions

import androidx.fragment.app.Fragment

/** Runs the action on the UI thread of the fragment's activity; a detached fragment skips it. */
fun Fragment.runOnUiThread(action: () -> Unit) {
    activity?.runOnUiThread(action)
}
