/*
 * General-purpose row whose title, subtitle, inline edit field, error text, spinner, right-hand
 * button and right image are all driven by one ItemConfig passed to setupConfig. Construction
 * inflates the layout, looks up every child by ID into a ViewBindingHolder, then applies a config
 * built from the XML title and subtitle. The subtitle area follows refreshVisibility, which gives
 * the edit field priority over subtitle text. setEnabled recolours the title only when the config
 * has no title colour, so a custom colour survives enable and disable.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.ui.EditTextData
import com.google.android.flexbox.FlexboxLayout
import edittext.EditTextUtils
import app.devicesetup.pairing.ViewBindingHolder
import views.ViewVisibility as ViewUtils

/**
 *  A general row used to show title and subtitle.
 */
class TitleSubtitleRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    minHeight: Int? = null
) : ConstraintLayout(context, attrs, 0) {
    /**
     * This is the last config applied. refreshVisibility and setEnabled both read it, so
     * setupConfig assigns it before anything else.
     */
    var config: ItemConfig? = null
    /**
     * It is assigned once in init, and every view accessor below reads through it.
     */
    private val binding: ViewBindingHolder

    private val editTextView: EditText
        get() = binding.fifth as EditText

    private val errorMessageView: TextView
        get() = binding.sixth as TextView

    private val rightButtonContainer: FrameLayout
        get() = binding.third as FrameLayout

    private val subtitleLayout: FrameLayout
        get() = binding.ninth as FrameLayout

    private val subtitleView: TextView
        get() = binding.eighth as TextView

    private val titleView: TextView
        get() = binding.tenth as TextView

    /**
     * Null or empty values hide the error text, and any other value shows it. Only setupConfig
     * sets it.
     */
    var errorMessage: String?
        get() = errorMessageView.text?.toString()
        private set(value) {
            errorMessageView.text = value
            ViewUtils.setVisible(errorMessageView, !value.isNullOrEmpty())
        }

    val editTextViewText: String?
        get() = editTextView.text?.toString()

    /**
     * Each write re-runs refreshVisibility so the subtitle shows or hides with its new text.
     */
    private var subtitleText: String?
        get() = subtitleView.text?.toString()
        set(value) {
            subtitleView.text = value
            refreshVisibility()
        }

    private var titleText: String?
        get() = titleView.text?.toString()
        set(value) {
            titleView.text = value
        }

    /**
     * Recomputes three visibilities in order. First the edit field, from config.editTextData. Then
     * the subtitle, which needs the edit field hidden and non-empty text. Then the wrapping
     * layout, shown if either child is visible. Example: with editTextData set and subtitle
     * "Depth", the edit field and layout are shown and the subtitle is hidden; with neither, all
     * three are hidden.
     */
    fun refreshVisibility() {
        ViewUtils.setVisible(editTextView, config?.editTextData != null)
        // if edit text view is shown, don't show subtitle text view even if subtitle text is not empty
        val hideSubtitleView = editTextView.isVisible || subtitleText.isNullOrEmpty()
        ViewUtils.setVisible(subtitleView, !hideSubtitleView)
        ViewUtils.setVisible(
            subtitleLayout,
            editTextView.isVisible || subtitleView.isVisible
        )
    }

    /**
     * Falls back to white when enabled and tertiary when disabled, reading the state after super
     * has applied it. This happens only when the config has no titleTextColor; a config colour is
     * left untouched.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (config?.titleTextColor == null) {
            val textColorId = if (isEnabled) R.color.white else R.color.font_tertiary
            titleView.setTextColor(ContextCompat.getColor(context, textColorId))
        }
    }

    /**
     * The config is stored first because refreshVisibility, reached through the subtitle setter
     * and setUpEditText, and setEnabled both read this.config.
     */
    fun setupConfig(config: ItemConfig) {
        this.config = config
        titleText = config.title
        // Without a config colour the title becomes white here, and the final isEnabled assignment
        // may then recolour it.
        val titleTextColor = config.titleTextColor
            ?: ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
        titleView.setTextColor(titleTextColor)
        subtitleText = config.subtitle
        errorMessage = config.errorMessage
        setUpEditText(config.editTextData)

        val progressBarView = binding.first as ProgressBar
        ViewUtils.setVisible(progressBarView, config.isLoading)

        // The container is first shown whenever a button config exists; the branches below then
        // decide which button style stays visible.
        ViewUtils.setVisible(rightButtonContainer, config.rightButtonConfig != null)
        config.rightButtonConfig?.apply {
            val titleClickListener = this.titleClickListener
            val title = this.title
            val rightLinkButton = binding.fourth as Button
            // Link style shows the link button and hides the filled container. The listener goes
            // on the button itself, or the button is made non-clickable if there is no listener.
            if (this.displayAsLinkStyle) {
                rightLinkButton.text = title

                if (titleClickListener != null) {
                    rightLinkButton.setOnClickListener(titleClickListener)
                } else {
                    rightLinkButton.isClickable = false
                }

                ViewUtils.setVisible(rightLinkButton, true)
                ViewUtils.setVisible(rightButtonContainer, false)
            } else {
                // Filled style takes clicks on the surrounding frame rather than on the button,
                // and hides the link button.
                val rightFilledButton = binding.second as Button
                rightFilledButton.text = title

                if (titleClickListener != null) {
                    rightButtonContainer.setOnClickListener(titleClickListener)
                } else {
                    rightButtonContainer.isClickable = false
                }

                ViewUtils.setVisible(rightButtonContainer, true)
                ViewUtils.setVisible(rightLinkButton, false)
            }
        }

        val rightImageView = binding.seventh as ImageView
        ViewUtils.setVisible(rightImageView, config.rightImageVisible)

        // The chevron is used when no rightImageId is given, and the image is set even when the
        // view is hidden.
        val imageResId = config.rightImageId ?: R.drawable.ic_chevron_right_24px
        val imageDrawable = AppCompatResources.getDrawable(context, imageResId)
        rightImageView.setImageDrawable(imageDrawable)

        // Red is the default tint, applied to the drawable just set, so this must follow
        // setImageDrawable.
        val rightImageTint = config.rightImageTint ?: ContextCompat.getColor(context, R.color.red)
        rightImageView.drawable.setTint(rightImageTint)

        // The assignment goes through the overridden setEnabled, so the title colour is reconciled
        // last.
        isEnabled = config.enabled
    }

    /**
     * Inflation must precede the lookups. Each missing child throws a NullPointerException naming
     * its ID, including the two barriers and the tag layout, which are checked but not kept.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.title_subtitle_row_view, this)

        val root = this
        val rightProgressBar: ProgressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.right_progress_bar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.right_progress_bar)
                )
            )
        ViewBindings.findChildViewById<Barrier>(root, R.id.right_top_barrier)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.right_top_barrier)
                )
            )
        val rightFilledButton: Button = ViewBindings.findChildViewById<Button>(root, R.id.right_filled_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.right_filled_button)
                )
            )
        val rightButtonFrame: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.right_filled_button_frame)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.right_filled_button_frame)
                )
            )
        val rightLinkButton: Button = ViewBindings.findChildViewById<Button>(root, R.id.right_link_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.right_link_button)
                )
            )
        ViewBindings.findChildViewById<Barrier>(root, R.id.right_button_barrier)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.right_button_barrier)
                )
            )
        val editTextView: EditText = ViewBindings.findChildViewById<EditText>(root, R.id.edit_text_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.edit_text_view)
                )
            )
        val errorMessageView: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.error_message_text)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.error_message_text)
                )
            )
        val rightImageView: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.right_image_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.right_image_view)
                )
            )
        val subtitleTextView: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.subtitle_text_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.subtitle_text_view)
                )
            )
        val subtitleLayout: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.subtitle_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.subtitle_layout)
                )
            )
        val titleView: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.title_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.title_view)
                )
            )
        ViewBindings.findChildViewById<FlexboxLayout>(root, R.id.tag_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.tag_layout)
                )
            )
        // Children are passed in the order the accessors read them, from the progress bar as first
        // to the title view as tenth.
        this.binding = ViewBindingHolder(
            root,
            rightProgressBar,
            rightFilledButton,
            rightButtonFrame,
            rightLinkButton,
            editTextView,
            errorMessageView,
            rightImageView,
            subtitleTextView,
            subtitleLayout,
            titleView,
            8
        )

        // A minHeight argument overrides the minimum height, and null keeps the layout's own
        // value.
        minHeight?.let {
            this.minHeight = it
        }

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // use a default background when none is set
        if (background == null) {
            background = ContextCompat.getDrawable(context, R.drawable.button_gray_border)
        }

        // The styleable's own indexes: the built array holds title before subtitle.
        context.obtainStyledAttributes(attrs, R.styleable.TitleSubtitleRow).apply {
            val title = this.getString(R.styleable.TitleSubtitleRow_title)
            val subTitle = this.getString(R.styleable.TitleSubtitleRow_subtitle)
            // Only title and subtitle are given, so every other field takes ItemConfig's defaults,
            // and the row is fully configured before any caller's setupConfig.
            setupConfig(
                ItemConfig(
                    title = title,
                    subtitle = subTitle
                )
            )
            recycle()
        }

        // Re-creates the link button's typeface at medium weight without italics, keeping its
        // family. This overload needs API 28.
        rightLinkButton.typeface = Typeface.create(
            rightLinkButton.typeface,
            FontWeight.Medium.weight,
            false
        )
    }

    /**
     * refreshVisibility runs first so a null editTextData hides the field before the early return.
     */
    private fun setUpEditText(editTextData: EditTextData?) {
        refreshVisibility()
        if (editTextData == null) {
            return
        }
        // A char limit replaces every existing input filter with a single length filter; without
        // one, the current filters stay.
        editTextData.charLimit?.apply {
            val maxLength = InputFilter.LengthFilter(this.toInt())
            editTextView.filters = arrayOf<InputFilter>(maxLength)
        }

        editTextView.hint = editTextData.hint
        // The two values are combined bitwise, so the flag adds to the input class rather than
        // replacing it.
        editTextView.inputType = editTextData.inputType or editTextData.inputFlag
        editTextView.setText(editTextData.text)
        // Puts the cursor after the last character, or at 0 when the text is null.
        editTextView.setSelection(editTextView.text?.length ?: 0)
        // The byte limit, separate from the char limit, is handed to the counter helper.
        EditTextUtils.attachCounter(editTextView, editTextData.byteLimit)
    }
}
