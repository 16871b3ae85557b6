package app.auth.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.garmin.android.library.mobileauth.ui.ContinueAsFrag

/**
 * Action 0 opens the device management link shown in the clicked text, 1 continues as the current
 * account (the host's dismiss), any other value switches account (the host's showProgress).
 */
class ContinueAsClickListener(
    private val frag: ContinueAsFrag,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> frag.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((v as TextView).text.toString())))
            1 -> frag.fragListener.dismiss()
            else -> frag.fragListener.showProgress()
        }
    }
}
