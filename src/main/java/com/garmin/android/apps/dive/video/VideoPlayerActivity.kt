/*
 * Hosts a single web-based video player that fills the screen. onCreate builds the binding by
 * hand, puts one lazily created WebView into the video container, and reads VideoMetadata from the
 * "VideoMetadataKey" intent extra. It then picks a player for the source, configures the WebView
 * and hands the metadata to the player; if no player was made, a blank page is loaded. Youku keeps
 * the orientation found at launch, while other sources get an AutoRotateListener. When
 * showFullScreenVideo is called, the container's content is replaced by the given view in
 * landscape.
 */
package com.garmin.android.apps.dive.video

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import app.video.web.VideoWebPlayer
import app.dive.util3.AppLogger
import app.video.AutoRotateListener
import app.video.web.BilibiliVideoWebPlayer
import app.video.web.DouyinVideoWebPlayer
import app.video.web.EmbedVideoWebPlayer
import app.video.web.FullScreenVideoListener
import app.video.web.FullscreenChromeClient
import com.garmin.android.apps.dive.R
import views.setVisible
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity

@SuppressLint("SourceLockedOrientationActivity")
class VideoPlayerActivity : BaseActivity(), FullScreenVideoListener {
    /**
     * Assigned once in onCreate; videoView and closeButton read through it, so neither may be used
     * before that assignment.
     */
    private lateinit var mBinding: LayoutBinding

    /**
     * Stays null when the intent carries no metadata, which triggers the blank-page fallback in
     * onCreate.
     */
    private var webPlayer: VideoWebPlayer? = null

    /**
     * Built on first access with the activity as context; this same instance is added to the
     * container and given to whichever player is chosen.
     */
    internal val webView: WebView by lazy {
        WebView(this)
    }

    private var videoMetadata: VideoMetadata? = null

    // We need a reference to the video container so that it can be manually manipulated to
    // transition between fullscreen and embedded versions of the player
    internal val videoView: FrameLayout
        get() = mBinding.root as FrameLayout
    internal val closeButton: Button
        get() = mBinding.second as Button

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_video_player, ActionBarHomeType.None, false)
        // Each lookup throws with the resource name if the layout lacks the view, so a layout
        // mismatch fails at startup rather than on first use.
        val videoLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.video_player_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.video_player_layout))
            )
        val closeButtonView = ViewBindings.findChildViewById<Button>(view, R.id.video_player_close_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.video_player_close_button))
            )
        mBinding = LayoutBinding(view as ConstraintLayout, videoLayout, closeButtonView)

        // Use the webView as the main activity container.
        videoView.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        // Null when the extra is absent, in which case no player is created below.
        videoMetadata = intent.getParcelableExtra<VideoMetadata>("VideoMetadataKey")
        // Youku locks to the orientation at launch, so a phone opened in portrait stays portrait;
        // such a locked video also skips the AutoRotateListener at the end of onCreate.
        if (videoMetadata?.videoSource == VideoSource.Youku) {
            requestedOrientation =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
        }

        videoMetadata?.let { metadata ->
            val player = when (metadata.videoSource) {
                // The when is exhaustive over VideoSource, so adding a source to the enum requires
                // a branch here.
                VideoSource.YouTube -> EmbedVideoWebPlayer(webView, 1)
                VideoSource.Youku -> EmbedVideoWebPlayer(webView, 2)
                VideoSource.Bilibili -> BilibiliVideoWebPlayer(webView, lifecycleScope)
                VideoSource.Douyin -> DouyinVideoWebPlayer(webView, lifecycleScope)
                VideoSource.TikTok -> EmbedVideoWebPlayer(webView, 0)
            }

            val color = ContextCompat.getColor(this, android.R.color.white)
            (player.value as WebView).let { webView ->
                webView.setBackgroundColor(color)
                // JavaScript is on and the user-gesture rule is off, so embedded players can run
                // and start playback without a tap.
                with(webView.settings) {
                    javaScriptEnabled = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                    mediaPlaybackRequiresUserGesture = false
                }

                webView.isHorizontalScrollBarEnabled = false
                webView.isVerticalScrollBarEnabled = false
                // The activity passes itself to the chrome client.
                webView.webChromeClient = FullscreenChromeClient(this)
            }
            // Set before applyMetadata, so even a failed load leaves webPlayer non-null and the
            // blank-page fallback is not taken.
            webPlayer = player

            // Pass in the video data to the appropriate strategy needed to
            // trigger the content load and viewing of that content.
            try {
                // Any exception is logged and swallowed; the activity stays open with whatever the
                // WebView already shows.
                player.applyMetadata(metadata)
            } catch (ex: Exception) {
                AppLogger.error("VideoPlayerActivity", "Failed to play ${metadata.videoSource} video", ex)
            }
        }

        if (webPlayer == null) {
            AppLogger.error("VideoPlayerActivity", "Web Video Player is null", null)
            // Reached only when the metadata extra was missing.
            webView.loadUrl("about:blank")
        }

        closeButton.setOnClickListener { finish() }
        if (videoMetadata?.videoSource != VideoSource.Youku) {
            // React to device orientation changes
            AutoRotateListener(this).enable()
        }
    }

    /**
     * Runs on every focus gain, so the immersive flags are set again each time the window comes
     * back into focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Enter immersive/fullscreen mode - hide status and nav bars
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
        }
    }

    // MARK: - FullScreenVideoListener

    override fun showFullScreenVideo(view: View) {
        // Forces landscape, then removes the WebView and any other child so the supplied view
        // fills the container alone, and hides the close button.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        videoView.removeAllViews()
        videoView.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        closeButton.setVisible(false)
    }
}
