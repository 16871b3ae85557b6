/*
 * Inflates a consent layout into this FrameLayout, fills its text with the app name from the
 * consent repository's delegate, and applies styled attributes for the background, title and text
 * appearance, text padding, line height and switch style. The switch is not part of the layout.
 * ensureDeviceUploadSwitch creates it on first use with the style resolved in init.
 * showProgressBar and setDeviceUploadChecked swap the progress bar and the switch in the same
 * container. uploadToggledCallback or setOnClickListener passes user taps to a callback with the
 * switch's new checked state.
 */
package com.garmin.android.consent.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.TextViewCompat
import com.garmin.android.consent.R
import com.google.android.material.R as MaterialR
import app.consent2.ConsentRepository
import app.ui.helper.DiveUtils

/**
 * View that shows the device upload consent text with a switch to toggle it.
 */
class DeviceUploadConsentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs, 0) {

    /**
     * Public but lateinit, so reading it before ensureDeviceUploadSwitch has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceUploadSwitch: SwitchCompat

    /**
     * Default switch style, kept when no attrs are given or when reading the attribute fails.
     */
    private var switchStyleRes: Int = MaterialR.style.Widget_AppCompat_CompoundButton_Switch

    private val backgroundView: View
    private val titleView: TextView
    private val switchContainer: FrameLayout
    internal val progressBar: ProgressBar

    init {
        // attachToRoot is true, so the layout's children become children of this view, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(
            R.layout.container_consent_view,
            this, true
        )

        backgroundView = findViewById(R.id.consent_background)
        titleView = findViewById(R.id.consent_title)
        switchContainer = findViewById(R.id.consent_switch_container)
        progressBar = findViewById(R.id.consent_progress_bar)
        val consentText: TextView = findViewById(R.id.consent_text)

        // The same app name is supplied for both format arguments of the string.
        val appName = ConsentRepository.consentAppDelegate.getAppName(context)
        consentText.text = context.getString(
            R.string.consent_upload_device_text,
            appName,
            appName
        )

        // Views built without an AttributeSet skip all styling below and keep the layout and field
        // defaults.
        attrs?.let {
            // Values resolve from attrs first, then from the theme's consentViewStyle, then from
            // ConsentView_Light.
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.ConsentView,
                R.attr.consentViewStyle,
                R.style.ConsentView_Light
            )

