/*
 * Shows earned and available badges as two pages of a horizontal pager with tabs, where each
 * page's empty-state button animates the pager to the other page. BadgeListActivityContent creates
 * one pager state and one coroutine scope, and both tab lambdas share them. The available page
 * maps DTOs to view data and shows them in a lazy column. The earned page shows a grid whose
 * content receives the collected privacy flag and the measured heights of the column, grid and
 * footer. On both pages a null list and an empty list are treated differently.
 */
package app.badges

import theme2.defaultColor
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.background.BadgeTranslator
import app.device.settings.ContextActionHandler
import theme.AppTheme
import app.ui.compose2.PrivacyLockView
import badge.ui.BadgeViewData
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.HorizontalPagerTabRow
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.profile.badges.AvailableBadgeViewData
import kotlinx.coroutines.launch

@Composable
fun BadgeListActivityContent(
    earnedBadges: List<DetailedBadgeDTO>?,
    availableBadges: List<DetailedBadgeDTO>?,
    badgeTranslator: BadgeTranslator,
    showAvailableBadges: Boolean = false,
) {
    // The page count lambda returns 2, which matches the two tabs passed at the end, so index 0 is
    // earned and index 1 is available; showAvailableBadges opens on index 1.
    val pagerState = rememberPagerState(if (showAvailableBadges) 1 else 0) { 2 }
    val coroutineScope = rememberCoroutineScope()
    val earnedTab = Pair<@Composable () -> Unit, String>(
        {
            // The earned page's empty-state button moves to page 1, the available tab.
            // animateScrollToPage suspends, so it has to run inside the remembered scope rather
            // than directly in the click callback.
            BadgeListEarnedBadgesPage(earnedBadges, badgeTranslator) {
                coroutineScope.launch { pagerState.animateScrollToPage(1) }
            }
        },
        stringResource(R.string.badges_earned),
    )
    val availableTab = Pair<@Composable () -> Unit, String>(
        {
            // The mirror case: the available page's empty-state button moves back to page 0, the
            // earned tab.
            BadgeListAvailableBadgesPage(availableBadges, badgeTranslator) {
                coroutineScope.launch { pagerState.animateScrollToPage(0) }
            }
        },
        stringResource(R.string.available_badges),
    )
    // Tab order in this list sets each page's index, so swapping the entries would break the page
    // numbers used above.
    HorizontalPagerTabRow(listOf(earnedTab, availableTab), pagerState)
}

@Composable
fun BadgeListAvailableBadgesPage(
    badges: List<DetailedBadgeDTO>?,
    badgeTranslator: BadgeTranslator,
    onEmptyStateClick: () -> Unit,
) {
    val context = LocalContext.current
    // A null list renders nothing at all, while a non-null list reaches either the items or the
    // empty state.
    if (badges == null) {
        return
    }
    // Badges the mapper returns null for are dropped, and each kept view item stays paired with
    // its source DTO; for example, three DTOs with one unmappable give two items.
    val badgeItems = badges.mapNotNull { badge ->
        val availableBadgeViewData = BadgeViewDataMapper.toAvailableBadgeViewData(badge, context, badgeTranslator)
        if (availableBadgeViewData != null) Pair(availableBadgeViewData, badge) else null
    }
    // The empty state appears both for an empty input and for an input whose every badge failed to
    // map.
    if (badgeItems.isEmpty()) {
        BadgeListEmptyState(
            Modifier,
            stringResource(R.string.available_badges_empty_title),
            stringResource(R.string.available_badges_empty_message),
            stringResource(R.string.view_earned_badges),
            { onEmptyStateClick() },
        )
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxHeight(),
            content = remember(badgeItems) { BadgeListContent2(ArrayList(badgeItems), 1) },
        )
    }
}

