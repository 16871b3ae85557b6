/*
 * Holds two unrelated composable renderings in one class and picks between them with variant,
 * which is fixed by the constructor used. The carousel constructor puts the view in target, the
 * certification list in items and the achievement in extra. The menu constructor puts the
 * selection callback in target, the menu items in items and a Context in extra. invoke casts these
 * untyped fields back to the types its variant implies, so each field must hold what its
 * constructor put there. The expanded state is shared by both: it controls the carousel's fade
 * visibility, and a menu click sets it to false.
 */
package certifications.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import certifications.state.DiverCertificationAchievement
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem

class CertificationsLambda {

    // 0: animated certifications carousel item, otherwise: review dropdown menu items
    val variant: Int
    /**
     * Variant 0 only reads this state, while variant 1 only writes it when an item is clicked.
     */
    val expanded: MutableState<Boolean>
    /**
     * Holds a LegacyCarouselView? in variant 0 and a (ReviewDropdownMenuItem) -> Unit in variant
     * 1, and invoke casts it to match.
     */
    val target: Any?
    val items: List<*>
    /**
     * Holds a DiverCertificationAchievement in variant 0 and a Context in variant 1.
     */
    val extra: Any?

    constructor(
        menuItems: List<ReviewDropdownMenuItem>,
        expanded: MutableState<Boolean>,
        target: (ReviewDropdownMenuItem) -> Unit,
        extra: Context,
    ) {
        // Any nonzero value sends invoke to the menu branch, and this constructor uses 1.
        variant = 1
        this.items = menuItems
        this.expanded = expanded
        this.target = target
        this.extra = extra
    }

    constructor(
        expanded: MutableState<Boolean>,
        carouselView: LegacyCarouselView?,
        certifications: List<*>,
        onCarouselSelect: DiverCertificationAchievement,
    ) {
        // Variant 0 selects the animated carousel branch in invoke.
        variant = 0
        this.expanded = expanded
        target = carouselView
        items = certifications
        extra = onCarouselSelect
    }

    @Composable
    operator fun invoke(
        scope: Any?,
    ) {
        when (variant) {
        0 ->  {
            // For variant 0, scope must be a LazyItemScope; a null or any other type makes this
            // cast throw ClassCastException.
            val itemScope = scope as LazyItemScope
            // Both fades last 500 ms with no delay, and the content stays composed while it is
            // visible or still fading out.
            AnimatedVisibility(
                visible = expanded.value,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 500,
                        delayMillis = 0,
                    ),
                ),
                exit = fadeOut(
                    animationSpec = tween(
                        durationMillis = 500,
                        delayMillis = 0,
                    ),
                ),
                content = {
                    CertificationsCarouselContent(
                        itemScope = itemScope,
                        carouselView = target as LegacyCarouselView?,
                        certifications = items,
                        onCarouselSelect = extra as DiverCertificationAchievement,
                    ).invoke(
                        this,
                    )
                },
            )
        }

        else ->  {
            // The element type cannot be checked at runtime, so a list holding other types fails
            // only when an element's members are read.
            @Suppress("UNCHECKED_CAST")
            val menuItems = items as List<ReviewDropdownMenuItem>
            // Emits one menu entry per list element, in list order, and nothing for an empty list.
            for (reviewDropdownMenuItem in menuItems) {
                // The strings below are loaded through this stored Context with getString, not
                // through stringResource.
                val context = extra as Context
                // A click sets expanded to false first and then passes the clicked item to the
                // callback stored in target.
                DropdownMenuItem(
                    text = {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The 14.dp end padding sets the gap between the icon and the title
                            // text.
                            Image(
                                painter = painterResource(
                                    id = reviewDropdownMenuItem.iconResId,
                                ),
                                contentDescription = context.getString(
                                    reviewDropdownMenuItem.contentDescriptionResId,
                                ),
                                modifier = Modifier.padding(
                                    end = 14.dp,
                                ),
                            )
                            Text(
                                text = context.getString(
                                    reviewDropdownMenuItem.titleResId,
                                ),
                            )
                        }
                    },
                    onClick = {
                        expanded.value = false
                        @Suppress("UNCHECKED_CAST")
                        val onSelect = target as (ReviewDropdownMenuItem) -> Unit
                        onSelect(reviewDropdownMenuItem)
                    },
                )
            }
        }

    }
    }
}
