// Kinds of backupui.DispatchLambda that no file creates (only kinds 8 and 9 are made); moved out of
// DispatchLambda.kt unchanged and kept out of the build.
package backupui

import kotlinx.coroutines.isActive
import L2.m0_2
import android.content.Context
import android.util.Size
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.network.graphql.ApolloCacheType
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinViewModel
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewBottomSheetFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReportedReviewHelpActivity
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsViewModel
import app.dive.util3.D0_2
import app.dive.util3.o1_2
import kotlinx.coroutines.launch
import app.adapters.A_2
import kotlin.coroutines.Continuation
import app.lifecycle3.CombinedLiveData

internal class DispatchLambdaUnusedRoles(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Only an EndToStart swipe records primary into the state. Every swipe value, including
        // EndToStart, yields false.
        0 -> { if (p1 as SwipeToDismissBoxValue == SwipeToDismissBoxValue.EndToStart) {
                    (secondary as MutableState<UserDeviceBackupDTO?>).value = primary as UserDeviceBackupDTO?
                }
                false }
        4 -> { val coordinates = p1 as LayoutCoordinates
                    val y = coordinates.positionInRoot().y
                    val parent = coordinates.parentLayoutCoordinates
                    // e.g. y = 300 in a parent 1200 high gives 0.25. Without a parent the divisor
                    // is 0f, so Float division yields Infinity, or NaN when y is 0, rather than
                    // throwing.
                    val fraction = y / (if (parent != null) parent.size.height.toFloat() else 0f)
                    (primary as MutableFloatState).value = fraction

                    // e.g. a 200 wide, 50 high layout gives 0.25, so both sides of the stored Size
                    // are 25. A width of 0 makes the ratio Infinity, and toInt turns that into
                    // Int.MAX_VALUE.
                    val aspectRatio = coordinates.size.height.toFloat() / coordinates.size.width
                    val otherLogoDimension = (aspectRatio * 100).toInt()
                    (secondary as MutableState<Size?>).value = Size(otherLogoDimension, otherLogoDimension)
                    Unit
                }
        5 -> { val receiver = p1 as SemanticsPropertyReceiver
                    receiver.contentDescription = primary as String
                    receiver.customActions = secondary as List<CustomAccessibilityAction>
                    Unit
                }
        10 -> { val item = p1 as ReviewDropdownMenuItem
                    (primary as Function2<ReviewData, ReviewDropdownMenuItem, Any?>).invoke(secondary as ReviewData, item)
                    Unit
                }
        11 -> { val result = p1 as WrappedApolloResult<*>
                    val errors = result.errors
                    // The first GraphQL error takes precedence over result.exception and is
                    // rewrapped as a plain Exception.
                    val exception = if (errors != null && errors.any()) {
                        Exception((errors.first() as q0.l).a)
                    } else {
                        result.exception
                    }
                    val continuation = primary as Continuation<Unit>

                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        val pelsaLin = (result.data as A_2?)?.a?.b?.a
                        // A missing or differently typed dive site resumes the continuation with
                        // a failure.
                        if ((pelsaLin as? m0_2) == null) {
                            continuation.resumeWith(Result.failure(Exception("Dive site returned null")))
                        } else {
                            (secondary as EditPelsaLinViewModel).updateState.postValue(o1_2(null, null, false, 31))
                            continuation.resumeWith(Result.success(Unit))
                        }
                    }
                    Unit
                }
        13 -> { val result = p1 as WrappedApolloResult<*>
                    val exception = result.exception
                    val continuation = secondary as Continuation<Unit>
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        // The cached photo entry is dropped only on success, before the caller
                        // resumes.
                        ApolloService.removeFromCache(
                            ApolloService.formatCacheKey(ApolloCacheType.Photo, (primary as String).toString())
                        )
                        continuation.resumeWith(Result.success(Unit))
                    }
                    Unit
                }
        14 -> { val language = p1 as String?
                    val isLanguageUnd = language == "und"
                    val continuation = secondary as Continuation<String?>
                    val scope = primary as kotlinx.coroutines.CoroutineScope
                    if (isLanguageUnd) {
                        D0_2.d("LocaleUtil", "Undetermined language.")
                        // Resumes only when scope.isActive returns true. Otherwise the continuation
                        // is left untouched.
                        if (scope.isActive) {
                            continuation.resumeWith(Result.success(null))
                        }
                    } else {
                        D0_2.b("LocaleUtil", "Language: $language")
                        if (scope.isActive) {
                            continuation.resumeWith(Result.success(language))
                        }
                    }
                    Unit
                }
        else -> { val liveData = primary as CombinedLiveData
                    val sources = liveData.sources as Iterable<LiveData<*>>
                    // Recomputes the value from the current values of all sources, in their
                    // iteration order.
                    liveData.value = (secondary as Function1<Any?, Any?>).invoke(sources.map { it.value })
                    Unit
                }
    }
}