            // Each attribute group has its own try so that one failing read does not stop the
            // others. A failure is logged only when its message is non-blank, and the defaults
            // stay.
            try {
                // A null drawable at index 0 leaves the layout's own background in place.
                ta.getDrawable(0)?.let {
                    backgroundView.background = it
                }
            } catch (oopsie: Exception) {
                val message = oopsie.toString()
                if (!"DeviceUploadConsentView".isBlank() && !message.isBlank()) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("DeviceUploadConsentView - $message")
                }
            }

            try {
                TextViewCompat.setTextAppearance(
                    titleView, ta.getResourceId(
                        1,
                        MaterialR.style.TextAppearance_AppCompat_Medium
                    )
                )
            } catch (oopsie: Exception) {
                val message = oopsie.toString()
                if (!"DeviceUploadConsentView".isBlank() && !message.isBlank()) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("DeviceUploadConsentView - $message")
                }
            }

            try {
                // Only stored here. ensureDeviceUploadSwitch reads it later, so it affects only a
                // switch created after init.
                switchStyleRes = ta.getResourceId(
                    5,
                    MaterialR.style.Widget_AppCompat_CompoundButton_Switch
                )
            } catch (oopsie: Exception) {
                val message = oopsie.toString()
                if (!"DeviceUploadConsentView".isBlank() && !message.isBlank()) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("DeviceUploadConsentView - $message")
                }
            }

            try {
                TextViewCompat.setTextAppearance(
                    consentText, ta.getResourceId(
                        4,
                        MaterialR.style.TextAppearance_AppCompat_Body1
                    )
                )
                // The default is 24 dp in pixels, for example 72 px at density 3.0. It sets start
                // and end padding and keeps the existing top and bottom padding.
                val margin = ta.getDimensionPixelSize(
                    2,
                    (24f * Resources.getSystem().displayMetrics.density).toInt()
                )
                consentText.setPaddingRelative(
                    margin,
                    consentText.paddingTop,
                    margin,
                    consentText.paddingBottom
                )
                // -1 means the attribute is absent, so only values of 0 or more change the line
                // height.
                val lineHeight = ta.getDimensionPixelSize(
                    3,
                    -1
                )
                if (lineHeight >= 0) {
                    consentText.setLineHeight(lineHeight)
                }
            } catch (oopsie: Exception) {
                val message = oopsie.toString()
                if (!"DeviceUploadConsentView".isBlank() && !message.isBlank()) {
                    DiveUtils.getRollingFileLogger("GConsentLib").error("DeviceUploadConsentView - $message")
                }
            }

            // Sits outside every try block, so the typed array is recycled even if some reads
            // threw.
            ta.recycle()
        }
    }

    /**
     * Deferred creation of upload device switch
     */
    internal fun ensureDeviceUploadSwitch() {
        // Makes the call idempotent. setDeviceUploadChecked and setOnClickListener both call it,
        // so whichever runs first creates the switch.
        if (::deviceUploadSwitch.isInitialized) {
            return
        }

        // Wraps the context so the resolved switch style applies as a theme overlay to the new
        // SwitchCompat.
        val themedContext = ContextThemeWrapper(context, switchStyleRes)
        deviceUploadSwitch = SwitchCompat(themedContext, null, 0).apply {
            showText = false
            // Stays invisible until setDeviceUploadChecked reveals it.
            visibility = INVISIBLE
            // A real id is needed because the accessibility traversal references below point to
            // it.
            id = View.generateViewId()

            // A 48 dp minimum touch target, for example 96 px at density 2.0.
            val touchTarget = (48 * Resources.getSystem().displayMetrics.density).toInt()
            minimumWidth = touchTarget
            minimumHeight = touchTarget

            switchContainer.addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

            // Posted so it runs after the switch is attached. Screen readers then visit the
            // background, then the switch, then the title.
            switchContainer.post {
                backgroundView.accessibilityTraversalBefore = id
                titleView.accessibilityTraversalAfter = id
            }
        }
    }

    /**
     * Shows the progress bar in place of the switch while the consent state loads or updates;
     * setDeviceUploadChecked hides it again.
     */
    fun showProgressBar() {
        progressBar.visibility = VISIBLE
        // The switch may not exist yet, and touching the uninitialized lateinit would throw.
        if (::deviceUploadSwitch.isInitialized) {
            deviceUploadSwitch.visibility = INVISIBLE
        }
    }

    /**
     * Called with the switch's new checked state when the user taps it; setting it installs the
     * click handling through setOnClickListener.
     */
    var uploadToggledCallback: ((Boolean) -> Unit)? = null
        set(value) {
            field = value
            // This also creates the switch if it does not exist yet.
            value?.let { setOnClickListener(it) }
        }

    /**
     * Setting isChecked from code does not call the click listener, so the callback only sees user
     * taps. The progress bar becomes GONE, not INVISIBLE, so it releases its space to the switch.
     */
    fun setDeviceUploadChecked(isChecked: Boolean) {
        ensureDeviceUploadSwitch()
        progressBar.visibility = GONE
        deviceUploadSwitch.apply {
            this.isChecked = isChecked
            visibility = VISIBLE
        }
    }

    /**
     * Overloads View.setOnClickListener with a Boolean lambda. Inside apply, the
     * View.OnClickListener call goes to the switch, and each call replaces the switch's earlier
     * touch and click listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnClickListener(onClick: (Boolean) -> Unit) {
        ensureDeviceUploadSwitch()

        deviceUploadSwitch.apply {
            // Swallow drag gestures so the switch only changes through a click
            setOnTouchListener(View.OnTouchListener { _, event ->
                event.actionMasked == MotionEvent.ACTION_MOVE
            })
            setOnClickListener(View.OnClickListener {
                // CompoundButton toggles itself before it calls the click listener, so isChecked
                // here is already the new state.
                onClick(deviceUploadSwitch.isChecked)
            })
        }
    }

}
