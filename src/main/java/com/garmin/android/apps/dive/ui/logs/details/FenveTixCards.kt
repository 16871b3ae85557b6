/*
 * Composable building blocks for the dive details screen. BadgeGroup places a GroupedHeader above
 * one badge row per entry, and wires the header's text button to a remembered
 * ContextActionHandler. GroupedHeader is a title row that can show an optional text button and
 * extra content. OnboardingCard wraps EmptyStateWithIcon in a rounded card that prompts the user
 * to enable cloud sync.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.badges.BadgeListAvailableBadgeRow
import app.device.settings.ContextActionHandler
import app.ui.emptystate.EmptyStateWithIcon
import icons.DiveIcons
import theme2.ThemeTextStyles
import theme2.getColors
import theme2.mediumWeight
import theme2.secondaryColor
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.profile.badges.AvailableBadgeViewData
import java.util.ArrayList

/**
 * Rows follow the list's order. An empty list still shows the header with its learn-more button.
 */
@Composable
fun BadgeGroup(list: ArrayList<Pair<AvailableBadgeViewData, DetailedBadgeDTO>>, activityId: Long?) {
    val context = LocalContext.current
    // Keyed on context, so the same handler survives recomposition and is rebuilt only when the
    // context changes. It is called as a function when the header button is clicked.
    val learnMore = remember(context) { ContextActionHandler(context, 10) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A non-null subtitle is passed here, so the learn-more button always appears in this
        // group.
        GroupedHeader(stringResource(R.string.dive_available_badges), stringResource(R.string.dive_learn_more),
            { learnMore() })
        for (badges in list) {
            // Each pair supplies the view data first and the badge DTO second.
            BadgeListAvailableBadgeRow(badges.first, badges.second, false, activityId)
        }
    }
}

/**
 * If subtitle is null, neither the text button nor the action is drawn, because both live inside
 * the subtitle block.
 */
@Composable
fun GroupedHeader(title:String, subtitle:String?, onClick : () -> Unit,action:(@Composable () -> Unit)? = null) {
    androidx.compose.foundation.layout.Row(
        modifier = Modifier
            .background(getColors().background)
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // weight(1F) gives the title all leftover width, which pushes the button to the row's end.
        Text(title,
            modifier = Modifier
                .weight(1F)
                .padding(top = 24.dp, bottom = 8.dp),
            style = ThemeTextStyles.mediumWeight(ThemeTextStyles.secondaryColor(ThemeTextStyles.CenterAlignedTopAppBarTitle)),
        )

        subtitle?.let {
            Box(
                modifier = Modifier.align(Alignment.Bottom),
            ){
                // The 48dp minimum size keeps a usable touch target. The 8dp bottom content
                // padding matches the title's 8dp bottom padding, so both texts sit on the same
                // bottom line.
                androidx.compose.material3.TextButton(
                    onClick = { onClick() },
                    modifier = Modifier.defaultMinSize(
                        minWidth = 48.dp,
                        minHeight = 48.dp
                    ),
                    contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
                ) {
                    Text(it,
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(top = 16.dp),
                        style = ThemeTextStyles.CenterAlignedTopAppBarSummary.copy(color = getColors().textButton)
                    )
                }
                // This is drawn in the same Box after the button, so it stacks over the button
                // rather than beside it.
                action?.let {
                    it()
                }
            }
        }
    }
}

@Composable
fun OnboardingCard(onClick: () -> Unit) {
    // The clip comes before the background so the color follows the 8dp rounded corners. The
    // padding comes after the background so it stays inside the colored card.
    EmptyStateWithIcon(
            contentIcon = DiveIcons.dive,
            title_static = stringResource(R.string.dive_enable_cloud_title),
            message = stringResource(R.string.dive_enable_cloud_body),
            modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(getColors().cardBackground)
                    .padding(16.dp)
                    .fillMaxWidth(),
            title_dynamic = stringResource(R.string.dive_enable_cloud_button),
            onPrimaryClick = onClick
    )
}
