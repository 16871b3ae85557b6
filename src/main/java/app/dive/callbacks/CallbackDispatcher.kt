/*
 * One object serves five callback interfaces, and each override casts [target] to the type that
 * callback needs. A bottom-bar selection goes to the bar's item handler. A finished review-info
 * task stores its result on a FeedbackProcessor or logs a warning. Both consumer interfaces call
 * the target as a function. A delegated property read throws. The casts happen only when a
 * callback fires, so a wrong target type shows up then as a ClassCastException and not at
 * construction.
 */
package app.dive.callbacks

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.Consumer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feedback.FeedbackProcessor
import app.support.SharedHelpers
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.graphql.ApolloCacheType
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.network.response.EmptyToNullConverterFactory
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem
import com.garmin.android.apps.dive.ui.divelogs.EditGasesActivity
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment
import com.garmin.android.apps.dive.ui.gear.select.SelectGearActivity
import com.garmin.android.apps.dive.ui.gear.select.launchGearRefresh
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditPoolApneaIntervalSheet
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordActivity
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Converter
import kotlin.concurrent.withLock
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Dispatches framework and library callbacks to [target]; [type] selects which callback is served.
 */
class CallbackDispatcher(
    val target: Any,
    private val type: Int
) : NavigationBarView.OnItemSelectedListener,
    ReadOnlyProperty<Any?, Any?>,
    Consumer<Any>,
    io.reactivex.functions.Consumer<Any>,
    OnCompleteListener<Any> {

    /**
     * The result is always true, which tells NavigationBarView to show the item as selected; when
     * onItemSelected is null the safe call skips it and the selection still counts as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem) = true.also {
        (target as TsbBottomNavBar).onItemSelected?.invoke(item)
    }

    /**
     * The target is cast to FeedbackProcessor only on the success path, so a failed task never
     * touches the target.
     */
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            // The result is read only after isSuccessful, because reading the result of a failed
            // Task throws instead of returning null.
            val reviewInfo = task.result as ReviewInfo
            (target as FeedbackProcessor).reviewInfo = reviewInfo
        } else {
            // On failure the processor keeps whatever reviewInfo it already had.
            Log.w("FeedbackProcessor", "Failed to get review info for in app review")
        }
    }

    /**
     * A property delegated to this dispatcher cannot be read: every read throws, whatever thisRef
     * and property are.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        throw NullPointerException()
    }

    /**
     * Every type passes the value uncast to the target function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(state: Any) {
        // The only branch is else, so [type] never changes the outcome here. The cast checks only
        // that target is a one-argument function, because generic types are erased; a function
        // that needs a narrower parameter fails when it is invoked.
        when (type) {
            else -> (target as (Any?) -> Any?).invoke(state)
        }
    }
}
