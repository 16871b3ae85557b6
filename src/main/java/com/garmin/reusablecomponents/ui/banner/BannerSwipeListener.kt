package com.garmin.reusablecomponents.ui.banner

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior

/** Dismisses a banner once it has been swiped away. */
internal class BannerSwipeListener(private val banner: BannerView) : SwipeDismissBehavior.OnDismissListener {

    override fun onDismiss(view: View) {
        banner.dismiss()
    }

    override fun onDragStateChanged(state: Int) {}
}
