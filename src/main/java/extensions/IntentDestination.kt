package extensions

import android.content.Intent

/**
 * True when the intent's action names [destination] as the screen it leads to. The action is
 * handed on with the intent's data when a screen passes the intent along.
 */
fun Intent.isDestination(destination: String): Boolean = action == destination
