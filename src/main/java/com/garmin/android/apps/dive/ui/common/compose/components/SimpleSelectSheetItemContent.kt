/*
 * Renders one row of a selectable list sheet and toggles its selection. The items live in a shared
 * MutableState, and each row reads its item by index. A tap never edits an item in place: it
 * replaces the whole list with a new list built from copies, and Compose then recomposes every row
 * that reads the state. In multi-select mode only the tapped item changes, while in single-select
 * mode selecting one item clears all the others.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.AppThemeHolder
import theme.primaryStyle
import theme.secondaryStyle

class SimpleSelectSheetItemContent(
    val items: MutableState<List<SimpleSelectSheetItem>>,
    val multiSelect: Boolean,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items.value, or this throws. Reading items.value here also
        // subscribes this row to any replacement of the list.
        val simpleItem = items.value[index]
        val modifier = Modifier.toggleable(
            value = simpleItem.isSelected,
            onValueChange = { selected ->
                val updatedItems = if (multiSelect) {
                    items.value.map {
                        // Items are matched with ==, so any other item equal to the tapped one
                        // changes along with it.
                        if (it == simpleItem) {
                            it.copy(isSelected = selected)
                        } else {
                            it
                        }
                    }
                } else {
                    items.value.map {
                        // Example: with A selected and B and C unselected, tapping B gives A
                        // false, B true and C false. Tapping the already-selected A instead gives
                        // all three false.
                        it.copy(isSelected = it == simpleItem && selected)
                    }
                }
                items.value = updatedItems
            },
            role = Role.Checkbox,
        )
        // The background follows isSelected, so it switches on the recomposition that follows the
        // list replacement.
        val background = if (simpleItem.isSelected) {
            AppThemeHolder.getColors().selectedBackground
        } else {
            AppThemeHolder.getColors().unselectedBackground
        }
        Row(
            modifier = modifier
                .background(background)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The optional image is followed by a 12 dp gap, and rows without an image start
            // directly with the text.
            simpleItem.image?.let {
                Image(
                    painter = painterResource(id = it),
                    modifier = Modifier.padding(end = 12.dp),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppThemeHolder.getColors().imageTint),
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = simpleItem.title,
                    modifier = Modifier.padding(end = 16.dp),
                    style = AppThemeHolder.typography.title.primaryStyle(),
                )
                simpleItem.subtitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(end = 16.dp),
                        style = AppThemeHolder.typography.caption.secondaryStyle(),
                    )
                }
            }
            // The checkmark keeps its space in the row and is only hidden when not selected
            val alpha = if (simpleItem.isSelected) {
                1f
            } else {
                0f
            }
            Image(
                painter = painterResource(id = R.drawable.ic_checkmark),
                modifier = Modifier.alpha(alpha = alpha),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppThemeHolder.getColors().checkTint),
            )
        }
    }
}
