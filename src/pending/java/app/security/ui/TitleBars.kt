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
import collections.toDescriptorMap
import com.garmin.android.apps.dive.R
import items.DescriptorMap
import items.MenuItemList
import theme.TextStyleProvider
import theme.getColors

@Composable
fun ActionTitleBar(
    navigationIcon: ImageVector?,
    title: String?,
    descriptor: MultiRoleHandler?,
    onIconTapped: (() -> Unit)?,
    menuItems: MenuItemList?,
    onMenuItemTapped: ((TitleBarMenuItem) -> Unit)?,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets
) {
    // The descriptor's target must be a DescriptorMap, or the cast throws. A missing key yields a
    // null description.
    val finalDescription = descriptor?.let { (it.target as DescriptorMap)["navigateIconDescription"] as String? }
    
    // The background is applied before the inset padding, so it also fills the inset area. The 56
    // dp minimum height applies only inside the insets.
    Row(
        modifier = Modifier
            .background(getColors().surface.background)
            .fillMaxWidth()
            .windowInsetsPadding(windowInsets)
            .defaultMinSize(minHeight = 56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives this row all the width the menu does not use, which keeps the menu at
        // the end.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NavigationIconSection(navigationIcon, finalDescription, onIconTapped)
            
            // Next to an icon the title gets 8 dp of padding. Without an icon it gets 16 dp from
            // the edge.
            val startPadding = if (navigationIcon != null) 8.dp else 16.dp
            TitleSection(title, startPadding)
        }
        
        MenuSection(
            menuItems = menuItems,
            onMenuItemTapped = onMenuItemTapped
        )
    }
}

@Composable
fun MenuSection(
    modifier: Modifier = Modifier,
    menuItems: MenuItemList?,
    onMenuItemTapped: ((TitleBarMenuItem) -> Unit)?
) {
    // A null or empty list composes nothing, so no padded row is left behind.
    if (menuItems == null || menuItems.isEmpty()) return

    Row(
        modifier = modifier.padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        menuItems.forEach { menuItem ->
            val color = if (menuItem.enabled) {
                getColors().accent.content
            } else {
                // Disabled items are drawn at half alpha, and their clickable is disabled too.
                getColors().accent.content.copy(alpha = 0.5f)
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
    if (navigationIcon == null) return

    // When onIconTapped is null, the button is still shown but a tap does nothing.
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

    Text(
        text = title,
        modifier = Modifier.padding(start = startPadding, end = 8.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyleProvider.resolve(TextStyleProvider.wrap(Typography.body1))
    )
}

@Composable
fun getBackDescriptor(): MultiRoleHandler {
    val map = LinkedHashMap<String, String>()
    // This key must match the one ActionTitleBar reads, or the icon gets no content description.
    map["navigateIconDescription"] = stringResource(R.string.back_button_cd)
    return MultiRoleHandler(map.toDescriptorMap(), 1)
}

@Composable
fun getCancelDescriptor(): MultiRoleHandler {
    val map = LinkedHashMap<String, String>()
    map["navigateIconDescription"] = stringResource(R.string.cancel)
    return MultiRoleHandler(map.toDescriptorMap(), 1)
}
