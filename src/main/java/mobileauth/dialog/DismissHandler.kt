/*
 * A dialog dismiss listener whose behaviour depends on an integer mode fixed at construction, with
 * target holding the object that mode acts on. Mode 0 tells the image viewer's target fragment, or
 * else its activity, that the viewer closed, if that host implements MediaViewerCallbacks. Mode 1
 * runs a stored function. Any other mode sends back navigation to a web fragment's activity.
 */
package mobileauth.dialog

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.dive.sharing.MediaViewerCallbacks
import com.garmin.android.library.mobileauth.ui.MobileAuthAbstractWebFrag
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog

class DismissHandler : DialogInterface.OnDismissListener {
    private val mode: Int
    private val target: Any

    /**
     * The mode must match the fragment's real type: 0 needs an ImageViewerDialog and values other
     * than 0 or 1 need a MobileAuthAbstractWebFrag. Otherwise the cast in onDismiss throws
     * ClassCastException.
     */
    constructor(fragment: Fragment, mode: Int) {
        this.mode = mode
        this.target = fragment
    }

    constructor(function0: () -> Unit) {
        this.mode = 1
        this.target = function0
    }

    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (mode) {
            0 -> {
                val imageViewerDialog = target as ImageViewerDialog<*>
                // Fall back to the activity when there is no target fragment
                val host: Any? = imageViewerDialog.targetFragment ?: imageViewerDialog.activity
                (host as? MediaViewerCallbacks)?.onDismiss()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
            else -> {
                val fragment = target as MobileAuthAbstractWebFrag
                val activity = fragment.activity
                // Back is pressed only while the fragment is attached and not being removed, and
                // its activity is neither destroyed nor finishing.
                if (activity != null && fragment.isAdded && !fragment.isRemoving && !activity.isDestroyed &&
                    !activity.isFinishing
                ) {
                    activity.onBackPressed()
                }
            }
        }
    }
}
