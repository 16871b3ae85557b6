/*
 * Returns a composable lambda for a save sheet's title row. The save and discard controls show
 * only when readOnly is false and either isDirty is true or forceShow is set. Discard only sets
 * dismissRequested to true.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

fun BottomSaveSheetContent(
    title: String,
    message: String,
    readOnly: Boolean,
    isDirty: Boolean?,
    forceShow: Boolean,
    onBeforeAction: (() -> Unit)?,
    onSave: () -> Unit,
    onDiscard: () -> Unit,
    dismissRequested: MutableState<Boolean>,
): @Composable () -> Unit = {
    val show = !readOnly && (isDirty == true || forceShow)
    SaveSheetTitleRow(
        title = title,
        message = message,
        show = show,
        onSave = remember(onBeforeAction, isDirty, forceShow, onSave, onDiscard) {
            // The wrapper is remembered and rebuilt whenever one of its inputs changes. With
            // isDirty false and forceShow off, it calls onDiscard instead of onSave.
            SaveActionWrapper(
                onBeforeAction = onBeforeAction,
                isDirty = isDirty,
                forceShow = forceShow,
                onSave = onSave,
                onDiscard = onDiscard,
            )
        },
        onDiscard = { dismissRequested.value = true },
    )
}
