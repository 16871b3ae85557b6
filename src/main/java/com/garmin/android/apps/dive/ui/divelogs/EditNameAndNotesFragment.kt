/*
 * Builds a Compose sheet for editing a dive log's name, shared notes and private notes, or only
 * the private notes when a single apnea dive is passed in the arguments. createContentView hosts
 * ContentView in a ComposeView, and onViewCreated starts collecting the view model's save status.
 * SheetContent seeds saveable text state from diveDetailArgument and the optional dive. It then
 * saves each field from a LaunchedEffect that reruns whenever that field's text changes.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.common.compose.components.NoteEditableTextFieldView
import app.diagnostic.support.ActionCollector
import app.dive.callbacks.saveDiveName
import app.dive.callbacks.saveDiveNotes
import app.dive.callbacks.saveDivePrivateNotes
import app.dive.util.CommonUtils
import app.ui.compose.ChartScaffold
import theme2.ThemeTextStyles
import theme2.getColors
import typography.AppTypography
import ui.components.HeaderRow
import kotlinx.coroutines.flow.MutableStateFlow

class EditNameAndNotesFragment : EditFenveTixSheetFragment(){
    override fun createContentView(
        inflater: LayoutInflater,
        container: FrameLayout,
        savedInstanceState: Bundle?,
    ): View = ComposeView(ContextThemeWrapper(inflater.context, R.style.ComposeTheme)).apply {
        // Composition is disposed with the fragment's view tree rather than the fragment, so a
        // view recreated from the back stack gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            ContentView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts after super.onViewCreated, once the view and its lifecycle exist.
        CommonUtils.launchInViewLifecycle(this, viewModel.saveStatusFlow, ActionCollector(this, 23))
        installInsetsListener()
    }

    @Composable
    fun ContentView() {
        ChartScaffold {
            SheetContent()
        }
    }

    @Composable
    fun SheetContent() {
        // Null when there are no arguments or no dive under the key; null selects whole-log mode.
        val selectedDive = arguments?.let {
            BundleCompat.getParcelable(it, "MiniDiveKey", ApneaDive::class.java)
        }
        // rememberSaveable keeps unsaved edits across configuration changes. A missing name starts
        // as "", matching the fallback used in the comparison below.
        val diveName = rememberSaveable {
            mutableStateOf<String?>(diveDetailArgument?.name ?: "")
        }
        val diveNotes = rememberSaveable {
            mutableStateOf<String?>(diveDetailArgument?.notes ?: "")
        }
        val privateDiveNotes = rememberSaveable {
            mutableStateOf<String?>((selectedDive?.notes ?: diveDetailArgument?.privateNotes) ?: "")
        }

        LaunchedEffect(diveName.value) {
            // Because both sides use the same fallback, the first run does not save. For example,
            // a null original name gives "" against "", which compares equal.
            if (!(diveDetailArgument?.name ?: "").contentEquals(diveName.value)) {
                // The state holder itself is passed, not its current string.
                saveDiveName(this@EditNameAndNotesFragment, diveName)
            }
        }

        LaunchedEffect(diveNotes.value) {
            if (!(diveDetailArgument?.notes ?: "").contentEquals(diveNotes.value)) {
                saveDiveNotes(this@EditNameAndNotesFragment, diveNotes)
            }
        }

        LaunchedEffect(privateDiveNotes.value) {
            // Uses the same fallback as the initial value: the selected dive's notes win over the
            // log's private notes, then empty.
            if (!((selectedDive?.notes ?: diveDetailArgument?.privateNotes) ?: "").contentEquals(privateDiveNotes.value)) {
                // The selected dive is passed along, so a null dive and a real dive reach the same
                // callback.
                saveDivePrivateNotes(this@EditNameAndNotesFragment, selectedDive, privateDiveNotes)
            }
        }
        // Each flow feeds one text field's shouldHaveFocus; remember keeps the same flow across
        // recompositions.
        val small = remember { MutableStateFlow(false) }
        val large = remember { MutableStateFlow(false) }
        val private = remember { MutableStateFlow(false) }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .background(getColors().surface)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Read once per composition and shared by the name row and the notes view.
            val privacyTypeKey = diveDetailArgument?.connectPrivacy?.typeKey
            // Name and shared notes are only edited for a whole dive log, not for a single apnea dive.
            if (selectedDive == null) {
                // Shows the name row under the heading string this code passes.
                HeaderRow(text = stringResource(R.string.private_notes_title))
                NoteEditableTextFieldView(
                    noteText = diveName,
                    textStyle = ThemeTextStyles.mediumWeight(ThemeTextStyles.defaultColor(AppTypography.body)),
                    maxCharacters = 75,
                    shouldHaveFocus = small,
                    rowSpotlightContent = if (privacyTypeKey != null) {
                        { PrivacyTypeIcon(privacyTypeKey) }
                    } else {
                        // With no privacy type key, no spotlight icon is shown beside the name.
                        null
                    },
                    onTextFieldFocusChanged = { small.value = it },
                )
                noteView(diveNotes, large, privacyTypeKey)
            }
            // Private notes are shown in both modes, outside the whole-log check.
            privateNoteView(privateDiveNotes, private, selectedDive)
        }
    }
}
