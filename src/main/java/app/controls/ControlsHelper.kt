package app.controls

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.util2.DynamicSettingsLogger
import banner.BannerItem
import banner.BannerSeverity
import banner.BannerSize
import com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuEachItem
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import snackbar.SnackbarPosition

/**
 * The banner manager of a screen (the callers create it as ControlsHelper(21)): shows each
 * BannerItem as a view at the top or bottom edge of a CoordinatorLayout, one view per equal item,
 * and removes it again. The controls menu's view model creates it with its screen
 * (ControlsHelper(context)) to build the shown controls list.
 */
class ControlsHelper(val kind: Int) {

    /** The two values that a kind's job reads, e.g. the Context and Logger of collectNetworkMonitor. */
    var primary: Any? = null
        private set
    var secondary: Any? = null
        private set

    constructor(kind: Int, primary: Any?, secondary: Any?) : this(kind) {
        this.primary = primary
        this.secondary = secondary
    }

    /** The controls helper of the controls menu screen: primary is the screen's Context. */
    constructor(context: Context) : this(0, context, null)

    val logger = DynamicSettingsLogger("ControlsHelper", "")

    /**
     * Turns the device's controls (ControlsData, or maps with "id", "index" and "required" as the
     * settings data holds them) into ControlsData with the label and icon of their id.
     */
    fun buildControlsList(list: List<*>): ArrayList<ControlsData> {
        val context = primary as Context
        val controls = ArrayList<ControlsData>()
        for (entry in list) {
            val control = if (entry is Map<*, *>) {
                ControlsData(
                    entry["id"] as? String ?: "",
                    entry["index"]?.toString()?.toIntOrNull(),
                    entry["required"] as? Boolean
                )
            } else {
                entry as ControlsData
            }
            val item = ControlsMenuEachItem.findById(control.id)
            if (item == null) {
                logger.logbackDebug("buildControlsList: no label or icon for ${control.id}")
                controls.add(control.copy(displayString = control.id))
            } else {
                controls.add(
                    control.copy(
                        displayString = context.getString(item.displayStringResourceId),
                        displayDrawable = if (item.drawableResourceId != 0) {
                            ContextCompat.getDrawable(context, item.drawableResourceId)
                        } else {
                            null
                        }
                    )
                )
            }
        }
        return controls
    }

    fun showPopup(container: CoordinatorLayout, item: BannerItem, position: SnackbarPosition) {
        removePopup(container, item)
        val view = createBannerView(container, item)
        view.tag = item
        val params = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = if (position == SnackbarPosition.Top) Gravity.TOP else Gravity.BOTTOM
        container.addView(view, params)
    }

    fun removePopup(container: CoordinatorLayout, item: BannerItem) {
        for (index in container.childCount - 1 downTo 0) {
            if (container.getChildAt(index).tag == item) {
                container.removeViewAt(index)
            }
        }
    }

    private fun createBannerView(container: CoordinatorLayout, item: BannerItem): View {
        val context = container.context
        val data = item.data
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.HORIZONTAL
        root.gravity = Gravity.CENTER_VERTICAL
        root.setPadding(padding, padding, padding, padding)
        root.setBackgroundColor(
            when (data.severity) {
                BannerSeverity.Info -> Color.rgb(0x1E, 0x5A, 0x96)
                BannerSeverity.Warning -> Color.rgb(0xB0, 0x6A, 0x00)
                BannerSeverity.Error -> Color.rgb(0xB0, 0x20, 0x20)
            }
        )
        data.icon?.let { icon ->
            val image = ImageView(context)
            image.setImageDrawable(icon)
            image.setPadding(0, 0, padding, 0)
            root.addView(image)
        }
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        val singleLine = item.size == BannerSize.Short || !data.useMultiLine
        data.title?.let { title ->
            val titleView = TextView(context)
            titleView.text = title
            titleView.setTextColor(Color.WHITE)
            titleView.setTypeface(titleView.typeface, Typeface.BOLD)
            if (singleLine) titleView.maxLines = 1
            texts.addView(titleView)
        }
        if (item.size != BannerSize.Short) {
            data.description?.let { description ->
                val descriptionView = TextView(context)
                descriptionView.text = description
                descriptionView.setTextColor(Color.WHITE)
                if (singleLine) descriptionView.maxLines = 2
                texts.addView(descriptionView)
            }
        }
        root.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        data.action?.let { action ->
            val button = Button(context)
            button.text = action.label
            if (action.icon != null) {
                button.setCompoundDrawablesWithIntrinsicBounds(action.icon, null, null, null)
            }
            button.setOnClickListener { action.onClick() }
            root.addView(button)
        }
        if (data.canDismiss) {
            root.setOnClickListener { removePopup(container, item) }
        }
        return root
    }
}
