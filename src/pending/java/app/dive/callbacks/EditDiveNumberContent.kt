/*
 * Builds the edit dive number sheet by driving the Composer directly: it formats the dive's
 * current number, keeps the entered text, a prompt flag and a pending patch in saveable state, and
 * derives several boolean or number states from them. Those states feed a BottomSaveSheet whose
 * first action is a SaveDiveNumberAction and whose second is an EditDiveNumberCallback of kind 2.
 * Each remembered value sits in its own replace group, is read with rememberedValue and is written
 * back only when the slot is empty or a tracked input changed, so the groups must keep the same
 * order on every pass. After the sheet, ConfirmPatch reacts to patchState and the sheet is
 * expanded.
 */
package app.dive.callbacks

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.derived.DerivedStateCalculation
import app.dive.edit.IsConfirmedCalculation
import app.dive.number.SavedNumberCalculation
import app.database.queries.FenveTixNotifier
import app.devices.CapturedLambda
import app.state.StateFactory
import com.garmin.android.apps.dive.ui.common.compose.components.BottomSaveSheet
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import java.text.NumberFormat

/**
 * Content of the edit dive number sheet.
 */
class EditDiveNumberContent(
    private val fragment: EditDiveNumberFragment
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Skips the body only when the low two bits of flags are exactly 2 and the composer allows
        // skipping; flags 6 gives 6 and 3 = 2 and may skip, while flags 3 gives 3 and always runs
        // the body.
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Start and end tracing are both guarded by isTraceInProgress, so an event is opened and
        // closed only while tracing is on.
        if (isTraceInProgress()) {
            traceEventStart(
                -646847534,
                flags,
                -1,
                "com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment.ContentView.<anonymous> (EditDiveNumberFragment.kt:155)"
            )
        }

        // Grouping is off so a number such as 1234 is shown as 1234 with no separator; this same
        // formatter instance is passed to IsConfirmedCalculation and DerivedStateCalculation.
        val formatter = NumberFormat.getIntegerInstance()
        formatter.isGroupingUsed = false

        // Initial text: the dive's current number, formatted without grouping
        composer.startReplaceGroup(-821540100)
        // Computed only when the slot is empty, so later recompositions reuse the stored string
        // and a change to composeDelegate does not reset the initial text; a null number stays
        // null rather than becoming an empty string.
        var rememberedInitial = composer.rememberedValue()
        if (rememberedInitial === Composer.Empty) {
            rememberedInitial = fragment.composeDelegate.value.number?.let { formatter.format(it.toLong()) }
            composer.updateRememberedValue(rememberedInitial)
        }
        val initialValue = rememberedInitial as String?
        composer.endReplaceGroup()

        composer.startReplaceGroup(-821536291)
        var numberTextInit = composer.rememberedValue()
        if (numberTextInit === Composer.Empty) {
            // StateInitializer of kind 0 is the factory rememberSaveable calls to create the text
            // state when nothing was saved; the factory is itself remembered so the same instance
            // is passed each time.
            numberTextInit = StateInitializer(initialValue, 0)
            composer.updateRememberedValue(numberTextInit)
        }
        composer.endReplaceGroup()
        // The empty key array means the saved text is never reset by key changes, and
        // rememberSaveable restores it after recreation.
        val numberText = rememberSaveable(
            arrayOf<Any?>(),
            null,
            null,
            numberTextInit as () -> MutableState<String?>,
            composer,
            3072,
            6
        )

        composer.startReplaceGroup(-821533298)
        // Unlike the text factory, this factory is rebuilt whenever the fragment instance changes,
        // so it does not hold an earlier fragment.
        val fragmentChanged = composer.changedInstance(fragment)
        var openRatingPromptInit = composer.rememberedValue()
        if (fragmentChanged || openRatingPromptInit === Composer.Empty) {
            openRatingPromptInit = EditDiveNumberCallback(fragment, 1)
            composer.updateRememberedValue(openRatingPromptInit)
        }
        composer.endReplaceGroup()
        val openRatingPrompt = rememberSaveable(
            arrayOf<Any?>(),
            null,
            null,
            openRatingPromptInit as () -> MutableState<Boolean>,
            composer,
            0,
            6
        )

        composer.startReplaceGroup(-821530483)
        var rememberedConfirmed = composer.rememberedValue()
        if (rememberedConfirmed === Composer.Empty) {
            // Remembered with no keys, so the calculation keeps the states, fragment and formatter
            // it first captured; derivedStateOf recomputes only when a state read inside it
            // changes.
            rememberedConfirmed = derivedStateOf(
                IsConfirmedCalculation(numberText, fragment, openRatingPrompt, formatter)
            )
            composer.updateRememberedValue(rememberedConfirmed)
        }
        val isConfirmed = rememberedConfirmed as State<Boolean>
        composer.endReplaceGroup()

        // Collected with an initial value of null, so savedNumber holds null until the flow first
        // emits.
        val savedNumber = FenveTixNotifier.cachedDives.collectAsState(null, composer, 0, 1)

        // This group is opened and closed with nothing inside, and must keep its position so the
        // following groups line up between compositions.
        composer.startReplaceGroup(-821518155)
        composer.endReplaceGroup()
        composer.startReplaceGroup(-821511972)
        var rememberedOverlay = composer.rememberedValue()
        if (rememberedOverlay === Composer.Empty) {
            // The State object itself is captured rather than its value, so the derived overlay
            // number follows later emissions of the cached dives.
            rememberedOverlay = derivedStateOf(SavedNumberCalculation(fragment, savedNumber))
            composer.updateRememberedValue(rememberedOverlay)
        }
        val showingOverlay = rememberedOverlay as State<Long?>
        composer.endReplaceGroup()
        composer.startReplaceGroup(-821500670)
        var rememberedConfirmed2 = composer.rememberedValue()
        if (rememberedConfirmed2 === Composer.Empty) {
            // Kind 12 selects which computation DerivedStateCalculation runs over the prompt flag,
            // text and formatter; the result is passed as the sheet's tenth argument.
            rememberedConfirmed2 = derivedStateOf(
                DerivedStateCalculation(openRatingPrompt, numberText, formatter, 12)
            )
            composer.updateRememberedValue(rememberedConfirmed2)
        }
        val isConfirmed2 = rememberedConfirmed2 as State<Boolean>
        composer.endReplaceGroup()

        composer.startReplaceGroup(-821488561)
        // Comparing the constant null with its stored copy can report a change at most on the
        // first pass, so this derived state is in effect created once.
        val nullChanged = composer.changed(null)
        var rememberedConfirmed3 = composer.rememberedValue()
        if (nullChanged || rememberedConfirmed3 === Composer.Empty) {
            rememberedConfirmed3 = derivedStateOf(
                DerivedStateCalculation(openRatingPrompt, numberText, fragment, showingOverlay)
            )
            composer.updateRememberedValue(rememberedConfirmed3)
        }
        val isConfirmed3 = rememberedConfirmed3 as State<*>
        composer.endReplaceGroup()

        composer.startReplaceGroup(-821467483)
        var patchStateInit = composer.rememberedValue()
        if (patchStateInit === Composer.Empty) {
            // StateFactory of kind 29 creates the patch holder; SaveDiveNumberAction writes a
            // patch into it and ConfirmPatch receives it.
            patchStateInit = StateFactory(29)
            composer.updateRememberedValue(patchStateInit)
        }
        composer.endReplaceGroup()
        val patchState = rememberSaveable(
            arrayOf<Any?>(),
            null,
            null,
            patchStateInit as () -> MutableState<Any?>,
            composer,
            3072,
            6
        )

        val modifier = Modifier.fillMaxHeight()
        val title = stringResource(2131952731, composer, 6)
        // Both derived values are read here during composition, so a change in either schedules
        // this body to recompose.
        val isConfirmed2Value = isConfirmed2.value
        val sheetState = fragment.sheetViewModel().sheetState
        val isConfirmedValue = isConfirmed.value

        composer.startReplaceGroup(-821459279)
        // Non-short-circuit or makes every changed call run and record its input; with
        // short-circuiting, later slots would go unrecorded and the next comparison would be
        // misaligned.
        val saveInputsChanged = composer.changed(numberText) or composer.changedInstance(fragment) or
            composer.changed(openRatingPrompt) or composer.changed(patchState)
        var saveAction = composer.rememberedValue()
        if (saveInputsChanged || saveAction === Composer.Empty) {
            saveAction = SaveDiveNumberAction(
                numberText,
                isConfirmed,
                fragment,
                openRatingPrompt,
                showingOverlay,
                patchState
            )
            composer.updateRememberedValue(saveAction)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(-821439284)
        val dismissFragmentChanged = composer.changedInstance(fragment)
        var openRatingPromptAction = composer.rememberedValue()
        if (dismissFragmentChanged || openRatingPromptAction === Composer.Empty) {
            // The same callback class as the prompt factory, with kind 2, rebuilt whenever the
            // fragment changes.
            openRatingPromptAction = EditDiveNumberCallback(fragment, 2)
            composer.updateRememberedValue(openRatingPromptAction)
        }
        composer.endReplaceGroup()

        // The content lambda captures the text, prompt flag and third derived state, so the sheet
        // body reads them itself while the two actions come from the remembered callbacks.
        BottomSaveSheet(
            modifier,
            title,
            false,
            null,
            saveAction as () -> Unit,
            openRatingPromptAction as () -> Unit,
            isConfirmedValue,
            sheetState,
            false,
            isConfirmed2Value,
            null,
            rememberComposableLambda(
                335563334,
                true,
                EditDiveNumberContentLambda(fragment, numberText, openRatingPrompt, isConfirmed3, 1),
                composer,
                54
            ),
            composer,
            390,
            48,
            1288
        )

        composer.startReplaceGroup(-821417492)
        val sheetFragmentChanged = composer.changedInstance(fragment)
        var saveCallback = composer.rememberedValue()
        if (sheetFragmentChanged || saveCallback === Composer.Empty) {
            // CapturedLambda of kind 4 is the two-argument handler passed to ConfirmPatch, rebuilt
            // with the fragment.
            saveCallback = CapturedLambda(fragment, 4)
            composer.updateRememberedValue(saveCallback)
        }
        composer.endReplaceGroup()

        FenveTixEditingUtil.ConfirmPatch(patchState, saveCallback as Function2<Any?, Any?, Any?>, composer, 0)
        // expandSheet runs on every composition of this body, not only the first.
        fragment.expandSheet()

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
