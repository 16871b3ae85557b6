/*
 * Serves as one function object for two screens. With type 0, target is a ServerResponse and arg
 * is the LazyListScope to fill; otherwise target is a MediaUploadLimitOverridesActivity and arg is
 * the entered text. In the list, an error takes precedence and yields a single error item. A
 * non-empty result yields a leading item followed by one row per entry, using a short date format.
 * A null or empty result yields one other item.
 */
package com.garmin.android.apps.dive.ui.more.developer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.garmin.android.apps.dive.ui.common.InfoMessage
import com.garmin.android.apps.dive.ui.common.compose.components.ComponentActionLambda
import com.garmin.android.apps.dive.util.MediaUploadPermissionUtil.Keys
import app.help.compose.SwitchableComposeLambda
import wifisettings.ui.compose.DispatchLambda
import wifisettings.ui.compose.IndexedListAccessor
import wifisettings.ui.compose.LazyItemRenderer
import org.joda.time.format.DateTimeFormat
import app.preferences.PreferencesUtil
import app.dive.util3.ServerResponse

/**
 * Type 0 fills the onboarding status list, any other type stores a new daily media upload count.
 */
class DeveloperUiHandler(val target: Any?, val type: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (type) {
            0 -> {
                val scope = arg as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val status = target as ServerResponse<List<Any?>>?
                if (status?.error != null) {
                    scope.item(
                        content = composableLambdaInstance(
                            -1229935308,
                            true,
                            SwitchableComposeLambda(status, 4)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                } else {
                    // Reached only without an error; a null status, a null result or an empty list
                    // all end at the single item after this block.
                    val events = status?.result
                    if (events != null && events.any()) {
                        scope.item { DevOnboardingStatusItemLambda.`lambda-2`(this) }
                        val dateFormatter = DateTimeFormat.shortDate()
                        val itemKey = ComponentActionLambda(27)
                        // Arguments follow LazyListScope.items(count, key, contentType,
                        // itemContent): keys come from DispatchLambda, content types from
                        // IndexedListAccessor, and each row is drawn by LazyItemRenderer with the
                        // date formatter.
                        scope.items(
                            events.size,
                            { index -> DispatchLambda(19, itemKey, events)(index) as Any },
                            IndexedListAccessor(events, 16),
                            composableLambdaInstance(
                                -632812321,
                                true,
                                LazyItemRenderer(events, dateFormatter, 5)
                            ) as @Composable LazyItemScope.(Int) -> Unit
                        )
                        // Returning here skips the item meant for the empty case below.
                        return Unit
                    }
                    scope.item { DevOnboardingStatusItemLambda.`lambda-1`(this) }
                }
            }
            else -> {
                // Null or empty input is ignored; text that is not a whole number makes toInt
                // throw NumberFormatException.
                val text = arg as String?
                if (text != null && text != "") {
                    val keys = Keys.DailyMediaUploadCount
                    PreferencesUtil.putIntPreference(keys.value, text.toInt(), true)
                    val activity = target as MediaUploadLimitOverridesActivity
                    activity.updateDailyUploadCount()
                    // The banner reads the value back from preferences, so it shows what was
                    // actually stored.
                    activity.showBanner(
                        InfoMessage("Upload count updated to ${PreferencesUtil.getIntPreference(keys.value, true)}.")
                    )
                }
            }
        }
        return Unit
    }
}
