/*
 * Builds a scrollable consent screen. The constructor inflates a compact or a fullscreen layout
 * into this ScrollView, paints it with the theme's window background, finds its child views and
 * reads styled attributes into fields. Callers then fill the screen through addBodyText,
 * addTermsLink, setHeadlineText and the two button setters. These create or update views and style
 * them from the stored fields, so init must finish before any of them runs. The confirmation input
 * is set up once in init; setConfirmationError later puts it into an error state, and
 * getConfirmationInput reads back the typed text.
 */
package com.garmin.android.consent.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import app.clicks.TextWatcherDispatcher
import com.google.android.material.R as MaterialR
import com.google.android.material.textfield.TextInputLayout
import app.consent.ui.ActionType
import app.ui.helper.DiveUtils
import org.apache.commons.lang3.StringUtils

/**
 * ScrollView gets defStyleAttr 0; the consent-specific defaults come from the
 * obtainStyledAttributes call in init. When attrs is null, no attribute is read and every styled
 * field below keeps its initial value.
 */
class ConsentScreenView(
    context: Context,
    attrs: AttributeSet?,
) : ScrollView(context, attrs, 0) {
    /**
     * Views found in init after inflation, from whichever layout was chosen.
     */
    private lateinit var consentContentContainer: LinearLayout
    internal lateinit var topImageView: ImageView
    private lateinit var topImageOverlayView: View
    private lateinit var headlineView: TextView
    private lateinit var bodyViewGroup: LinearLayout
    @VisibleForTesting
    lateinit var confirmationTextView: TextView
    @VisibleForTesting
    lateinit var confirmationInputView: TextInputLayout
    @VisibleForTesting
    lateinit var buttonsContainer: LinearLayout
    @VisibleForTesting
    lateinit var termsViewGroup: LinearLayout
    /**
     * Not assigned in init; setPrimaryButton creates it on its first call, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    @VisibleForTesting
    lateinit var primaryButtonView: Button
    /**
     * Like primaryButtonView, this is created on demand by setSecondaryButton.
     */
    @VisibleForTesting
    lateinit var secondaryButtonView: Button

    /**
     * Style resource ids kept for views created after init. Each starts at an AppCompat default,
     * which init may replace from attributes.
     */
    private var subheadAppearance: Int = MaterialR.style.TextAppearance_AppCompat_Subhead
    private var dataDeletionAppearance: Int = MaterialR.style.TextAppearance_AppCompat_Body1
    private var confirmationTextAppearance: Int = MaterialR.style.TextAppearance_AppCompat_Body1
    private var termsTextAppearance: Int = MaterialR.style.TextAppearance_AppCompat_Body1
    private var primaryButtonStyle: Int = MaterialR.style.Widget_AppCompat_Button
    private var secondaryButtonStyle: Int = MaterialR.style.Widget_AppCompat_Button
    private var tertiaryButtonStyle = MaterialR.style.Widget_AppCompat_Button

    /**
     * Both hold resource ids, not resolved values: setConfirmationError passes the drawable id to
     * the input and resolves the color id through ContextCompat.getColor.
     */
    private var errorIconDrawable: Int = com.garmin.android.consent.ui.view.base.R.drawable.consent_ic_warning_circle_primary_color
    private var errorTintColor: Int = android.R.color.holo_red_light
    /**
     * The watcher last attached by setConfirmationError, kept so the next call can detach it
     * before adding a new one.
     */
    private var confirmationWatcher: TextWatcherDispatcher? = null

    /**
     * Pixel sizes read in init. -1 means unset, and they keep -1 when attrs is null.
     * bodyLineHeight is applied only when it is 0 or more.
     */
    internal var bodyLineHeight: Int = -1
    private var bodyPadding: Int = -1
    private var inputTopMargin: Int = -1
    private var secondaryButtonTopMargin: Int = -1
    private var termsPadding: Int = -1

    init {

        // Values resolve from the XML attrs first, then the theme's co_styleConsentScreenView
        // attribute, then the co_ConsentScreenView style. The TypedArray is recycled at the end of
        // init.
        val styledAttrs = attrs?.let {
            context.obtainStyledAttributes(
                it,
                com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView,
                R.attr.co_styleConsentScreenView,
                R.style.co_ConsentScreenView
            )
        }

        // Read before inflating because it picks the layout. A failed read is logged and falls
        // back to the fullscreen layout.
        val useCompact = try {
            styledAttrs?.getBoolean(com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_useCompact, false) ?: false
        } catch (e: Exception) {
            val msg = e.toString()
            if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
            }
            false
        }

        // Inflate the layout either for Compact mode or fullscreen mode
        val view = if (useCompact) {
            // With attachToRoot true, inflate returns the root, so view is this ScrollView itself
            // and the background below is set on it.
            LayoutInflater.from(context).inflate(R.layout.consent_fragment_compact_base, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.consent_fragment_fullscreen_base, this, true)
        }

        // resolveAttribute with resolveRefs true follows references. A color-typed result carries
        // its ARGB value in data; any other type is treated as a drawable resource id.
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.windowBackground, value, true)
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // windowBackground is a color
            view.setBackgroundColor(value.data)
        } else {
            // An id that does not resolve, such as 0, throws Resources.NotFoundException. It is
            // logged, and the view keeps its existing background.
            try {
                // windowBackground is not a color, probably a drawable
                view.background = ResourcesCompat.getDrawable(
                    resources,
                    value.resourceId,
                    context.theme
                )
            } catch (re: Resources.NotFoundException) {
                val msg = re.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }
        }

        // Looked up in the inflated layout, so each id must exist in both the compact and the
        // fullscreen layouts.
        consentContentContainer = findViewById(R.id.consent_content_container)
        topImageView = findViewById(R.id.consent_viewpager_image)
        topImageOverlayView = findViewById(R.id.consent_viewpager_image_overlay)
        headlineView = findViewById(R.id.consent_headline_text)
        bodyViewGroup = findViewById(R.id.consent_body_container)
        confirmationTextView = findViewById(R.id.consent_confirmation_text)
        confirmationInputView = findViewById(R.id.consent_confirmation_input)
        buttonsContainer = findViewById(R.id.consent_buttons_container)
        termsViewGroup = findViewById(R.id.consent_terms_container)

        // Every read from here to the recycle call uses the TypedArray. Each sits in its own try,
        // so one bad attribute does not stop the rest.
        styledAttrs?.let { tA ->
            try {
                // If the read throws, the assignment never happens and bodyLineHeight stays -1.
                // Then neither the headline nor the later body text gets a line height.
                bodyLineHeight = tA.getDimensionPixelSize(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_bodyLineHeight,
                    -1
                )
                if (bodyLineHeight >= 0) {
                    headlineView.setLineHeight(bodyLineHeight)
                }
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }
            // Only start and end padding change; top and bottom padding are copied from the
            // layout. The -1 default leaves the container untouched.
            try {
                // Horizontal padding of the content container
                val padding = tA.getDimensionPixelSize(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_contentPadding,
                    -1
                )
                if (padding != -1) {
                    consentContentContainer.setPaddingRelative(
                        padding,
                        consentContentContainer.paddingTop,
                        padding,
                        consentContentContainer.paddingBottom
                    )
                }
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }

            // Fallback for the four spacing values below: 8 dp converted with the system display
            // density and truncated, for example 8 × 2.625 = 21 px.
            val defaultPadding = (8 * Resources.getSystem().displayMetrics.density).toInt()
            bodyPadding = try {
                tA.getDimensionPixelSize(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_bodyTextVerticalPadding,
                    defaultPadding
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
                defaultPadding
            }

            // Also used as the top margin of the primary button created in setPrimaryButton.
            inputTopMargin = try {
                tA.getDimensionPixelSize(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_inputTopMargin,
                    defaultPadding
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
                defaultPadding
            }

            secondaryButtonTopMargin = try {
                tA.getDimensionPixelSize(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_secondaryButtonTopMargin,
                    defaultPadding
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
                defaultPadding
            }

            termsPadding = try {
                tA.getDimensionPixelSize(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_consentTermsPadding,
                    defaultPadding
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
                defaultPadding
            }

            try {
                // Defaults to WRAP_CONTENT (-2), which is passed through unchanged as the layout
                // height.
                val imageHeight = tA.getDimensionPixelOffset(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_imageHeight,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // New params with full width and the height read above replace the ones from the
                // inflated layout.
                topImageView.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    imageHeight
                )

                // In compact mode, move the headline down by the header height.
                if (useCompact) {
                    val headerHeight = tA.getDimensionPixelOffset(
                        com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_headerHeightInCompactMode,
                        -1
                    )

                    // An explicit header height of 0 or more wins. Otherwise 65% of a positive
                    // image height is used, for example 200 px → 130 px, truncated on toInt. If
                    // the height is 0 or WRAP_CONTENT, the fallback is 130 dp, which is 390 px at
                    // density 3.0.
                    val headerSize = if (headerHeight >= 0) headerHeight
                    // default to 65% of image height
                    else if (imageHeight > 0) imageHeight * 0.65f
                    else 130 * Resources.getSystem().displayMetrics.density

                    (headlineView.layoutParams as LinearLayout.LayoutParams).topMargin =
                        headerSize.toInt()
                }
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }

            try {
                // getDrawable returns null when the attribute is absent, and then the overlay
                // keeps its layout background.
                val overlay = tA.getDrawable(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_imageOverlay
                )
                if (overlay != null) {
                    topImageOverlayView.background = overlay
                }
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }
            try {
                // The headline already exists, so its appearance is applied now. The subhead,
                // data-deletion and terms appearances are only stored for views added later.
                val textAppearance = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_headlineTextStyle,
                    MaterialR.style.TextAppearance_AppCompat_Headline
                )
                TextViewCompat.setTextAppearance(headlineView, textAppearance)
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }

            try {
                subheadAppearance = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_subheadStyle,
                    MaterialR.style.TextAppearance_AppCompat_Subhead
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }

            try {
                dataDeletionAppearance = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_dataDeletionStyle,
                    MaterialR.style.TextAppearance_AppCompat_Body1
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }

            try {
                // Stored as well as applied: addBodyText reuses it for non-emphasized body text.
                confirmationTextAppearance = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_confirmationTextStyle,
                    MaterialR.style.TextAppearance_AppCompat_Body1
                )
                TextViewCompat.setTextAppearance(confirmationTextView, confirmationTextAppearance)
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }

            // Formatting for Input field
            try {
                val textAppearance = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_confirmationInputStyle,
                    MaterialR.style.TextAppearance_AppCompat_Caption
                )
                // Skipped when the TextInputLayout has no edit text.
                confirmationInputView.editText?.let { editText ->
                    TextViewCompat.setTextAppearance(editText, textAppearance)
                }
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }
            try {
                val textAppearance = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_confirmationInputHintStyle,
                    MaterialR.style.TextAppearance_AppCompat_Caption
                )
                confirmationInputView.setHintTextAppearance(textAppearance)
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }
            try {
                val textAppearance = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_confirmationInputHelperTextStyle,
                    MaterialR.style.TextAppearance_AppCompat_Caption
                )
                confirmationInputView.setHelperTextTextAppearance(textAppearance)
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }
            try {
                val textAppearance = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_confirmationInputSuffixTextStyle,
                    MaterialR.style.TextAppearance_AppCompat_Caption
                )
                confirmationInputView.setSuffixTextAppearance(textAppearance)
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }

            // Default limit of 50 characters, also used when the read fails.
            val maxLength = try {
                tA.getInteger(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_confirmationInputMaxLength,
                    50
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
                50
            }
            // Assigning the array replaces any filters already on the edit text, so this length
            // filter is the only one. Nothing happens when editText is null.
            confirmationInputView.editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

            val useHideToggle = try {
                tA.getBoolean(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_confirmationInputUseHideToggle,
                    true
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
                true
            }

            // With the toggle, the suffix shows the hide label and the input is masked. Without
            // it, the suffix shows the cancel label and the text stays plain.
            if (useHideToggle) {
                confirmationInputView.suffixText = context.getString(R.string.consent_action_hide)
                confirmationInputView.editText?.transformationMethod = PasswordTransformationMethod()
            } else {
                confirmationInputView.suffixText =
                    context.getString(R.string.consent_action_cancel)
                confirmationInputView.editText?.transformationMethod = null
            }

            // Ensure that suffix text is centered properly
            try {
                // Assumes the suffix view sits directly in a LinearLayout. If the cast fails, the
                // ClassCastException is logged and the gravity stays as it was.
                val suffixLayout = confirmationInputView.suffixTextView.parent as LinearLayout
                suffixLayout.gravity = Gravity.CENTER_VERTICAL
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }

            // Compares the current suffix with the hide string to choose the other label. The
            // listener changes only the suffix text; it does not touch the transformation method.
            confirmationInputView.suffixTextView.setOnClickListener { // Toggle the suffix between the hide and cancel labels
                confirmationInputView.suffixText =
                    if (confirmationInputView.suffixText.toString() == context.getString(R.string.consent_action_hide))
                        context.getString(R.string.consent_action_cancel)
                    else
                        context.getString(R.string.consent_action_hide)
            }
            (confirmationInputView.layoutParams as LinearLayout.LayoutParams).topMargin =
                inputTopMargin

            try {
                val errorAppearance = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_confirmationInputErrorStyle,
                    MaterialR.style.TextAppearance_AppCompat_Caption
                )
                confirmationInputView.setErrorTextAppearance(errorAppearance)
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }

            // Stored as a color resource id and resolved only when setConfirmationError runs, so
            // the color follows the context at that time.
            errorTintColor = try {
                tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_confirmationInputErrorTint,
                    android.R.color.holo_red_light
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
                android.R.color.holo_red_light
            }

            errorIconDrawable = try {
                tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_confirmationInputErrorDrawable,
                    com.garmin.android.consent.ui.view.base.R.drawable.consent_ic_warning_circle_primary_color
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
                com.garmin.android.consent.ui.view.base.R.drawable.consent_ic_warning_circle_primary_color
            }

            // The three button styles are not applied here; getButtonStyle picks one of them for
            // each ActionType when a button is created.
            try {
                primaryButtonStyle = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_primaryButtonStyle,
                    MaterialR.style.Widget_AppCompat_Button
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }

            try {
                secondaryButtonStyle = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_secondaryButtonStyle,
                    MaterialR.style.Widget_AppCompat_Button
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }

            try {
                tertiaryButtonStyle = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_tertiaryButtonStyle,
                    MaterialR.style.Widget_AppCompat_Button
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }

            try {
                termsTextAppearance = tA.getResourceId(
                    com.garmin.android.consent.ui.view.base.R.styleable.CO_ConsentScreenView_co_termsTextStyle,
                    MaterialR.style.TextAppearance_AppCompat_Body1
                )
            } catch (e: Exception) {
                val msg = e.toString()
                if (!StringUtils.isBlank(TAG) && !StringUtils.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("$TAG - $msg")
                }
            }
        }

        // Recycled only after the last read, because tA is used up to this point. The safe call
        // skips it when no attributes were obtained.
        styledAttrs?.recycle()
    }

    /**
     * Appends one TextView to the body container on each call, so the call order is the on-screen
     * order. For emphasized text, a key equal to DI_CONNECT_DATA_DELETION_CONFIRMATION selects the
     * data-deletion appearance and any other key the subhead appearance. The key is ignored when
     * the text is not emphasized. A null text gives an empty line.
     */
    @VisibleForTesting
    fun addBodyText(text: String?, key: String?, isEmphasizedText: Boolean) {
        val textView = TextView(context).apply {
            // Only top padding, so consecutive paragraphs are spaced by bodyPadding.
            setPadding(0, bodyPadding, 0, 0)
        }
        // De-emphasized text uses the confirmation text appearance
        val textStyleRes = if (isEmphasizedText) {
            if (key == "DI_CONNECT_DATA_DELETION_CONFIRMATION") dataDeletionAppearance else subheadAppearance
        } else {
            confirmationTextAppearance
        }
        TextViewCompat.setTextAppearance(textView, textStyleRes)
        textView.text = text

        // Uses the same rule as the headline in init: a value of -1 leaves the appearance's own
        // line spacing.
        if (bodyLineHeight >= 0) {
            textView.setLineHeight(bodyLineHeight)
        }

        val textLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        bodyViewGroup.addView(textView, textLayoutParams)
    }

    /**
     * Appends one centered, clickable TextView to the terms container on each call, in call order,
     * with termsPadding on all four sides.
     */
    @VisibleForTesting
    fun addTermsLink(text: String?, onClickListener: OnClickListener?) {
        val minHeightInDp = 48
        // 48 dp converted with the system density and truncated, for example 48 × 3.0 = 144 px
        // minimum height.
        val minHeightInPx = (minHeightInDp * Resources.getSystem().displayMetrics.density).toInt()

        TextView(context).run {
            setPadding(termsPadding, termsPadding, termsPadding, termsPadding)
            TextViewCompat.setTextAppearance(this, termsTextAppearance)
            this.text = text
            minHeight = minHeightInPx
            gravity = Gravity.CENTER
            setOnClickListener(onClickListener)
            termsViewGroup.addView(
                this,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * Maps each action to one of the three stored styles. Manage and accept-all use the primary
     * style, the reject and cancel actions the tertiary style, and everything else the secondary
     * style.
     */
    @StyleRes
    private fun getButtonStyle(actionType: ActionType) = when (actionType) {
        ActionType.MANAGE -> primaryButtonStyle
        ActionType.ESSENTIAL_REJECT -> tertiaryButtonStyle
        ActionType.ESSENTIAL_ACCEPT -> secondaryButtonStyle
        ActionType.THIRD_PARTIES_REJECT -> tertiaryButtonStyle
        ActionType.ACCEPT_ALL -> primaryButtonStyle
        ActionType.BACK -> secondaryButtonStyle
        ActionType.CONFIRM -> secondaryButtonStyle
        ActionType.CANCEL -> tertiaryButtonStyle
        else -> secondaryButtonStyle
    }

    /**
     * Creates and appends the button only on the first call. Later calls change only the text and
     * listener, so the style stays the one picked for the first actionPrimaryType. The top margin
     * is set after addView because the layout params exist only once the LinearLayout has supplied
     * them.
     */
    @VisibleForTesting
    fun setPrimaryButton(
        actionPrimaryType: ActionType,
        text: String?,
        listener: OnClickListener?
    ) {

        if (!::primaryButtonView.isInitialized) {
            // The fourth argument is a style resource, so the button is styled by the style chosen
            // for the action type.
            primaryButtonView = Button(context, null, 0, getButtonStyle(actionPrimaryType))
            buttonsContainer.addView(primaryButtonView)
            (primaryButtonView.layoutParams as LinearLayout.LayoutParams).topMargin = inputTopMargin
        }
        primaryButtonView.run {
            this.text = text
            setOnClickListener(listener)
        }
    }

    /**
     * Works like setPrimaryButton but uses secondaryButtonTopMargin. Buttons appear in the
     * container in the order they were first created, so calling this first puts the secondary
     * button before the primary.
     */
    @VisibleForTesting
    fun setSecondaryButton(
        actionSecondaryType: ActionType,
        text: String?,
        listener: OnClickListener?
    ) {

        if (!::secondaryButtonView.isInitialized) {
            secondaryButtonView = Button(
                context,
                null,
                0,
                getButtonStyle(actionSecondaryType)
            )
            buttonsContainer.addView(secondaryButtonView)
            (secondaryButtonView.layoutParams as LinearLayout.LayoutParams).topMargin =
                secondaryButtonTopMargin
        }
        secondaryButtonView.run {
            this.text = text
            setOnClickListener(listener)
        }
    }

    /**
     * Returns the confirmation input as string or null if there is none
     */
    fun getConfirmationInput(): String? {
        return confirmationInputView.editText?.text?.toString()
    }

    /**
     * Shows the given error text on the confirmation input view
     */
    @VisibleForTesting
    fun setConfirmationError(confirmationErrorText: String) {
        confirmationInputView.run {
            isErrorEnabled = true
            error = confirmationErrorText
            setErrorIconDrawable(this@ConsentScreenView.errorIconDrawable)
            // mutate keeps the color filter from reaching other drawables that share this
            // background's state. The safe calls skip tinting when there is no edit text or
            // background.
            editText?.background?.mutate()?.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        this@ConsentScreenView.context,
                        errorTintColor
                    ), PorterDuff.Mode.SRC_ATOP
                )
            )
            // Detaches the previous watcher first, so repeated error calls leave only one watcher
            // registered on the edit text.
            confirmationWatcher?.let { editText?.removeTextChangedListener(it) }
            confirmationWatcher = TextWatcherDispatcher(
                this@ConsentScreenView,
                8
            ).also { editText?.addTextChangedListener(it) }
        }
    }

    @VisibleForTesting
    fun setHeadlineText(headlineText: String?) {
        headlineView.text = headlineText
    }

    fun setTopImageScaleType(topImageScaleType: ImageView.ScaleType) {
        topImageView.scaleType = topImageScaleType
    }

    companion object {
        /**
         * Used as the prefix of every message written to the rolling file logger. It is never
         * blank, so the logging checks depend only on the message.
         */
        private const val TAG = "ConsentScreenView"
    }
}
