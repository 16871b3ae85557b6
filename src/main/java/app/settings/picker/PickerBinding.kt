package app.settings.picker

import android.view.View
import android.widget.NumberPicker
import android.widget.ScrollView
import app.accessibility.RtsLogger
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import androidx.viewbinding.ViewBinding
import app.auth3.AuthEndpoints
import app.auth3.Environment2
import app.auth3.OAuth1ConnectConsumer
import com.apollographql.apollo.api.Input
import annotations.CommonUtils
import com.garmin.android.apps.dive.type.TwelveFieldKey

/**
 * Slots are positional and mirror the environment ordinals; ordinal 4 has no slot.
 */
class PickerBinding(
    var rootScrollView: Any?,
    var settingsSlot1: Any?,
    var settingsSlot2: Any?,
    var settingsSlot3: Any?,
    var settingsSlot5: Any?,
    var settingsSlot6: Any?,
    var settingsSlot7: Any?,
    var settingsSlot8: Any?,
    var settingsSlot9: Any?,
    var settingsSlot10: Any?,
    var url: Any?,
    var settingsSlot12: Any?,
) : ViewBinding {
    /**
     * Leaves every slot null; build and getRoot fail until the needed slots are set.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null)

    // The float picker dialog keeps its state in the same twelve slots; PickerChangeListener reads
    // the wheels from settingsSlot8 and settingsSlot9 and the decimal labels from url.

    /** Float picker: the settings screen that opened the dialog. */
    var fragment: SettingsDeviceFragment
        get() = rootScrollView as SettingsDeviceFragment
        set(value) { rootScrollView = value }

    /** Float picker: the row's transform. */
    var pickerItem: FloatPickerDisplayTransform
        get() = settingsSlot1 as FloatPickerDisplayTransform
        set(value) { settingsSlot1 = value }

    /** Float picker: the settings view model. */
    var settingsViewModel: SettingsViewModel
        get() = settingsSlot2 as SettingsViewModel
        set(value) { settingsSlot2 = value }

    /** Float picker: the row's attribute map. */
    @Suppress("UNCHECKED_CAST")
    var settingAttributes: Map<String, Any?>
        get() = settingsSlot3 as Map<String, Any?>
        set(value) { settingsSlot3 = value }

    /** Float picker: the dialog's logger. */
    var logger: RtsLogger
        get() = settingsSlot5 as RtsLogger
        set(value) { settingsSlot5 = value }

    /** Float picker: the labels of the whole-number wheel. */
    @Suppress("UNCHECKED_CAST")
    var numberValues: Array<String?>
        get() = settingsSlot6 as Array<String?>
        set(value) { settingsSlot6 = value }

    /** Float picker: the container of the whole-number wheel. */
    var numberView: View?
        get() = settingsSlot7 as View?
        set(value) { settingsSlot7 = value }

    /** Float picker: the whole-number wheel. */
    var numberPicker: NumberPicker
        get() = settingsSlot8 as NumberPicker
        set(value) { settingsSlot8 = value }

    /** Float picker: the decimal wheel. */
    var decimalPicker: NumberPicker
        get() = settingsSlot9 as NumberPicker
        set(value) { settingsSlot9 = value }

    /** Float picker: the container of the decimal wheel. */
    var decimalView: View?
        get() = settingsSlot10 as View?
        set(value) { settingsSlot10 = value }

    /** Float picker: the labels of the decimal wheel. */
    @Suppress("UNCHECKED_CAST")
    var decimalValues: Array<String?>
        get() = url as Array<String?>
        set(value) { url = value }

    /** Float picker: the unit label beside the wheels. */
    var floatPickerUnit: StyledTextView
        get() = settingsSlot12 as StyledTextView
        set(value) { settingsSlot12 = value }

    fun build(): TwelveFieldKey {
        // Only url is required; every other slot may stay null in the built key.
        CommonUtils.checkNotNull(url as String?, "url == null")
        return TwelveFieldKey(
            rootScrollView as Input<Any?>?,
            settingsSlot1 as Input<Any?>?,
            settingsSlot2 as Input<Any?>?,
            settingsSlot3 as Input<Any?>?,
            settingsSlot5 as Input<Any?>?,
            settingsSlot6 as Input<Any?>?,
            settingsSlot7 as Input<Any?>?,
            settingsSlot8 as Input<Any?>?,
            settingsSlot9 as Input<Any?>?,
            settingsSlot10 as Input<Any?>?,
            url as String?,
            settingsSlot12 as Input<Any?>?
        )
    }

    // ordinal 4 has no slot and falls through to the exception
    fun getEndpointFor(environment: Environment2): OAuth1ConnectConsumer? = when (environment.ordinal) {
        // Ordinals above 12 also throw NoWhenBranchMatchedException. Each slot must hold an
        // OAuth1ConnectConsumer or null, or the cast throws.
        0 -> rootScrollView as OAuth1ConnectConsumer?
        1 -> settingsSlot1 as OAuth1ConnectConsumer?
        2 -> settingsSlot2 as OAuth1ConnectConsumer?
        3 -> settingsSlot3 as OAuth1ConnectConsumer?
        5 -> settingsSlot5 as OAuth1ConnectConsumer?
        6 -> settingsSlot6 as OAuth1ConnectConsumer?
        7 -> settingsSlot7 as OAuth1ConnectConsumer?
        8 -> settingsSlot8 as OAuth1ConnectConsumer?
        9 -> settingsSlot9 as OAuth1ConnectConsumer?
        10 -> settingsSlot10 as OAuth1ConnectConsumer?
        11 -> url as OAuth1ConnectConsumer?
        12 -> settingsSlot12 as OAuth1ConnectConsumer?
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Same ordinal-to-slot mapping as getEndpointFor, but each slot must hold AuthEndpoints or
     * null.
     */
    fun getCredentialsFor(environment: Environment2): AuthEndpoints? = when (environment.ordinal) {
        0 -> rootScrollView as AuthEndpoints?
        1 -> settingsSlot1 as AuthEndpoints?
        2 -> settingsSlot2 as AuthEndpoints?
        3 -> settingsSlot3 as AuthEndpoints?
        5 -> settingsSlot5 as AuthEndpoints?
        6 -> settingsSlot6 as AuthEndpoints?
        7 -> settingsSlot7 as AuthEndpoints?
        8 -> settingsSlot8 as AuthEndpoints?
        9 -> settingsSlot9 as AuthEndpoints?
        10 -> settingsSlot10 as AuthEndpoints?
        11 -> url as AuthEndpoints?
        12 -> settingsSlot12 as AuthEndpoints?
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * rootScrollView must be a non-null ScrollView, or this cast throws.
     */
    override fun getRoot(): ScrollView = rootScrollView as ScrollView
}
