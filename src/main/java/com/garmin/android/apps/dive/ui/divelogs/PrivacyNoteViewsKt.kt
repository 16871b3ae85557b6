/*
 * Compose views for the dive note screen: two note editors and a row showing a privacy level. Each
 * editor draws a header above a NoteEditableTextFieldView bound to the caller's MutableState, and
 * writes the field's focus into the caller's MutableStateFlow so other code can watch which note
 * is being edited. The privacy row draws an icon and a label from a PrivacyTypeKey, then the
 * caller's trailing content. A displayAsPrivate flag can swap that key's icon and label for the
 * Private ones.
 */
@file:JvmName("PrivacyNoteViewsKt")

package com.garmin.android.apps.dive.ui.divelogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.common.compose.components.NoteEditableTextFieldView
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment.PrivacyTypeKey
import ui.components.HeaderRow
import kotlinx.coroutines.flow.MutableStateFlow
import theme2.getColors
import theme2.ThemeTextStyles
import typography.AppTypography

/**
 * Both note views pass 4000 and the same placeholder to NoteEditableTextFieldView, so a change
 * here usually belongs in privateNoteView as well.
 */
@Composable
fun noteView(
    state: MutableState<String?>,
    noteFocus: MutableStateFlow<Boolean>,
    key: PrivacyTypeKey?,
) {
    // The theme background is painted behind both the header and the field. Top/start arrangement
    // stacks them from the top-left.
    Column(
        modifier =
            Modifier
                .background(getColors().background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // privateNoteView shows this same title whenever it is given a dive.
        HeaderRow(text = stringResource(R.string.diver_note_section))
        // The body typography with the theme's default color is passed as the field's second,
        // positional argument.
        val strTextStyle = ThemeTextStyles.defaultColor(AppTypography.body)
        // The focus callback is remembered per noteFocus, so recomposition reuses one lambda until a
        // different flow is passed; each focus change is written to noteFocus.
        NoteEditableTextFieldView(
            state,
            strTextStyle,
            4000,
            noteFocus,
            hintText = stringResource(com.garmin.android.apps.dive.ui.common.compose.R.string.tap_to_enter_note),
            // Extra field content is only shown when a privacy key is known
            rowSpotlightContent = if (key != null) NoteViewFieldContent(key) else null,
            onTextFieldFocusChanged = remember(noteFocus) {
                { focused: Boolean -> noteFocus.value = focused }
            },
        )
    }
}

/**
 * The icon of a privacy level alone, drawn as privacyFooter draws it. With no label beside it, the
 * level's title describes it.
 */
@Composable
fun PrivacyTypeIcon(key: PrivacyTypeKey) {
    // size(24.dp) followed by padding(4.dp) gives a 24dp box with a 16dp drawing area. That
    // matches the icon in privacyFooter.
    Icon(
        painter = painterResource(id = key.getIconRes()),
        contentDescription = key.getTitle(LocalContext.current),
        modifier = Modifier.size(24.dp).padding(4.dp),
        tint = getColors().icon,
    )
}

/**
 * This is a RowScope extension because weight(1f) is only available inside a Row. The footer
 * shares the caller's row width with any other weighted siblings.
 */
@Composable
fun RowScope.privacyFooter(
    key: PrivacyTypeKey,
    displayAsPrivate: Boolean = false,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().weight(1f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // displayAsPrivate overrides the key. For example, any key passed with displayAsPrivate =
        // true still shows the Private icon and private_privacy_category_label.
        val icon =
            if (displayAsPrivate) {
                PrivacyTypeKey.Private.getIconRes()
            } else {
                key.getIconRes()
            }
        // The category label is drawn right beside this icon, so the icon gets no content
        // description of its own.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp).padding(4.dp),
            tint = getColors().icon,
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The private label comes from a fixed string resource, while any other label comes
            // from the key's own title.
            val category =
                if (displayAsPrivate) {
                    stringResource(R.string.private_privacy_category_label)
                } else {
                    key.getTitle(LocalContext.current)
                }
            // The weight(1f) makes the label take all width left in the inner row, so content()
            // ends up at the row's trailing edge.
            Text(
                text = category,
                modifier =
                    Modifier
                        .padding(horizontal = 8.dp)
                        .weight(1f),
                style = ThemeTextStyles.secondaryColor(AppTypography.label),
            )
            // The caller's content is laid out after the label and aligned to the top of the inner
            // row.
            content()
        }
    }
}

/**
 * This editor uses the same field as noteView but always shows PrivateNoteFieldContent. The dive
 * is only used to choose the header text.
 */
@Composable
fun privateNoteView(
    state: MutableState<String?>,
    privateNoteFocus: MutableStateFlow<Boolean>,
    dive: ApneaDive?,
) {
    Column(
        modifier =
            Modifier
                .background(getColors().background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With no dive the header reads edit_private_note. With a dive it reads
        // diver_note_section, the same title noteView uses.
        val sectionTitle =
            stringResource(
                if (dive == null) {
                    R.string.edit_private_note
                } else {
                    R.string.diver_note_section
                },
            )
        HeaderRow(text = sectionTitle)
        val strTextStyle = ThemeTextStyles.defaultColor(AppTypography.body)
        // Focus goes to privateNoteFocus rather than noteFocus, so the two editors report focus
        // separately.
        NoteEditableTextFieldView(
            state,
            strTextStyle,
            4000,
            privateNoteFocus,
            hintText = stringResource(com.garmin.android.apps.dive.ui.common.compose.R.string.tap_to_enter_note),
            rowSpotlightContent = PrivateNoteFieldContent,
            onTextFieldFocusChanged = remember(privateNoteFocus) {
                { focused: Boolean -> privateNoteFocus.value = focused }
            },
        )
    }
}
