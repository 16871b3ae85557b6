/*
 * Small helpers used by the accessibility views: Base64 text decoding, turning a loosely typed map
 * into a LocalizedStringsBundle, checking a device profile through GdiClient, and view extensions
 * that set font weight, load icons through IconLoader and show abbreviation text with a spoken
 * description from WelnoNixInitializer.abbreviations. The functions are independent of one another
 * and keep no state of their own.
 */
package app.accessibility

import android.content.Context
import android.graphics.Typeface
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import app.device.GdiClient
import app.image.IconLoader
import com.bumptech.glide.request.target.Target
import app.welnonix.init.WelnoNixInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import device.bluetooth.IconInfo
import rts.accessibility.RtsAccessibilityUtils.logger

/**
 * Returns the decoded bytes as a UTF-8 string, e.g. "aGk=" gives "hi"; input that Base64.decode
 * rejects with IllegalArgumentException yields null instead of throwing.
 */
fun decodeBase64(data: String): String? =
        try {
            String(Base64.decode(data.toByteArray(Charsets.UTF_8), Base64.DEFAULT))
        } catch (e: IllegalArgumentException) {
            null
        }

/**
 * A null receiver, or a missing or wrongly typed entry, gives null for that field, since each read
 * uses a safe call and as?; for the lists only the ArrayList type is checked at runtime, not the
 * element type.
 */
fun Map<String, Any?>?.toLocalizedStringsBundle(): LocalizedStringsBundle {
    return LocalizedStringsBundle(
            hexCode = this?.get("handle") as? String,
            appHandle = this?.get("appHandle") as? String,
            valArgHandles = this?.get("formatArgsHandles") as? ArrayList<String>,
            valArgs = this?.get("formatArgs") as? ArrayList<String>,
            fallBackText = this?.get("text") as? String
    )
}

fun isResourceAvailable(context: Context?, profileId: String?): Boolean {
    // Null or empty ids return false before any client is obtained.
    if (profileId.isNullOrEmpty()) return false
    val instance = if (context != null) {
        GdiClient.createInstance(context)
    } else {
        GdiClient.getInstance()
    }


    return instance.getProfile(profileId) != null
}

fun FragmentActivity.isResumed() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

fun TextView.setTextWeight(weight: Int) {
    // Clamps the weight to the range 100 to 900, e.g. 50 becomes 100 and 950 becomes 900.
    val fontWeight = when {
        weight < 100 -> 100
        weight > 900 -> 900
        else -> weight
    }

    // Keeps the current family and turns italic off; this Typeface.create overload needs API 28.
    typeface = Typeface.create(typeface, fontWeight, false)
}

fun AppCompatImageView.loadIcon(iconInfo: IconInfo?, scope: CoroutineScope, iconSize: Int = Target.SIZE_ORIGINAL) {
    // Missing info, a blank icon set or an empty id removes the view from layout with GONE.
    if (iconInfo == null) {
        visibility = View.GONE
        return
    }
    val iconSet = iconInfo.iconSet
    val iconId = iconInfo.icon

    if (iconSet.isNullOrBlank() || iconId.isNullOrEmpty()) {
        visibility = View.GONE
        return
    }

    // This marker hides the icon but keeps its space, because an INVISIBLE view still takes part
    // in layout.
    if (iconId == "NO_ICON") {
        visibility = View.INVISIBLE
        return
    }

    // Loading runs on the main dispatcher inside the caller's scope, so cancelling that scope
    // stops it.
    scope.launch(Dispatchers.Main) {
        IconLoader.displayIcon(context, iconSet, iconId, this@loadIcon, iconSize)
    }
}

fun StyledTextView.setAbbreviationText(text: String?) {

    if (text.isNullOrEmpty()) {
        visibility = View.GONE
        return
    }

    visibility = View.VISIBLE
    this.text = text

    val abbreviations = WelnoNixInitializer.abbreviations
    // The key is the lowercased text, so "BPM" is looked up as "bpm"; a match changes only what
    // screen readers speak, and the visible text stays as given.
    val abbrValue = abbreviations[text.lowercase()]

    abbrValue?.let {
        logger.logDebug("Accessibility text was found for $text: $it.")
    } ?: logger.logDebug("$text is not an abbreviation or text was found.")

    abbrValue?.let {
        contentDescription = it
    }
}
