package com.garmin.android.apps.dive.ui.common.compose.components

import theme.GdsTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

@Composable
fun TitleUnitEditableRowView(
    modifier: Modifier,
    title: String,
    valueText: MutableState<String>,
    buttonText: String,
    showDescription: MutableState<Boolean>,
    description: String?,
    onTextChange: (String) -> Unit,
    onClick: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit
) {
    // Starts false, so the divider and action button stay hidden until the done-button callback,
    // the only holder of this state, changes it.
    val showActionButton = remember {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is applied again here, on top of the Column's. IntrinsicSize.Min
        // gives the row a finite height, so the divider and button can fill it.
        Row(
            modifier = modifier
                .background(GdsTheme.colors.rowBackground)
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the field whatever width the divider and button leave.
            TitleWithEditableRowView(
                modifier = Modifier.weight(1f),
                title = title,
                titleValue = valueText,
                variation = null,
                updatesOnFocusChange = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                showDoneToolbar = true,
                forceFirstResponderOn = false,
                showDescription = showDescription,
                onTextChange = onTextChange,
                onDoneButtonClick = remember(onValueChange) {
                    // Keyed on onValueChange, so the callback is rebuilt only when that lambda
                    // changes, not on every recomposition.
                    ComposeStateCallback(kind = 3, state = showActionButton, onValueChange = onValueChange)
                }
            )
            if(showActionButton.value) {
                // A 1dp vertical divider, inset 16dp at top and bottom.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp)
                        .padding(vertical = 16.dp)
                        .background(GdsTheme.colors.divider)
                )

                TextButton(
                    modifier = Modifier
                        .fillMaxHeight(),
                    onClick = onClick
                ) {
                    TitleUnitEditableRowContent(buttonText)
                }
            }
        }
        // Shows nothing when description is null, even if showDescription is true.
        if (showDescription.value) {
            description?.let { content ->
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .background(GdsTheme.colors.descriptionBackground),
                    contentAlignment = Alignment.TopStart
                ) {
                    val baseStyle = TypographyStyles.descriptionText

                    Text(
                        text = content,
                        style = TextStyleProvider.resolve(baseStyle),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(vertical = 4.dp)
                    )
                }
            }
        }
    }
}
