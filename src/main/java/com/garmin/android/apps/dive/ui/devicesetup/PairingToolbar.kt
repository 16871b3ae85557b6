/*
 * Toolbar view for the pairing screens: a title TextView over an AppCompat Toolbar, configured
 * from XML attributes. init reads the title and the back and close flags, picks the navigation
 * icon through setNavIcon, and adds a fixed top padding to the inner toolbar. setNavIcon also sets
 * matching content insets. The remaining methods forward the click listener and the title text to
 * the bound views.
 */
package com.garmin.android.apps.dive.ui.devicesetup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import lib.core.units.Dimens
import kotlin.math.roundToInt

class PairingToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    val binding: LayoutBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_pairing_toolbar, this)
        val titleView = ViewBindings.findChildViewById<TextView>(root, R.id.pairing_toolbar_title)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.pairing_toolbar_title))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.pairing_toolbar_toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.pairing_toolbar_toolbar))
        binding = LayoutBinding(root, titleView, toolbar, 15)

        // Attributes: the title, whether to show the back button, whether to show the close button.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PairingToolbar)
        val showBackButton = a.getBoolean(R.styleable.PairingToolbar_pairingShowBackButton, false)
        val showCloseButton = a.getBoolean(R.styleable.PairingToolbar_pairingShowCloseButton, false)
        val text = a.getString(R.styleable.PairingToolbar_pairingTitle)
        a.recycle()

        // Back wins when both flags are set; with neither flag set, no icon is shown.
        when {
            showBackButton -> setNavIcon(ActionBarHomeType.Back)
            showCloseButton -> setNavIcon(ActionBarHomeType.Close)
            else -> setNavIcon(ActionBarHomeType.None)
        }

        titleView.text = text

        // Extra top padding for the toolbar
        val statusBarHeight =
            resources
                .getDimension(
                    R.dimen.dip12
                )
                .roundToInt()
        toolbar.setPaddingRelative(
            toolbar.paddingStart,
            statusBarHeight,
            toolbar.paddingEnd,
            toolbar.paddingBottom
        )
    }

    /**
     * Back and Close end by applying the shared inset, tinting the icon white and setting a
     * content description. None returns early with dip8 insets and no icon.
     */
    fun setNavIcon(type: ActionBarHomeType) {
        val navIconID: Int
        val navDescriptionID: Int

        when (type) {
            ActionBarHomeType.Close -> {
                navIconID = R.drawable.ic_close
                navDescriptionID = R.string.button_Close
            }

            ActionBarHomeType.Back ->
                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    navIconID = R.drawable.ic_back_rtl
                    navDescriptionID = R.string.button_Back_Content_Description
                } else {
                    navIconID = R.drawable.ic_back_ltr
                    navDescriptionID = R.string.button_Back_Content_Description
                }

            ActionBarHomeType.None -> {
                // getDimensionPixelSize gives whole pixels for both insets. The icon is cleared so
                // that an earlier Back or Close call leaves none behind.
                val padding = resources.getDimensionPixelSize(R.dimen.dip8)
                (binding.second as Toolbar).setContentInsetsRelative(padding, padding)
                (binding.second as Toolbar).navigationIcon = null
                return
            }
        }

        // The same Dimens.dpToPx(70) value is used for both the start and end insets.
        val inset = Dimens.dpToPx(70)
        (binding.second as Toolbar).setContentInsetsRelative(inset, inset)
        (binding.second as Toolbar).navigationIcon = ContextCompat.getDrawable(context, navIconID)
        (binding.second as Toolbar).navigationIcon?.setTint(ContextCompat.getColor(context, R.color.white))
        (binding.second as Toolbar).setNavigationContentDescription(navDescriptionID)
    }

    /**
     * Only the inner Toolbar's navigation icon gets the listener; PairingComposeFragment uses this
     * for back handling.
     */
    fun setNavigationOnClickListener(listener: View.OnClickListener) {
        (binding.second as Toolbar).setNavigationOnClickListener(listener)
    }

    fun setText(value: CharSequence?) {
        (binding.first as TextView).text = value
    }

    fun getText(): CharSequence? {
        return (binding.first as TextView).getText()
    }
}
