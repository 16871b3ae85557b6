/*
 * Replays one of two composable calls for the Compose runtime. Kinds 0 and 1 call
 * DialogButtons.renderTextButton with a stored text, two flags and a callback. Kind 2 calls
 * selectDiverView on a stored fragment with a list of diver views. The Object fields target and
 * callback change type with kind, and invoke() casts them back in each branch. Every branch forces
 * and normalizes the first mask and passes the second as stored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import java.util.List;
import tsb.TsbSessionMonitor;

public final class WizardStepLambda implements Function2 {
   // Selects which composable invoke() forwards to
   public final int kind;
   /**
    * Holds the String text for kinds 0 and 1, or the fragment for kind 2.
    */
   public final Object target;
   /**
    * Holds a Function0 for kinds 0 and 1, or the diver views List for kind 2.
    */
   public final Object callback;
   public final boolean flag;
   public final boolean flag2;
   public final int changed;
   public final int changedFlags;

   /**
    * Callers must pass kind 0 or 1. Any other value reaches the default branch, which casts target
    * to the fragment and would throw for a String.
    */
   public WizardStepLambda(String text, boolean flag, boolean flag2, Function0 callback, int changed, int changedFlags, int kind) {
      this.kind = kind;
      this.target = text;
      this.flag = flag;
      this.flag2 = flag2;
      this.callback = callback;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   /**
    * Always sets kind 2, so target and callback hold the fragment and the list that the default
    * branch expects.
    */
   public WizardStepLambda(TsbMessagingWizardFlowFragment fragment, List diverViews, boolean flag, boolean flag2, int changed, int changedFlags) {
      this.kind = 2;
      TsbSessionMonitor sessionMonitor = TsbSessionMonitor.INSTANCE;
      this.target = fragment;
      this.callback = diverViews;
      this.flag = flag;
      this.flag2 = flag2;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Object target = this.target;
      Object callback = this.callback;
      int changed = this.changed;
      Unit unit = Unit.INSTANCE;
      Composer composer = (Composer)composerArg;
      Integer changedValue = (Integer)changedArg;
      switch(kind) {
      case 0: {
         changedValue.intValue();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
         int defaultFlags = this.changedFlags;
         DialogButtons.renderTextButton((String)target, this.flag, this.flag2, (Function0)callback, composer, updatedChanged, defaultFlags);
         break;
      }
      case 1: {
         changedValue.intValue();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
         int defaultFlags = this.changedFlags;
         DialogButtons.renderTextButton((String)target, this.flag, this.flag2, (Function0)callback, composer, updatedChanged, defaultFlags);
         break;
      }
      default: {
         changedValue.intValue();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
         int defaultFlags = this.changedFlags;
         TsbSessionMonitor sessionMonitor = TsbSessionMonitor.INSTANCE;
         List diverViews = (List)callback;
         ((TsbMessagingWizardFlowFragment)target).selectDiverView(diverViews, this.flag, this.flag2, composer, updatedChanged, defaultFlags);
         break;
      }
      }

      return unit;
   }
}
