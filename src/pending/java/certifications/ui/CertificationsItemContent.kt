/*
 * Renders one lazy-list item that shows one of three certification detail sections, chosen by
 * caseIndex, behind a fade animation. The class implements the composable LazyItemScope function
 * type, so an instance can be passed directly wherever a lazy item content lambda is expected.
 * Each composition of invoke reads visibleState, so setting that shared MutableState elsewhere
 * recomposes the item and fades the chosen section in or out. The section itself is another
 * function-type object built from the same details and passed as the AnimatedVisibility content.
 */
package certifications.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import mivivel.DiverMiviVelDataObject

class CertificationsItemContent(
    private val visibleState: MutableState<Boolean>,
    private val details: DiverMiviVelDataObject,
    private val caseIndex: Int
) : @Composable LazyItemScope.() -> Unit {

    // caseIndex picks the section: 0 instructor, 1 dive shop, anything else gear service
    @Composable
    override fun LazyItemScope.invoke() {
        // All three branches use the same 500 ms fade from and to alpha 0 with no delay; only the
        // content object differs.
        when(caseIndex) {
            0 -> {
                AnimatedVisibility(
                    visible = visibleState.value,
                    enter = fadeIn(
                        animationSpec = tween(durationMillis = 500, delayMillis = 0),
                        initialAlpha = 0f
                    ),
                    exit = fadeOut(
                        animationSpec = tween(durationMillis = 500, delayMillis = 0),
                        targetAlpha = 0f
                    ),
                    content = InstructorInfoContent(details)
                )                        }
            1 -> {
                AnimatedVisibility(
                    visible = visibleState.value,
                    enter = fadeIn(
                        animationSpec = tween(durationMillis = 500, delayMillis = 0),
                        initialAlpha = 0f
                    ),
                    exit = fadeOut(
                        animationSpec = tween(durationMillis = 500, delayMillis = 0),
                        targetAlpha = 0f
                    ),
                    content = DiveShopInfoContent(details)
                )
            }
            else -> {
                // Any caseIndex other than 0 and 1, including negative values, falls through to
                // the gear service section.
                AnimatedVisibility(
                    visible = visibleState.value,
                    enter = fadeIn(
                        animationSpec = tween(durationMillis = 500, delayMillis = 0),
                        initialAlpha = 0f
                    ),
                    exit = fadeOut(
                        animationSpec = tween(durationMillis = 500, delayMillis = 0),
                        targetAlpha = 0f
                    ),
                    content = GearServiceInfoContent(details)
                )
            }
        }
    }
}
