/*
 * Builds a Compose top bar. ActionTitleBar lays out a surface-colored row with an optional
 * navigation icon and title on the left and text menu actions on the right. The icon's content
 * description comes from a MultiRoleHandler whose target map holds a "navigateIconDescription"
 * entry. getBackDescriptor and getCancelDescriptor build such handlers from string resources. Each
 * section composable returns early and draws nothing when its input is null, so callers can pass
 * null for any part they don't need.
 */
@file:JvmName("TitleBars")

package app.security.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.handler.MultiRoleHandler
import app.ui.components.TitleBarMenuItem
import app.ui.font.Typography
import com.garmin.android.apps.dive.R
import theme.TextStyleProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import theme2.getColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("actionTitleBar")
fun ActionTitleBar(
    navigationIcon: ImageVector?,
    title: String?,
    descriptor: MultiRoleHandler?,
    onIconTapped: (() -> Unit)?,
    menuItems: ImmutableList<TitleBarMenuItem>?,
    onMenuItemTapped: ((TitleBarMenuItem) -> Unit)?,
    windowInsets: WindowInsets?
) {
    // The descriptor's target must be an ImmutableMap, or the cast throws. A missing key yields a
    // null description.
    val finalDescription = descriptor?.let { (it.target as ImmutableMap<*, *>)["navigateIconDescription"] as String? }
    
    // SpaceBetween pushes the menu to the end edge. Without explicit insets, the bar falls back to
    // the Material top app bar insets and stays at least 56dp tall.
    Row(
        modifier = Modifier
            .background(getColors().surface)
            .fillMaxWidth()
            .windowInsetsPadding(windowInsets ?: TopAppBarDefaults.windowInsets)
            .defaultMinSize(minHeight = 56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives this row only the width left after the menu is measured, so a long title
        // wraps or ellipsizes instead of pushing the menu off screen.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NavigationIconSection(navigationIcon, finalDescription, onIconTapped)
            
            // With an icon present, the title starts 8dp after the button; without one, it starts
            // 16dp from the edge.
            val startPadding = if (navigationIcon != null) 8.dp else 16.dp
            TitleSection(title, startPadding)
        }
        
        MenuSection(
            modifier = Modifier,
            menuItems = menuItems,
            onMenuItemTapped = onMenuItemTapped
        )
    }
}

@Composable
@JvmName("menuSection")
fun MenuSection(
    modifier: Modifier,
    menuItems: ImmutableList<TitleBarMenuItem>?,
    onMenuItemTapped: ((TitleBarMenuItem) -> Unit)?
) {
    // Null and empty lists both render nothing, leaving the trailing slot of the outer row empty.
    if (menuItems == null || menuItems.isEmpty()) return

    Row(
        modifier = modifier.padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        menuItems.forEach { menuItem ->
            val color = if (menuItem.enabled) {
                getColors().accent
            } else {
                getColors().accent.copy(alpha = 0.5f)
            }
            
            Text(
                text = menuItem.label.uppercase(),
                modifier = Modifier.clickable(
                    enabled = menuItem.enabled,
                    onClick = { onMenuItemTapped?.invoke(menuItem) }
                ).padding(8.dp),
                color = color,
                textAlign = TextAlign.End,
                style = Typography.body2
            )
        }
    }
}

@Composable
fun NavigationIconSection(
    navigationIcon: ImageVector?,
    navigationIconDescription: String?,
    onIconTapped: (() -> Unit)?
) {
    // With no icon there is no button, so onIconTapped is never reachable. With an icon but a null
    // handler, the button shows but does nothing.
    if (navigationIcon == null) return

    IconButton(onClick = { onIconTapped?.invoke() }) {
        Icon(imageVector = navigationIcon, contentDescription = navigationIconDescription)
    }
}

@Composable
fun TitleSection(
    title: String?,
    startPadding: Dp
) {
    if (title == null) return

    // Titles wrap to at most two lines, then end in an ellipsis.
    Text(
        text = title,
        modifier = Modifier.padding(start = startPadding, end = 8.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyleProvider.resolve(Typography.body1)
    )
}

@Composable
fun getBackDescriptor(): MultiRoleHandler {
    // The key must match the one ActionTitleBar looks up, or the navigation icon gets a null
    // content description.
    val map = LinkedHashMap<String, String>()
    map["navigateIconDescription"] = stringResource(R.string.back_button_cd)
    return MultiRoleHandler(map.toImmutableMap(), 1)
}

@Composable
fun getCancelDescriptor(): MultiRoleHandler {
    // Same shape as the back descriptor, but with the cancel string as the icon description.
    val map = LinkedHashMap<String, String>()
    map["navigateIconDescription"] = stringResource(R.string.cancel)
    return MultiRoleHandler(map.toImmutableMap(), 1)
}
