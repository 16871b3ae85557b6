/*
 * Compose content for the gas sheet, built as a two-stage lambda. The outer stage wraps the inner
 * stage in AppTheme. The inner stage reads the fragment's gas state and gas index, picks title and
 * subtitle strings, and renders a BottomSaveSheet whose body is GasComposeContent. The close and
 * save callbacks are remembered per fragment, so they are rebuilt only when the fragment instance
 * changes. The inner stage asks the fragment to expand the sheet each time it composes.
 */
package app.dive.request;

import com.garmin.android.apps.dive.R;
import kotlin.Unit;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.garmin.android.apps.dive.ui.common.compose.components.BottomSaveSheetKt;
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.AppThemeKt;

public final class AddGasComposable implements Function2 {
   // 0 renders the save sheet, any other value wraps it in the theme
   public final int variant;
   public final AddGasFragment fragment;
   public final LayoutInflater inflater;
   public final Bundle savedState;

   public AddGasComposable(AddGasFragment fragment, LayoutInflater inflater, Bundle savedState, int variant) {
      this.variant = variant;
      this.fragment = fragment;
      this.inflater = inflater;
      this.savedState = savedState;
   }

   public final Object invoke(Composer composer, int changed) {
      switch (this.variant) {
         case 0:
            // Recompose unless the low two bits of changed are exactly 2 and the composer allows
            // skipping. For example, changed 6 has low bits 2 and may skip, while changed 5 has
            // low bits 1 and always runs.
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               if (ComposerKt.isTraceInProgress()) {
                  // Trace calls are made only while a composition trace is running. The key and
                  // label identify this group in that trace.
                  ComposerKt.traceEventStart(997596364, changed, -1, "com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment.buildView.<anonymous>.<anonymous>.<anonymous> (AddGasFragment.kt:151)");
               }

               // Collected as state so the save button recomposes whenever gasState changes.
               State saveState = SnapshotStateKt.collectAsState(this.fragment.getGasViewModel().getGasState(), null, composer, 0, 1);
               int editing;
               // Any gas index other than -1 picks the edit strings for both the title and the
               // subtitle; -1 picks the other pair.
               if (this.fragment.getGasIndex() != -1) {
                  editing = 1;
               } else {
                  editing = 0;
               }

               String title;
               if (editing != 0) {
                  title = StringResources_androidKt.stringResource(R.string.edit_gas, composer, 0);
               } else {
                  title = StringResources_androidKt.stringResource(R.string.dive_log_view_holder_gas, composer, 0);
               }

               String subtitle;
               if (this.fragment.getGasIndex() != -1) {
                  subtitle = this.fragment.getString(R.string.edit);
               } else {
                  subtitle = this.fragment.getString(R.string.edit_dive_log_device_dialog_positive);
               }

               MutableState sheetState = this.fragment.getSheetHostViewModel().isSheetHidden();
               Object saveValue = saveState.getValue();

               // The collected gas state is unboxed as a Boolean and becomes the sheet's canSave
               // argument, so every change to it recomposes the save button's state.
               boolean canSave = (Boolean)saveValue;
               // Each remembered callback sits in its own replace group so its slot stays stable.
               // changedInstance forces a new GasFragmentSupplier when a different fragment
               // arrives; otherwise the remembered one is reused.
               composer.startReplaceGroup(-1212558610);
               boolean fragmentChanged = composer.changedInstance(this.fragment);
               Object closeAction = composer.rememberedValue();
               Object saveAction;
               if (fragmentChanged || closeAction == Composer.Companion.getEmpty()) {
                  // GasFragmentSupplier variant 3 is used as onClose, and variant 4 below as the
                  // save action.
                  closeAction = new GasFragmentSupplier(this.fragment, 3);
                  composer.updateRememberedValue(closeAction);
               }

               composer.endReplaceGroup();
               Function0 onClose = (Function0)closeAction;
               composer.startReplaceGroup(-1212553541);
               fragmentChanged = composer.changedInstance(this.fragment);
               saveAction = composer.rememberedValue();
               if (fragmentChanged || saveAction == Composer.Companion.getEmpty()) {
                  saveAction = new GasFragmentSupplier(this.fragment, 4);
                  composer.updateRememberedValue(saveAction);
               }

               composer.endReplaceGroup();
               // The sheet body is a remembered composable lambda that renders GasComposeContent
               // with the fragment, inflater and saved state. The trailing integers are Compose's
               // packed changed and default bit masks for this call.
               BottomSaveSheetKt.BottomSaveSheet(null, title, false, subtitle, onClose, (Function0)saveAction, canSave, sheetState, true, false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1202805976, true, (Function2<Composer, Integer, Unit>) (c, ch) -> { GasComposeContentKt.GasComposeContent(this.fragment, this.inflater, this.savedState, c, 0); return Unit.INSTANCE; }, composer, 54), composer, 100663680, 48, 1537);
               // expandSheet runs on every pass through this branch, recompositions included, not
               // only the first.
               this.fragment.expandSheet();
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         default:
            // Uses the same skip rule as the inner stage.
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1735600355, changed, -1, "com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment.buildView.<anonymous>.<anonymous> (AddGasFragment.kt:150)");
               }

               LayoutInflater inflater = this.inflater;
               // Builds the inner stage as a new AddGasComposable with variant 0, remembered under
               // key 997596364, the same key that its trace start uses.
               AppThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(997596364, true, new AddGasComposable(this.fragment, inflater, this.savedState, 0), composer, 54), composer, 48, 1);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Generic Function2 entry point: it unboxes the changed argument and routes the call to the
      // typed invoke.
      return this.invoke((Composer)composer, ((Number)changed).intValue());
   }
}
