/*
 * Shows a screen that offers to continue with an account: an account line, a profile image,
 * continue and switch-account buttons, and an optional device-management link. onViewCreated binds
 * the views, hides the content behind a progress bar and starts ContinueAsRunnable(this, 1) on the
 * io scheduler. That work is kept in disposables, so onDestroyView clears it. loadCustomerImage
 * downloads and decodes an avatar on the calling thread and passes results to ContinueAsUpdater or
 * ActionRunner through runOnUiThread. setContentVisible and setButtonsEnabled touch the lateinit
 * views, so they work only after onViewCreated has assigned them.
 */
package com.garmin.android.library.mobileauth.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.util3.Utils.circularAvatar
import app.util3.isNetworkConnected
import app.auth.ui.ContinueAsClickListener
import app.auth.ui.ContinueAsRunnable
import app.auth.ui.ContinueAsUpdater
import app.auth.ui.ScreenNameProvider
import com.garmin.android.library.mobileauth.R
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.UnknownHostException
import org.slf4j.Logger
import app.ui.drag.ActionRunner
import app.auth.extensions.runOnUiThread

class ContinueAsFrag : MobileAuthCyclicBgCapableFrag() {

    lateinit var accountText: TextView
    lateinit var profileImage: ImageView
    lateinit var progressBar: ProgressBar
    lateinit var continueButton: Button
    lateinit var switchAccountButton: Button
    /**
     * The same listener instance is attached to both the profile image and the continue button,
     * and setButtonsEnabled reattaches this instance.
     */
    val continueClickListener = ContinueAsClickListener(this, 1)
    val switchAccountClickListener = ContinueAsClickListener(this, 2)
    /**
     * Holds the io-scheduled work started here. clear() in onDestroyView disposes that work but
     * keeps the container usable, so a recreated view can add new work.
     */
    val disposables = CompositeDisposable()
    val logger: Lazy<Logger> = lazy(ScreenNameProvider.CONTINUE_AS)
    /**
     * Compared with profileImage.tag in setButtonsEnabled; a null tag counts as no match.
     */
    val defaultAvatarTag = "avatar_default"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.identity_api_continue_as_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onViewCreated.
        runOnUiThread(ContinueAsUpdater(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        accountText = view.findViewById(R.id.tv_account)
        profileImage = view.findViewById(R.id.iv_profile_image)
        // Until setButtonsEnabled(false) removes it, tapping the image fires the same listener as
        // the continue button.
        profileImage.setOnClickListener(continueClickListener)

        progressBar = view.findViewById(R.id.pb_continueas)

        continueButton = view.findViewById(R.id.btn_continueas)
        continueButton.setOnClickListener(continueClickListener)

        switchAccountButton = view.findViewById(R.id.btn_switch_account)
        switchAccountButton.setOnClickListener(switchAccountClickListener)

        // if the manage devices flag is true, show the device management link
        val isMaxDevice = getString(R.string.display_continue_as_manage_devices)
        // The flag is a string resource, so only the text "true", in any letter case, shows the
        // link; any other value leaves the link in its layout default state.
        if (isMaxDevice.equals("true", ignoreCase = true)) {
            var manageDevicesUrl: String? = getString(R.string.continue_as_device_management_url)
            // A blank URL resource counts as absent, so the link stays hidden even when the flag
            // is on.
            if (manageDevicesUrl.isNullOrBlank()) {
                manageDevicesUrl = null
            }
            if (manageDevicesUrl != null) {
                val link = view.findViewById<View>(R.id.tv_myg_device_management_link) as TextView
                // The visible link text is the URL itself, with surrounding whitespace trimmed.
                link.text = manageDevicesUrl.trim()
                link.setOnClickListener(ContinueAsClickListener(this@ContinueAsFrag, 0))
                link.visibility = View.VISIBLE
            }
        }

        // Content is hidden and the progress bar is shown before the background work starts, so
        // only progress is visible until setContentVisible(true) is called.
        setContentVisible(false)
        progressBar.visibility = View.VISIBLE
        // subscribe() with no callbacks starts the runnable at once on an io thread.
        val completable = Completable.fromAction(ContinueAsRunnable(this, 1)).subscribeOn(Schedulers.io())
        val observer = completable.subscribe()
        disposables.add(observer)
    }

    /**
     * Performs blocking network I/O and decoding on the calling thread. A null or empty URL, or no
     * network, posts ContinueAsUpdater(this, 0) instead. Any exception also posts it and is
     * logged: UnknownHostException as a warning, everything else as an error.
     */
    fun loadCustomerImage(imageUrl: String?) {
        try {
            if (!TextUtils.isEmpty(imageUrl) && requireContext().isNetworkConnected) {
                val url = URL(imageUrl)
                var loadImageConnection: URLConnection? = null
                val bitmap = try {
                    // The connection is wrapped by Firebase Performance instrumentation before its
                    // stream is opened. use closes the stream whether or not decoding succeeds.
                    loadImageConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                    loadImageConnection.getInputStream().use { stream ->
                        val decoded = BitmapFactory.decodeStream(stream)
                        // If decodeStream returns null, the !! throws, and the outer Throwable
                        // catch turns that into the fallback path. If the fragment has no
                        // activity, bitmap is null.
                        activity?.let { act -> circularAvatar(decoded!!, act) }
                    }
                } finally {
                    // Only HTTP connections are disconnected, and any error from disconnect is
                    // swallowed so it cannot replace the download's own result or exception.
                    if (loadImageConnection is HttpURLConnection) {
                        try {
                            loadImageConnection.disconnect()
                        } catch (ignored: Throwable) {
                        }
                    }
                }

                // With a null bitmap (no activity attached), nothing is posted and the method
                // returns without calling the fallback updater.
                bitmap?.let { runOnUiThread { ActionRunner(20, this@ContinueAsFrag, it)() } }
                return
            }
            runOnUiThread(ContinueAsUpdater(this@ContinueAsFrag, 0))
        } catch (exception: UnknownHostException) {
            runOnUiThread(ContinueAsUpdater(this@ContinueAsFrag, 0))
            logger.value.warn("displayCustomerImage", exception)
        } catch (throwable: Throwable) {
            runOnUiThread(ContinueAsUpdater(this@ContinueAsFrag, 0))
            logger.value.error("displayCustomerImage", throwable)
        }
    }

    fun setButtonsEnabled(isEnabled: Boolean) {
        continueButton.isEnabled = isEnabled
        // Disabling removes the listener rather than disabling the image, so taps are ignored
        // while the image still draws normally.
        profileImage.setOnClickListener(if (isEnabled) continueClickListener else null)
        // tag?.equals(...) == true treats a null tag as false. While the image is still tagged
        // avatar_default, every call schedules ContinueAsRunnable(this, 0) on the io scheduler,
        // whether it enables or disables.
        if (profileImage.tag?.equals(defaultAvatarTag) == true) {
            val completable = Completable.fromAction(ContinueAsRunnable(this@ContinueAsFrag, 0))
                .subscribeOn(Schedulers.io())
            val observer = completable.subscribe()
            disposables.add(observer)
        }
        // The switch-account button keeps its enabled state; only its listener is set or removed.
        switchAccountButton.setOnClickListener(if (isEnabled) switchAccountClickListener else null)
    }

    fun setContentVisible(isVisible: Boolean) {
        // INVISIBLE keeps each view's layout space, so showing the content again does not shift
        // the layout.
        profileImage.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        accountText.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        continueButton.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        switchAccountButton.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }
}
