/*
 * Function object whose invoke runs one of several unrelated actions chosen by an integer, casting
 * the stored target to the type that branch expects. Some branches build and return an object (an
 * adapter, a decoded suggestion, an intent extra, a view model), while others act only for their
 * side effects and return Unit or null. A kind with no branch returns the target unchanged, and a
 * target of the wrong type fails with a ClassCastException at the cast.
 */
package app.logs.stats

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import app.adapter.ItemDelegate
import app.adapter.ReorderableAdapter
import app.dive.util3.AppLogger
import app.explore.model.HereSuggestionHistoryRecord
import app.flow.Providers
import app.welnonix.init.WelnoNixInitializer
import app.settings10.UserDialogsHelper
import app.ui.adapters2.BindingFactory
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.here.AutosuggestResult
import com.garmin.android.apps.dive.ui.baseFragment.BaseBottomSheetFragment
import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsActivity
import com.garmin.android.apps.dive.ui.logs.stats.gas.GasStatsActivity
import com.garmin.android.apps.dive.ui.messaging.MessageHistoryActivity
import com.garmin.android.apps.dive.ui.more.developer.notifications.DevGearNotificationsActivity
import com.garmin.android.apps.dive.ui.more.developer.notifications.DevGearNotificationsViewModel
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import device.connect.DiscoveryConnectionCallbacks
import reorderable.ActionHandler

/**
 * Produces a value for one of several call sites; [kind] selects which one and
 * [target] is the object that call site works on.
 */
class ObjectFactory(
    val target: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Kinds 7 to 9 have no branch and fall through to else, as do negative kinds and kinds above
     * 10.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> StatsAdapter(target as FenveTixStatsActivity)
        // Builds a confirm dialog whose message names the current device and shows it at once. The
        // OK button passes the dialog and button id on to ActionHandler(2), and the branch returns
        // Unit.
        1 -> {
            val fragment = target as SettingsDeviceFragment
            val context = fragment.requireContext()
            val deviceName = WelnoNixInitializer.current().device.displayName
            val title = context.getString(R.string.object_factory_title)
            val message = context.getString(R.string.object_factory_message, deviceName)
            val positiveText = fragment.requireContext().getString(R.string.settings_ok)
            UserDialogsHelper.showConfirmDialog(
                context,
                title,
                message,
                Pair(positiveText, DialogInterface.OnClickListener { dialog, which -> ActionHandler(2)(dialog, which) })
            ).show()
            Unit
        }
        2 -> {
            val record = target as HereSuggestionHistoryRecord
            // A record whose JSON fails to decode is logged and yields null instead of throwing,
            // so callers must handle a null result.
            val result: AutosuggestResult? = try {
                Providers.json.decodeFromString(AutosuggestResult.serializer(), record.jsonData)
            } catch (e: Exception) {
                AppLogger.error("HereSuggestionHistoryRecord", "Deserializing HERE record failed", e)
                null
            }
            result
        }
        // Reads the gas index extra from the activity's launching intent and returns 0 when the
        // extra is absent.
        3 -> (target as GasStatsActivity).intent.getIntExtra("GasIndexKey", 0)
        4 -> {
            (target as DiscoveryConnectionCallbacks).cancelTimeout()
            null
        }
        5 -> ReorderableAdapter(
            target as MessageHistoryActivity,
            listOf<ItemDelegate>(BindingFactory(4), BindingFactory(3)),
            null
        )
        6 -> {
            (target as BaseBottomSheetFragment).dismiss()
            Unit
        }
        // Returns the view model scoped to this activity, so repeated calls with the same activity
        // get the same instance.
        10 -> ViewModelProvider(target as DevGearNotificationsActivity)
            .get(DevGearNotificationsViewModel::class.java)
        else -> target
    }
}
