package com.garmin.reusablecomponents.ui.banner

import android.view.View

/**
 * A tap on a banner's action, on its text ([kind] 0) or on its icon ([kind] 1): both run the
 * action, and dismiss the banner first when the action asks for it.
 */
internal class BannerClickListener(
    private val kind: Int,
    private val action: BannerView.BannerAction,
    private val banner: BannerView
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (action.dismissOnTap) {
            banner.dismiss()
        }
        action.action()
    }
}
