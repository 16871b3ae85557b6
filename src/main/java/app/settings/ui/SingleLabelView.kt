/*
 * A settings row with a label and three icons, whose icons are all set up in the constructor from
 * the row's attribute map. At large font scales the icons are enlarged first; then the left and
 * center icons load through the DeviceTransform helpers, and the right one comes from the
 * resolver's drawable or, when that is null, from iconSet and rightDrawable. Outside code reaches
 * the left and center icon views through read-only getters.
 */
package app.settings.ui

import com.garmin.android.apps.dive.R

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.accessibility.RtsLogger
import app.accessibility.loadIcon
import app.welnonix.init.WelnoNixInitializer
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import device.bluetooth.DeviceTransform
import device.bluetooth.IconInfo
import rts.accessibility.RtsAccessibilityUtils
import ui.settings.SettingsItemView

 /**
  * Needs an attached fragment whose view exists: requireContext and viewLifecycleOwner throw
  * otherwise.
  */
 class SingleLabelView(
    fragment: SettingsDeviceFragment,
    settingsViewModel: SettingsViewModel,
    iconResolver: SingleLabelIconResolver,
    viewAttributeMap : Map<String, Any?>
) : SettingsItemView(fragment.requireContext(), null) {


    val ctx: Context = context
    val container: ConstraintLayout
    private val label: StyledTextView
    private val icon: AppCompatImageView
    private val leftIcon: AppCompatImageView
    private val rightIcon: AppCompatImageView

    /**
     * Public read-only access to the center and left icons; the right icon and the label stay
     * private.
     */
    val iconImageView : AppCompatImageView
        get() = icon

    val leftIconImageView : AppCompatImageView
        get() = leftIcon




    /*
    Note that Fragment's view should only be used between onCreateView and onDestroyView.
    After onDestroyView, it will be null, and methods can throw IllegalStateException.
  */

    init {
        View.inflate(context, R.layout.view_settings_item, this)
        container = findViewById(R.id.layout_view_settings_item)

        label = findViewById(R.id.label)
        leftIcon = findViewById(R.id.appCompatImageViewLeft)
        icon = findViewById(R.id.appCompatImageView)
        rightIcon = findViewById(R.id.appCompatImageViewRightView)

        val ctx = context

        // All three icons get the same scaled size from one base dimension with a factor of 1.5,
        // width equal to height, so they stay square; at normal scale the layout's own sizes
        // stand.
        if (RtsAccessibilityUtils.isLargeFontScale(ctx)) {
            val baseIconSize = context.resources.getDimensionPixelSize(R.dimen.setting_item_top_icon_size)
            rightIcon.layoutParams.apply {
                height = RtsAccessibilityUtils.scaleFontSize(context, baseIconSize.toFloat(), 1.5f).toInt()
                width = RtsAccessibilityUtils.scaleFontSize(context, baseIconSize.toFloat(), 1.5f).toInt()
            }
            icon.layoutParams.apply {
                height = RtsAccessibilityUtils.scaleFontSize(context, baseIconSize.toFloat(), 1.5f).toInt()
                width = RtsAccessibilityUtils.scaleFontSize(context, baseIconSize.toFloat(), 1.5f).toInt()
            }
            leftIcon.layoutParams.apply {
                height = RtsAccessibilityUtils.scaleFontSize(context, baseIconSize.toFloat(), 1.5f).toInt()
                width = RtsAccessibilityUtils.scaleFontSize(context, baseIconSize.toFloat(), 1.5f).toInt()
            }
        }

        // The left icon comes from iconInfoFrom and the center one from fromViewModel, both fed
        // the same view model and attributes; all three loads share the initializer's scope.
        val topIconInfo =  DeviceTransform.iconInfoFrom(settingsViewModel, viewAttributeMap)
        val initializerScope = WelnoNixInitializer.scope
        leftIcon.loadIcon( topIconInfo, initializerScope)


        val iconInfo = DeviceTransform.fromViewModel(settingsViewModel, viewAttributeMap)
        icon.loadIcon(iconInfo, initializerScope)

        val drawable = iconResolver.getIconDrawable(viewAttributeMap)


        //TODO: Check if we can refactor/change the nullability on the function above
        if (drawable != null) {
            rightIcon.setImageDrawable(drawable)
        } else {
            // A missing or non-string iconSet falls back to BASE, and rightDrawable may stay null.
            // Example: an attribute map holding only rightDrawable "arrow" gives IconInfo("BASE",
            // "arrow").
            val iconSet: String = viewAttributeMap.get("iconSet") as? String ?: "BASE"
            val rightDrawable : String? = viewAttributeMap.get("rightDrawable") as? String

            val rightIconInfo = IconInfo(iconSet, rightDrawable)
            rightIcon.loadIcon(rightIconInfo, initializerScope)
        }

        settingsViewModel.screenState.observe(
            fragment.viewLifecycleOwner
        ) {
        }
    }

    companion object {
        val logger = RtsLogger("SingleLabelView")
    }
}