@Composable
fun BadgeListEarnedBadgesPage(
    badges: List<DetailedBadgeDTO>?,
    badgeTranslator: BadgeTranslator,
    onBrowseBadges: () -> Unit,
) {
    // These pixel heights are shared mutable state; layout callbacks below write the column and
    // grid heights, and all three are passed into BadgeGridContent.
    val columnHeight = remember { mutableIntStateOf(0) }
    val gridHeight = remember { mutableIntStateOf(0) }
    val footerHeight = remember { mutableIntStateOf(0) }
    // collectAsState recomposes this page whenever the repository's privacy value changes; only
    // the Private key counts as private.
    val isPrivate = BadgeRepository.badgePrivacyUpdate.collectAsState().value ==
        EditPrivacyFragment.PrivacyTypeKey.Private
    // Remembered without a key, so this holds the first isPrivate value and is not reassigned here
    // when the flow changes.
    val isPrivateState = remember { mutableStateOf(isPrivate) }
    val context = LocalContext.current
    // If the context is not an AppCompatActivity, the fragment manager is null and is passed on as
    // null.
    val activity = context as? AppCompatActivity
    val supportFragmentManager = activity?.supportFragmentManager
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .onGloballyPositioned { columnHeight.intValue = it.size.height },
    ) {
        // Only a non-null empty list gets the empty state; a null list leaves the column blank.
        if (badges != null && badges.isEmpty()) {
            if (isPrivate) {
                PrivacyLockView(
                    Modifier.align(Alignment.End).padding(horizontal = 16.dp),
                    null,
                    remember(supportFragmentManager) { DialogLaunchAction(supportFragmentManager, 0) },
                )
            }
            BadgeListEmptyState(
                Modifier.align(Alignment.CenterHorizontally),
                stringResource(R.string.badge_empty_title),
                stringResource(R.string.badge_empty_message),
                stringResource(R.string.browse_badges),
                onBrowseBadges,
            )
            // The weighted spacer takes the leftover height, pushing the footer to the bottom of
            // the column.
            Spacer(Modifier.weight(1f))
            BadgesFooter(Modifier.padding(horizontal = 16.dp))
        } else if (badges != null) {
            // Very large font scales fall back to a single column.
            val singleColumn = LocalDensity.current.fontScale >= 2.0f
            val inspectionMode = LocalInspectionMode.current
            // Adaptive cells fit as many LARGE_SIZE-wide columns as the width allows; a font scale
            // of 2.0 forces one column, while 1.5 stays adaptive.
            val cells = if (singleColumn) GridCells.Fixed(1) else GridCells.Adaptive(BadgeViewData.LARGE_SIZE)
            LazyVerticalGrid(
                columns = cells,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .onGloballyPositioned { gridHeight.intValue = it.size.height },
                horizontalArrangement = Arrangement.spacedBy(3.5.dp),
                content = remember(
                    isPrivate,
                    supportFragmentManager,
                    badges,
                    context,
                    badgeTranslator,
                    inspectionMode,
                    singleColumn,
                ) {
                    BadgeGridContent(
                        isPrivate,
                        badges,
                        supportFragmentManager,
                        context,
                        badgeTranslator,
                        inspectionMode,
                        singleColumn,
                        gridHeight,
                        columnHeight,
                        footerHeight,
                        isPrivateState,
                    )
                },
            )
        }
    }
}

@Composable
fun BadgeListEmptyState(
    modifier: Modifier,
    title: String,
    message: String,
    buttonText: String,
    onButtonClick: () -> Unit,
) {
    // The padding is chained after the caller's modifier, so the caller's alignment is applied
    // first.
    Column(
        modifier = modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title.defaultColor().copy(fontWeight = FontWeight.SemiBold),
        )
        Text(
            text = message,
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body.defaultColor(),
        )
        PrimaryButton(
            buttonText,
            { onButtonClick() },
            Modifier.padding(top = 24.dp),
            style = ButtonStyle.Utility,
        )
    }
}

@Composable
fun BadgesFooter(modifier: Modifier = Modifier) {
    // This name is passed into the localized footer string and then searched for in the result, so
    // the link style covers exactly where the translation placed it.
    val garminConnectName = "Garmin Connect"
    val footerText = buildAnnotatedString {
        val text = stringResource(R.string.badge_empty_footer, garminConnectName)
        // start and end span the first occurrence of the name in the formatted text.
        val start = text.indexOf(garminConnectName)
        val end = start + garminConnectName.length
        append(text)
        addStyle(SpanStyle(color = AppTheme.colors.link), start, end)
        // The annotation marks the same range, but the click is handled by the whole TextButton,
        // not by the span.
        addStringAnnotation("GCM", "", start, end)
    }
    val context = LocalContext.current
    TextButton(
        onClick = remember(context) { ContextActionHandler(context, 2).let { handler -> { handler(); Unit } } },
        modifier = modifier.padding(vertical = 16.dp),
        shape = RectangleShape,
        contentPadding = PaddingValues(),
    ) {
        Text(footerText)
    }
}

/**
 * The id is used twice, as the numeric id and as its string form, so 7 gives DetailedBadgeDTO(7,
 * "7", "Artic Plunge").
 */
fun createSampleBadge(id: Int): DetailedBadgeDTO {
    return DetailedBadgeDTO(id, id.toString(), "Artic Plunge")
}
