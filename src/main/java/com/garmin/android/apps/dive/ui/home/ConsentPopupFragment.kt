/*
 * Shows a full-screen consent dialog with no title that does not close on a touch outside it. The
 * consent text and a second argument come lazily from `ConsentArgumentProvider` and are first read
 * when `onViewCreated` fills the views. `onCreateView` inflates `ConstraintTextBinding` and
 * registers it with `FragmentBindingObserver`, and the `binding` getter reads it back, so views
 * are reachable only after that call. The first copy block and the first link are joined into one
 * HTML string whose links are redrawn without underlines, and each button gets a
 * `ConsentPopupTouchListener` that differs only by index.
 */
package com.garmin.android.apps.dive.ui.home

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.adapters.AppHelpers
import app.binding.ConstraintTextBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import fragment.binding.FragmentBindingObserver

class ConsentPopupFragment : DialogFragment() {

    private val viewBindingDelegate = FragmentBindingObserver()
    /**
     * The cast throws `ClassCastException` if the provider's value is not a `ConsentTextDTO`.
     */
    internal val consentText: ConsentTextDTO by lazy {
        ConsentArgumentProvider(this, 0).invoke() as ConsentTextDTO
    }
    internal val consentArgument by lazy {
        ConsentArgumentProvider(this, 1).invoke()
    }

    fun getBinding(onBound: ((ViewBinding) -> Unit)?): ViewBinding =
        viewBindingDelegate.getBinding(onBound) as ConstraintTextBinding

    private val binding: ConstraintTextBinding
        get() = getBinding(null) as ConstraintTextBinding

    /**
     * `super.updateDrawState` applies the usual link styling first, so the link keeps its color
     * and only the underline is switched off afterwards.
     */
    inner class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before the dialog's content is set, which is why this
        // happens while the dialog is being created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBindingDelegate.bind(ConstraintTextBinding.inflate(inflater), this, null)

    override fun onStart() {
        super.onStart()
        // The window is sized here, once the dialog is starting, to fill the screen in both
        // directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.iconImage.setImageDrawable(
            ContextCompat.getDrawable(
                AppHelpers.getAppContext(),
                R.drawable.gcp_icon_mcs_onboarding_required
            )
        )
        binding.subtitleText.text = consentText.headline
        // Only the first copy block and the first link are used; any further blocks or links are
        // ignored.
        val headlineText = consentText.consentCopyBlocks?.firstOrNull()?.copy
        val linkText = consentText.consentLinks?.firstOrNull()?.text
        val linkUrl = consentText.consentLinks?.firstOrNull()?.url
        // A link is built only when all three values exist; with "Share data" and "Learn more" the
        // text reads "Share data Learn more", with "Learn more" as the link.
        if (headlineText != null && linkText != null && linkUrl != null) {
            // The values are placed into the HTML unescaped, so markup inside them is rendered
            // too.
            val spannedHeadline = Html.fromHtml("$headlineText <a href=\"$linkUrl\">$linkText</a>")
            binding.titleText.text = spannedHeadline
            binding.titleText.apply {
                // The span copy holds the link spans from `fromHtml`; each is swapped for
                // `URLSpanNoUnderline` over the same start and end, then the copy is set back as
                // the text.
                val strBuilder = SpannableString(text)
                val allSpans = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
                allSpans.forEach {
                    val start = strBuilder.getSpanStart(it)
                    val end = strBuilder.getSpanEnd(it)
                    strBuilder.removeSpan(it)
                    strBuilder.setSpan(URLSpanNoUnderline(it.url), start, end, 0)
                }
                text = strBuilder
            }
            // Without this movement method, link spans are drawn but taps on them do nothing.
            binding.titleText.movementMethod = LinkMovementMethod()
        } else {
            // Without a full link, only the copy block is shown, and a null copy leaves the title
            // empty.
            binding.titleText.text = headlineText
        }
        binding.secondaryButton.text = consentText.grantButton
        binding.primaryButton.text = consentText.rejectButton

        // Index 0 goes to the secondary button, which carries the grant label, and index 1 to the
        // primary button, which carries the reject label.
        binding.secondaryButton.setOnTouchListener(
            ConsentPopupTouchListener(
                this,
                0
            )
        )
        binding.primaryButton.setOnTouchListener(
            ConsentPopupTouchListener(
                this,
                1
            )
        )
    }
}
