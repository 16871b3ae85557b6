/*
 * Draws the certification list, or an empty state when there are no certifications and showEmpty
 * is set. Every piece of state is hoisted and passed in. spacing is an Animatable that sets the
 * gap between rows, and animationTime drives both launched effects. pendingItem marks an item
 * awaiting removal, and deleteJob and isDeleting track the delete in progress. The rows come from
 * CertificationListItems. While nothing is pending, any running delete is cancelled and a
 * ListScrollEffect runs. A SpacingAnimationEffect restarts whenever the animation time changes.
 */
package certifications.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.DiveTheme
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CertificationsContent(
    val certifications: List<*>,
    val spacing: Animatable<Float, AnimationVector1D>,
    val animationTime: MutableLongState,
    val pendingItem: MutableState<String?>,
    val scope: CoroutineScope,
    val isDeleting: MutableState<Boolean>,
    val onRemove: (Int) -> Unit,
    val carousel: LegacyCarouselView,
    val onDismiss: () -> Unit,
    val showEmpty: Boolean,
    val emptyContent: () -> Unit,
    val listState: MutableState<LazyListState?>,
    val deleteJob: MutableState<Job?>
) {

    @Composable
    operator fun invoke() {
        Box {
            if (certifications.isNotEmpty()) {
                // This local list state drives the LazyColumn, while the listState holder is
                // passed separately to CertificationListItems and ListScrollEffect.
                val state = rememberLazyListState()
                val modifier = Modifier.fillMaxSize().background(DiveTheme.colors().background)
                val contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp)
                // spacing.value is read during composition, so each animation frame recomposes
                // with a new gap; a value of 8f, for example, gives 8.dp between rows.
                val verticalArrangement = Arrangement.spacedBy(spacing.value.dp)
                // The item builder is rebuilt only when a listed key changes; listState and
                // deleteJob are MutableState holders, so their contents can change without a
                // rebuild.
                val listContent: LazyListScope.() -> Unit = remember(
                    certifications, animationTime, pendingItem, scope, isDeleting, onRemove, carousel, onDismiss
                ) {
                    CertificationListItems(
                        certifications, listState, animationTime, pendingItem, scope,
                        isDeleting, deleteJob, onRemove, carousel, onDismiss
                    )
                }
                LazyColumn(
                    modifier = modifier,
                    state = state,
                    contentPadding = contentPadding,
                    verticalArrangement = verticalArrangement,
                    content = listContent
                )
                // With nothing pending, any running delete is stopped
                if (pendingItem.value == null) {
                    // This runs on every composition while nothing is pending; cancelling a
                    // finished job has no effect, and a null job is skipped.
                    deleteJob.value?.cancel(null)
                    isDeleting.value = false
                    val scrollEffect = remember(state, animationTime) {
                        ListScrollEffect(state, animationTime, listState)
                    }
                    // The key is Unit, so the effect starts when this branch enters composition
                    // and is not restarted by a new scrollEffect; it is cancelled once pendingItem
                    // becomes non-null.
                    LaunchedEffect(Unit, scrollEffect)
                }
                val spacingEffect = remember(animationTime, spacing) {
                    SpacingAnimationEffect(animationTime, spacing)
                }
                // Keyed on the current time value, so each change to animationTime cancels the
                // running spacing effect and launches it again.
                LaunchedEffect(animationTime.longValue, spacingEffect)
            } else if (showEmpty) {
                CertificationsEmptyState(emptyContent)
            }
        }
    }
}
