package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import dialog.MinimizeConfirmationDialog
import theme2.getColors

/**
 * A bottom sheet with an optional drag handle and a title slot, with an optional
 * confirmation dialog before dismissing when `isDirty` is `true`.
 *
 * @param modifier Modifier applied to the sheet's container.
 * @param showDragHandle Whether the drag handle image is shown at the top of the sheet.
 * @param onCancel Callback fired when the sheet is dismissed.
 * @param isDirty Whether the sheet has unsaved changes. When `true`, a dismiss request shows the
 * confirmation dialog instead of calling [onCancel] directly.
 * @param containerColor Background color for the bottom sheet.
 * @param requestDismiss
 * A [MutableState] signal that, when set to `true` by the caller, requests a dismiss
 * on the next recomposition, e.g. for the back button.
 * @param titleContent Title content
 * @param content Slot for the main content.
 */
@Composable
public fun BottomSheet(
    modifier: Modifier = Modifier,
    showDragHandle: Boolean,
    onCancel: () -> Unit,
    isDirty: Boolean? = null,
    containerColor: Color = getColors().surface,
    requestDismiss: MutableState<Boolean>? = null,
    titleContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // rememberSaveable keeps the dialog's visibility across activity recreation, so an open
    // confirmation survives rotation.
    val showMinimizeConfirmation = rememberSaveable { mutableStateOf(false) }
    // Only isDirty == true asks for confirmation. Both false and null call onCancel at once.
    val requestMinimize = {
        if (isDirty == true) {
            showMinimizeConfirmation.value = true
        } else {
            onCancel()
        }
    }
    // The interop connection passes the content's nested scroll events to an enclosing Android
    // View that supports nested scrolling. The background is rounded only at the top corners.
    val modifier_scroll = modifier
        .background(containerColor, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        .nestedScroll(rememberNestedScrollInteropConnection())
    Column(modifier = modifier_scroll,
           verticalArrangement = Arrangement.Top,
           horizontalAlignment = Alignment.Start,
    ) {
        if(showDragHandle) {
            Image(
                painter = painterResource(id = R.drawable.ic_bottom_sheet_notch),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp)
                    .verticalScroll(rememberScrollState())
            )
        }
        titleContent()
        content()
    }

    // Handle a dismiss request made by the caller
    if (requestDismiss?.value == true) {
        // This runs during composition, not in an effect. It repeats on every recomposition while
        // the flag stays true, so onCancel or the dialog can be triggered again until the flag is
        // cleared.
        requestMinimize()
    }

    // The second argument calls onCancel. The third resets requestDismiss so that a request
    // already handled does not show the dialog again.
    MinimizeConfirmationDialog(
        showMinimizeConfirmation,
        { onCancel() },
        { requestDismiss?.value = false },
    )
}
