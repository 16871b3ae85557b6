package app.dispatch3

import android.animation.Animator
import app.dive.sharing.FullScreenImageHelper
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
import nfc.transfer.NfcTransfer
import nfc.transfer.StateCode

/**
 * One Runnable for several posted tasks: [kind] selects the task and how [target] is cast.
 */
class TaskListener(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The transfer's timeout fired before it ended.
            5 -> NfcTransfer.end2(target as NfcTransfer, StateCode.IDLE_TIMEOUT)
            // A tap on the text beside the EULA box ticks or clears the box.
            9 -> (target as TermsOfUseFrag).eulaCheckBox.toggle()
            // After an image was removed, the overlay shows the new count.
            12 -> {
                val helper = target as FullScreenImageHelper
                helper.overlayView?.let { helper.refreshOverlay(it.getPosition()) }
            }
            // The pause between two repeats of a skeleton animation is over.
            13 -> (target as Animator).resume()
        }
    }
}
