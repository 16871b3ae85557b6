/*
 * Moves web video in and out of fullscreen for VideoPlayerActivity. Entering hands the player's
 * view to the activity. Leaving reattaches the WebView in portrait and shows the close button
 * again. customView records whether fullscreen is currently active.
 */
package app.video.web

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.garmin.android.apps.dive.video.VideoPlayerActivity
import views.ViewVisibility

/**
 * WebChromeClient for fullscreen video display.
 */
class FullscreenChromeClient(private val activity: VideoPlayerActivity) : WebChromeClient() {
    private var customView: View? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second request while a view is already shown is declined by reporting it as hidden
        // straight away.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        activity.showFullScreenVideo(view)
    }

    override fun onHideCustomView() {
        customView = null
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Clearing the container before reattaching leaves the WebView as its only child, filling
        // it.
        activity.videoView.removeAllViews()
        activity.videoView.addView(
            activity.webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        ViewVisibility.setVisible(activity.closeButton, true)
    }
}
