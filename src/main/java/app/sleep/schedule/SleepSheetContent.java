/*
 * Composable content for the edit-sleep-schedule bottom sheet, stored as a Function2 that takes a
 * composer and change flags. On each run it restores a saveable state and resolves the title
 * string. It memoizes the save and dismiss callbacks in the composer and passes them, together
 * with a nested EditSleepScheduleContent lambda, to BottomSaveSheet. After that it asks the
 * fragment to expand the sheet. The day and the three MutableState fields go unchanged into the
 * nested content, along with the saved state.
 */
package app.sleep.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.diagnostic.support.SwitchedSupplier;
import app.clicks.DispatchAction;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.compose.components.BottomSaveSheetKt;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.EditSleepScheduleSheetFragment;
import com.garmin.android.apps.dive.util.DayOfWeek;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SleepSheetContent implements Function2 {
   public final EditSleepScheduleSheetFragment fragment;
   public final DayOfWeek day;
   public final MutableState sleepWindows;
   public final MutableState endTime;
   public final MutableState selectedState;

   public SleepSheetContent(EditSleepScheduleSheetFragment fragment, DayOfWeek day, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
      this.fragment = fragment;
      this.day = day;
      this.sleepWindows = mutableState;
      this.endTime = mutableState2;
      this.selectedState = mutableState3;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // The body runs unless the low two bits of changed equal 2 and the composer also allows
      // skipping; in that case the whole group is skipped and the earlier output is kept.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2122621588, changed, -1, "com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.EditSleepScheduleSheetFragment.ContentView.<anonymous> (EditSleepScheduleSheetFragment.kt:151)");
         }

         // With an empty inputs array, no key change ever resets the saved value; it lasts as long
         // as the saved state itself.
         Object[] inputs = new Object[0];
         composer.startReplaceGroup(-931140192);
         // The initializer is cached in the composer: the first composition finds the Empty
         // sentinel and stores a new SwitchedSupplier(28), and later compositions reuse the stored
         // one.
         Object initializer = composer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         if (initializer == companion.getEmpty()) {
            initializer = new SwitchedSupplier(28);
            composer.updateRememberedValue(initializer);
         }

         Function0 initialValue = (Function0)initializer;
         composer.endReplaceGroup();
         MutableState savedState = RememberSaveableKt.<MutableState>rememberSaveable(inputs, null, null, (Function0<MutableState>) initialValue, composer, 3072, 6);
         String title = StringResources_androidKt.stringResource(R.string.edit_sleep_schedule_title, composer, 6);
         composer.startReplaceGroup(-931133795);
         // The bitwise or makes both change checks run on every pass; the save action is rebuilt
         // when either the fragment instance or the saved state object differs.
         boolean saveChanged = composer.changedInstance(this.fragment) | composer.changed(savedState);
         Object onSave = composer.rememberedValue();
         if (saveChanged || onSave == companion.getEmpty()) {
            // The save action captures both the fragment and the saved state, which is why a
            // change in either must replace the cached instance.
            onSave = new DispatchAction(17, this.fragment, savedState);
            composer.updateRememberedValue(onSave);
         }

         Function0 saveAction = (Function0)onSave;
         composer.endReplaceGroup();
         composer.startReplaceGroup(-931117256);
         boolean fragmentChanged = composer.changedInstance(this.fragment);
         EditSleepScheduleSheetFragment dismissFragment = this.fragment;
         Object onDismiss = composer.rememberedValue();
         if (fragmentChanged || onDismiss == companion.getEmpty()) {
            // Kind 2 of ArgumentProvider dismisses the fragment; it depends only on the fragment,
            // so only a fragment change rebuilds it.
            onDismiss = new ArgumentProvider(dismissFragment, 2);
            composer.updateRememberedValue(onDismiss);
         }

         Function0 dismissAction = (Function0)onDismiss;
         composer.endReplaceGroup();
         // The sheet's hidden flag is read from the fragment's sheet host view model, not from any
         // field held here.
         MutableState sheetState = this.fragment.getSheetHostViewModel().isSheetHidden();
         MutableState endTimeState = this.endTime;
         MutableState selected = this.selectedState;
         EditSleepScheduleSheetFragment contentFragment = this.fragment;
         DayOfWeek dayOfWeek = this.day;
         MutableState mutableState = this.sleepWindows;
         // The nested content receives the saved state, the fragment, the day and the three
         // states, while the save and dismiss actions and the hidden flag configure the sheet
         // itself.
         BottomSaveSheetKt.BottomSaveSheet(null, title, false, null, saveAction, dismissAction, null, sheetState, true, false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(436315656, true, new EditSleepScheduleContent(savedState, contentFragment, dayOfWeek, mutableState, endTimeState, selected), composer, 54), composer, 100663680, 48, 1609);
         // Called on every composition that does not skip, after the sheet has been declared.
         this.fragment.expandSheet();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Reached only on the skip path, so expandSheet is not called there.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
