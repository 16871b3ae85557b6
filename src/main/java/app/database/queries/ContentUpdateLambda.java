/*
 * Restart callback for DivePatchConfirmation: when its scope recomposes, it calls the method again
 * with the captured state, content and flags.
 */
package app.database.queries;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil;

import kotlin.jvm.functions.Function2;

public final class ContentUpdateLambda implements Function2 {
   public final int variant;
   public final FenveTixEditingUtil util;
   public final MutableState state;
   public final Function2 content;
   /**
    * The changed bits captured from the call being restarted; they are reused on every
    * re-invocation.
    */
   public final int flags;

   public ContentUpdateLambda(FenveTixEditingUtil util, MutableState state, Function2 content, int flags, int variant) {
      this.variant = variant;
      this.util = util;
      this.state = state;
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      switch (variant) {
         case 0: {
            // Setting the low bit tells Compose to force the call to run rather than skip it.
            // updateChangedFlags then adjusts the bits for the restarted call, so captured flags 6
            // become 7 before that adjustment.
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            this.util.DivePatchConfirmation(this.state, this.content, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         default: {
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            this.util.DivePatchConfirmation(this.state, this.content, composer, updatedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
