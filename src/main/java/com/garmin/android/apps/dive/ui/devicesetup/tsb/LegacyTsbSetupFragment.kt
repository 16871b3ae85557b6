/*
 * Base for setup screens that share the tsb_base_setup layout and the Wi-Fi joining of
 * BaseConnectTsbStepFragment. onCreateView inflates that layout, checks that every required view
 * exists and stores the resulting TsbBaseSetupBinding in viewBindingDelegate, from which the
 * helpers read it back through getBinding. A screen such as TSBFailedToConnectFragment first calls
 * hideAllViews, then turns on only the parts it uses with setToolbar, setPrimaryButton,
 * setLinkButton and the image and progress helpers. Only animateProgress checks for a missing
 * binding, so the other helpers are meant for the time the view exists.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import fragment.binding.FragmentBindingObserver
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import databinding.TsbBaseSetupBinding
import imaging.ImageLoadOptions
import kotlin.reflect.KProperty
import views.ViewVisibility

abstract class LegacyTsbSetupFragment : BaseConnectTsbStepFragment() {
    /**
     * Holds the binding made in onCreateView; getBinding and animateProgress read it back.
     */
    val viewBindingDelegate: FragmentBindingObserver = FragmentBindingObserver()
    /**
     * Default for screens that deal with no network; a screen that knows one overrides it.
     */
    override fun getNetworkSsid(): String? = null

    /**
     * Picks which of the buttons passed to setupButtons is shown and gets the label and click
     * callback.
     */
    enum class SetupFragmentButtonType {
        Normal,
        Link,
        Secondary
    }

    companion object Setup {
        @JvmStatic
        fun setupButtons(
            primaryButton: Button,
            linkButton: Button,
            secondaryButton: Button?,
            label: String?,
            type: SetupFragmentButtonType,
            callback: () -> Unit
        ) {
            // A null label hides every button passed in, so a screen drops a button row by passing
            // null.
            if (label == null) {
                primaryButton.visibility = View.GONE
                linkButton.visibility = View.GONE
                secondaryButton?.visibility = View.GONE
                return
            }
            // Only the button matching type stays visible and the others are hidden; for
            // setLinkButton (type Link, no secondary) the bottom button is hidden and the bottom
            // link button shown.
            ViewVisibility.setVisible(primaryButton, type == SetupFragmentButtonType.Normal)
            ViewVisibility.setVisible(linkButton, type == SetupFragmentButtonType.Link)
            if (secondaryButton != null) {
                ViewVisibility.setVisible(secondaryButton, type == SetupFragmentButtonType.Secondary)
            }
            // With type Secondary but no secondary button, button is null, so no button gets the
            // label or listener and every button passed in ends up hidden.
            val button = when (type) {
                SetupFragmentButtonType.Normal -> primaryButton
                SetupFragmentButtonType.Link -> linkButton
                SetupFragmentButtonType.Secondary -> secondaryButton
            }
            button?.setText(label)
            // Setting a listener replaces any earlier one on the same button, so the latest
            // callback wins.
            button?.setOnClickListener {
                callback.invoke()
            }
        }
    }

    /**
     * Final, so every subclass uses this layout and binding and fills it in from onViewCreated
     * instead.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflatedView: View = inflater.inflate(R.layout.tsb_base_setup, container, false)
        // Binds the inflated layout, remembering the id of the first required view that is missing.
        var missingId = R.id.tsb_base_setup_barrier
        // missingId is set before each lookup, so when a lookup fails and return@run leaves the
        // block it names exactly that view. The block's only normal exit is the return at its end,
        // which leaves onCreateView itself because run is inline; reaching the lines after the
        // block means a view was missing.
        run {
            // The barriers and the text layout are only checked for presence; the binding does not
            // keep them.
            if (ViewBindings.findChildViewById<Barrier>(inflatedView, R.id.tsb_base_setup_barrier) == null) return@run
            missingId = R.id.tsb_base_setup_header_compose
            val headerCompose = ViewBindings.findChildViewById<ComposeView>(inflatedView, R.id.tsb_base_setup_header_compose) ?: return@run
            missingId = R.id.tsb_base_setup_header_layout
            val headerLayout = ViewBindings.findChildViewById<LinearLayout>(inflatedView, R.id.tsb_base_setup_header_layout) ?: return@run
            missingId = R.id.tsb_base_setup_content_compose
            val contentCompose = ViewBindings.findChildViewById<ComposeView>(inflatedView, R.id.tsb_base_setup_content_compose) ?: return@run
            missingId = R.id.tsb_base_setup_content_layout
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(inflatedView, R.id.tsb_base_setup_content_layout) ?: return@run
            missingId = R.id.tsb_base_setup_bottom_barrier
            if (ViewBindings.findChildViewById<Barrier>(inflatedView, R.id.tsb_base_setup_bottom_barrier) == null) return@run
            // The root must be a ConstraintLayout or this cast throws; it fills both the root slot
            // and the setup layout slot of the binding.
            val setupLayout = inflatedView as ConstraintLayout
            missingId = R.id.tsb_base_setup_text_layout
            if (ViewBindings.findChildViewById<LinearLayout>(inflatedView, R.id.tsb_base_setup_text_layout) == null) return@run
            missingId = R.id.tsb_base_setup_animation
            val animation = ViewBindings.findChildViewById<LottieAnimationView>(inflatedView, R.id.tsb_base_setup_animation) ?: return@run
            missingId = R.id.tsb_base_setup_primary_button
            val primaryButton = ViewBindings.findChildViewById<Button>(inflatedView, R.id.tsb_base_setup_primary_button) ?: return@run
            missingId = R.id.tsb_base_setup_link_button
            val linkButton = ViewBindings.findChildViewById<Button>(inflatedView, R.id.tsb_base_setup_link_button) ?: return@run
            missingId = R.id.tsb_base_setup_image
            val image = ViewBindings.findChildViewById<ImageView>(inflatedView, R.id.tsb_base_setup_image) ?: return@run
            missingId = R.id.tsb_base_setup_message
            val message = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.tsb_base_setup_message) ?: return@run
            missingId = R.id.tsb_base_setup_progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(inflatedView, R.id.tsb_base_setup_progress) ?: return@run
            missingId = R.id.tsb_base_setup_fragment_container
            val fragmentContainer =
                ViewBindings.findChildViewById<FragmentContainerView>(inflatedView, R.id.tsb_base_setup_fragment_container) ?: return@run
            missingId = R.id.tsb_base_setup_bottom_button
            val bottomButton = ViewBindings.findChildViewById<Button>(inflatedView, R.id.tsb_base_setup_bottom_button) ?: return@run
            missingId = R.id.tsb_base_setup_bottom_link_barrier
            if (ViewBindings.findChildViewById<Barrier>(inflatedView, R.id.tsb_base_setup_bottom_link_barrier) == null) return@run
            missingId = R.id.tsb_base_setup_bottom_link_button
            val bottomLinkButton = ViewBindings.findChildViewById<Button>(inflatedView, R.id.tsb_base_setup_bottom_link_button) ?: return@run
            missingId = R.id.tsb_base_setup_icon
            val icon = ViewBindings.findChildViewById<ImageView>(inflatedView, R.id.tsb_base_setup_icon) ?: return@run
            missingId = R.id.tsb_base_setup_secondary_button
            val secondaryButton = ViewBindings.findChildViewById<Button>(inflatedView, R.id.tsb_base_setup_secondary_button) ?: return@run
            missingId = R.id.tsb_base_setup_title
            val title = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.tsb_base_setup_title) ?: return@run
            missingId = R.id.tsb_base_setup_toolbar
            val toolbar = ViewBindings.findChildViewById<PairingToolbar>(inflatedView, R.id.tsb_base_setup_toolbar) ?: return@run
            missingId = R.id.tsb_base_setup_loading_animation
            val loadingAnimation =
                ViewBindings.findChildViewById<LottieAnimationView>(inflatedView, R.id.tsb_base_setup_loading_animation) ?: return@run
            val viewBinding = TsbBaseSetupBinding(
                setupLayout, headerCompose, headerLayout, contentCompose,
                contentLayout, setupLayout, animation, primaryButton,
                linkButton, image, message, progress, fragmentContainer,
                bottomButton, bottomLinkButton, icon, secondaryButton, title,
                toolbar, loadingAnimation
            )
            return viewBindingDelegate.bind(viewBinding, this, null)
        }
        // Reached only when a required view was not found; getResourceName turns its id into a
        // readable name for the message.
        val resourceName = inflatedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has run by now, so the binding is in place.
        val setupLayout: View = (getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupLayout
        // doOnLayout waits until the layout has a size, because the image height is derived from
        // it.
        setupLayout.doOnLayout {
            val layoutParams =
                (getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupImage.layoutParams as ConstraintLayout.LayoutParams
            // The image gets 40% of the layout height: a 2000 px tall layout gives it 800 px.
            // Assigning the params back makes the view lay out again with the new height.
            layoutParams.height = (it.height * 0.4).toInt()
            (getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupImage.layoutParams = layoutParams
        }
        (getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupSecondaryButton.visibility = View.GONE
    }

    /**
     * Sets up the upper button row: primary, link and secondary buttons, of which type picks one.
     */
    fun setPrimaryButton(
        label: String?,
        type: SetupFragmentButtonType,
        callback: () -> Unit
    ) {
        val b = getBinding(null) as TsbBaseSetupBinding
        LegacyTsbSetupFragment.Setup.setupButtons(
            b.tsbBaseSetupPrimaryButton,
            b.tsbBaseSetupLinkButton,
            b.tsbBaseSetupSecondaryButton,
            label,
            type,
            callback
        )
    }

    /**
     * Sets up the bottom row, which has no secondary button, so it is shown as a link or hidden
     * when label is null.
     */
    fun setLinkButton(label: String?, callback: () -> Unit) {
        val b = getBinding(null) as TsbBaseSetupBinding
        LegacyTsbSetupFragment.Setup.setupButtons(
            b.tsbBaseSetupBottomButton,
            b.tsbBaseSetupBottomLinkButton,
            null,
            label,
            SetupFragmentButtonType.Link,
            callback
        )
    }

    /**
     * Hides the view for null or empty text and shows it otherwise; the text is set in both cases.
     * As a member extension it can be called only inside this fragment and its subclasses.
     */
    fun TextView.setTextOrHide(text: String?) {
        val info: TextView = this
        ViewVisibility.setVisible(info, !(text == null || text.isEmpty()))
        info.setText(text)
    }

    /**
     * Always shows the toolbar; with backButton false the navigation icon and listener are left
     * unchanged, so ones set by an earlier call remain.
     */
    fun setToolbar(title: String?, backButton: Boolean) {
        val toolbar: PairingToolbar = (getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupToolbar
        ViewVisibility.setVisible(toolbar, true)
        toolbar.setText(title)
        if (backButton) {
            toolbar.setNavIcon(ActionBarHomeType.Back)
            // Goes through the activity's back dispatcher, so registered back callbacks run just
            // as for a system back press.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
    }

    /**
     * Hides the sixteen views that screens switch on one by one; the root, the two compose views
     * and the text layout are left alone. A screen calls this first and then shows only what it
     * needs.
     */
    fun hideAllViews() {
        val b = getBinding(null) as TsbBaseSetupBinding
        ViewVisibility.setVisible(b.tsbBaseSetupLoadingAnimation, false)
        ViewVisibility.setVisible(b.tsbBaseSetupToolbar, false)
        ViewVisibility.setVisible(b.tsbBaseSetupTitle, false)
        ViewVisibility.setVisible(b.tsbBaseSetupImage, false)
        ViewVisibility.setVisible(b.tsbBaseSetupAnimation, false)
        ViewVisibility.setVisible(b.tsbBaseSetupFragmentContainer, false)
        ViewVisibility.setVisible(b.tsbBaseSetupHeaderLayout, false)
        ViewVisibility.setVisible(b.tsbBaseSetupIcon, false)
        ViewVisibility.setVisible(b.tsbBaseSetupProgress, false)
        ViewVisibility.setVisible(b.tsbBaseSetupMessage, false)
        ViewVisibility.setVisible(b.tsbBaseSetupPrimaryButton, false)
        ViewVisibility.setVisible(b.tsbBaseSetupLinkButton, false)
        ViewVisibility.setVisible(b.tsbBaseSetupBottomButton, false)
        ViewVisibility.setVisible(b.tsbBaseSetupSecondaryButton, false)
        ViewVisibility.setVisible(b.tsbBaseSetupBottomLinkButton, false)
        ViewVisibility.setVisible(b.tsbBaseSetupContentLayout, false)
    }

    /**
     * Casts to TsbBaseSetupBinding, so any other binding held by the delegate fails here. The
     * property is not used; callers here pass null.
     */
    fun getBinding(property: KProperty<*>?): ViewBinding {
        val binding = viewBindingDelegate.getBinding<TsbBaseSetupBinding>(null)
        return binding
    }

    /**
     * The dialog can't be dismissed by back or by touching outside; the positive button only
     * closes it, and the callback runs only from the negative button.
     */
    fun showExitDialog(callback: () -> Unit) {
        AlertDialog.Builder(requireContext()).setCancelable(false)
            .setTitle(getString(R.string.error_generic))
            .setPositiveButton(getString(R.string.settings_ok), null)
            .setNegativeButton(getString(R.string.confirmation_default_positive)) { _, _ ->
                callback.invoke()
            }.create()
            .show()
    }

    fun loadDefaultImage() {
        val requestManager = Glide.with(requireContext())
        // Clearing first cancels any load still pending for this image view, so an earlier request
        // can't finish later and replace the picture.
        requestManager.clear((getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupImage)
        (getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupImage.visibility = View.VISIBLE
        requestManager.load(R.drawable.ic_tsb).into((getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupImage)
    }

    fun loadImage(imageUrl: String?) {
        val requestManager = Glide.with(requireContext())
        requestManager.clear((getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupImage)
        (getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupImage.visibility = View.VISIBLE
        // A null URL falls back to a bundled drawable, so the image view still gets a picture to
        // load.
        val request = imageUrl?.let { requestManager.load(it) } ?: requestManager.load(R.drawable.tsb_calibration_status_view_drawable_0397)
        request.apply(ImageLoadOptions.create()).into((getBinding(null) as TsbBaseSetupBinding).tsbBaseSetupImage)
    }

    fun animateProgress(targetProgress: Int) {
        // Reads the delegate's binding directly and checks it for null, so a call after the view
        // is gone does nothing.
        val binding = viewBindingDelegate.binding as TsbBaseSetupBinding?
        if (binding != null) {
            val objectAnimator =
                ObjectAnimator.ofInt(binding.tsbBaseSetupProgress, "progress", targetProgress)
            objectAnimator.setDuration(2000L)
            objectAnimator.setInterpolator(LinearInterpolator())
            objectAnimator.start()
        }
    }
}
