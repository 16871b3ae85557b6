/*
 * Shows a titled bottom sheet, without a drag handle, holding a lazy list of the given items, with
 * save and cancel actions built from the caller's callbacks. The items live in saveable state that
 * the sheet content receives. The sheet counts as dirty once that state's list no longer equals
 * the list the caller passed in.
 */
@file:JvmName("SimpleListSelectSheetKt")

package com.garmin.android.apps.dive.ui.common.compose.components

import app.explore.report.ActionWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.certification.edit.EditFormCallback
import theme2.getColors

@Composable
fun SimpleListSelectSheet(
    title: String,
    list: ArrayList<Any>,
    onSave: (selected: Any?) -> Unit,
    onCancel: () -> Unit,
    requestDismiss: MutableState<Boolean>,
    content: ((item: Any, index: Int) -> Unit)? = null,
    enabled: Boolean = true
) {
    // Only the list from the first composition seeds this state, because no keys are given. It is
    // restored after recreation, and later list arguments are ignored.
    val selectedItems = rememberSaveable {
        mutableStateOf(list)
    }
    
    val onSaveCallback = SiteMenuAction(selectedItems, onSave)
    val onCancelCallback = ActionWrapper(onCancel, 9)
    
    // ArrayList equality compares elements in order, so a replacement list with the same items
    // still reads as unchanged.
    val hasChanged = list != selectedItems.value
    
    BottomSaveSheet(
        title = title,
        showDragHandle = false,
        onSave = { onSaveCallback() },
        onCancel = onCancelCallback,
        isDirty = hasChanged,
        requestDismiss = requestDismiss,
        content = { SheetContent(selectedItems, content, enabled) }
    )
}

@Composable
fun SheetContent(
    list: MutableState<ArrayList<Any>>,
    content: ((item: Any, index: Int) -> Unit)? = null,
    enabled: Boolean
) {
    LazyColumn(
        modifier = Modifier.background(getColors().background),
        content = { EditFormCallback(list, content, enabled, 2).invoke(this) }
    )
}
