package app.settings.picker

import android.widget.ScrollView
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
