/*
 * Composable function object that draws a full-width row with text on the left and a switch at the
 * end. The switch reads its checked value from the supplied MutableState and reports toggles
 * through the callback. The row never writes the state itself, so the callback must update
 * checkedState for the switch to change position.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import theme2.getColors
import util.MathUtil

class TitleWithTrailingToggleRowContent(
    private val text: String,
    private val textStyle: TextStyle,
    private val checkedState: MutableState<Boolean>,
    private val onCheckedChange: (Boolean) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The 8dp vertical and 16dp horizontal padding come after the background, so the
        // background fills the padded area too. Merged semantics let the row be read as a single
        // item.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = getColors().q()
                )
                .padding(horizontal = 16.dp)
                .padding(vertical = 8.dp)
                .focusable()
                .semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1F),
                style = textStyle
            )
            Switch(checked = checkedState.value, onCheckedChange = onCheckedChange, colors = MathUtil.switchColors())
        }
    }

}
