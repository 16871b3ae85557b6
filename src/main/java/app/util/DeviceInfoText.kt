package app.util

import android.content.Context

/**
 * The detail line of a device: the name the user gave its tank pod and its ANT id, joined by ", ".
 * A blank part is left out, and with both blank there is no line (null).
 */
@Suppress("UNUSED_PARAMETER")
fun formatJoinedMessage(context: Context, antId: String?, tankPodName: String?): String? {
    val parts = listOf(tankPodName, antId).filter { !it.isNullOrBlank() }
    return if (parts.isEmpty()) null else parts.joinToString(", ")
}
