package app.support2

import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProgressLoaderBinding
import app.dialog3.ReusableAlertDialogConfig
import com.garmin.reusablecomponents.ui.banner.AlertCard
import com.garmin.ui.pickers.tenths.TenthsPickerView
import ui.picker.TenthsParams

/**
 * Helpers that the screens share; [bindLottieView] binds the progress loader that a layout holds.
 * Kind 3 is an alert dialog: [primary] holds its [ReusableAlertDialogConfig] and [secondary] the
 * callback that gets true for the first button and false for the second.
 */
class TaggedHolder {
    @JvmField val kind: Int
    @JvmField val primary: Any?
    @JvmField val secondary: Any?

    constructor() {
        kind = 0
        primary = null
        secondary = null
    }

    /**
     * Kind 16 is the BLE address blacklist: [primary] holds the context and [secondary] the mutable
     * set of blacklisted MAC addresses, read from the stored preferences (DeviceDiscoveryListener
     * adds to it and writes it back). Other kinds hold only the context.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        primary = context
        secondary = if (kind == 16) {
            HashSet<String>(
                context.getSharedPreferences("com.garmin.android.deviceinterface.prefs", 0)
                    .getStringSet("ble_mac_blacklist", null) ?: emptySet()
            )
        } else {
            null
        }
    }

    /** Kind 28 binds the "add new message" row: [primary] holds its root layout, [secondary] its title. */
    constructor(kind: Int, root: ConstraintLayout, title: TextView) {
        this.kind = kind
        primary = root
        secondary = title
    }

    /** Kind 24 binds the mobile auth data screen: [primary] holds its root scroll view, [secondary] its text. */
    constructor(kind: Int, root: ScrollView, text: TextView) {
        this.kind = kind
        primary = root
        secondary = text
    }

    /** Kind 0 binds the list picker dialog: [primary] holds its root layout, [secondary] its number picker. */
    constructor(kind: Int, root: LinearLayout, picker: NumberPicker) {
        this.kind = kind
        primary = root
        secondary = picker
    }

    /** Kind 29 binds an alert card row: [primary] holds its root layout, [secondary] its card. */
    constructor(kind: Int, root: FrameLayout, card: AlertCard) {
        this.kind = kind
        primary = root
        secondary = card
    }

    /** Kind 21 binds the dive log map screen: [primary] holds its root layout, [secondary] its map view. */
    constructor(kind: Int, root: FrameLayout, map: View) {
        this.kind = kind
        primary = root
        secondary = map
    }

    /** Kind 29 binds the edit text dialog: [primary] holds its root layout, [secondary] its text field. */
    constructor(kind: Int, root: LinearLayout, field: EditText) {
        this.kind = kind
        primary = root
        secondary = field
    }

    constructor(kind: Int, config: ReusableAlertDialogConfig, onResult: (Boolean) -> Unit) {
        this.kind = kind
        primary = config
        secondary = onResult
    }

    /**
     * Kind 8 shows a tenths picker built from [params] in a dialog ([primary] holds the context);
     * OK hands the picked value, null when the picker holds none, to [onResult].
     */
    fun showPickerDialog(params: TenthsParams, onResult: (Double?) -> Any?) {
        val context = primary as Context
        val picker = TenthsPickerView(context)
        picker.setParams(
            TenthsPickerView.Params(
                params.title, params.minValue, params.maxValue, params.multiplier,
                params.initialValue, params.unitTextCallback, params.isNullable, params.disableTenths
            )
        )
        AlertDialog.Builder(context)
            .setTitle(params.title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> onResult(picker.currentValue) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Shows the alert dialog; a button press dismisses it and then calls the callback. */
    @Suppress("UNCHECKED_CAST")
    fun show(context: Context) {
        val config = primary as ReusableAlertDialogConfig
        val onResult = secondary as (Boolean) -> Unit
        val builder = AlertDialog.Builder(context)
        config.title?.let { builder.setTitle(it) }
        config.contentMessage?.let {
            builder.setMessage(if (config.isHtmlContent) Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) else it)
        }
        builder.setPositiveButton(config.buttonText) { _, _ -> onResult(true) }
        // An empty second text leaves the dialog with one button.
        if (!config.secondButtonText.isNullOrEmpty()) {
            builder.setNegativeButton(config.secondButtonText) { _, _ -> onResult(false) }
        }
        builder.show()
    }

    fun showAlert(context: Context) = show(context)

    companion object {
        @JvmStatic
        fun bindLottieView(view: View): ProgressLoaderBinding = ProgressLoaderBinding.bind(view)
    }
}
