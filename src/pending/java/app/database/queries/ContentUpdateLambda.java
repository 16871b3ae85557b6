package app.database.queries;

import Se.B_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil;

import functions2.n_2;

/**
 * Recomposition callback that reruns DivePatchConfirmation with the captured state and content.
 */
public final class ContentUpdateLambda implements n_2 {
   public final int $variant;
   public final FenveTixEditingUtil $util;
   public final MutableState $state;
   public final n_2 $content;
   public final int $flags;

   public ContentUpdateLambda(FenveTixEditingUtil util, MutableState state, n_2 content, int flags, int variant) {
      this.$variant = variant;
      this.$util = util;
      this.$state = state;
      this.$content = content;
      this.$flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.$variant;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Both variants do the same thing, so the variant has no effect.
      switch (variant) {
         case 0: {
            // Setting bit 0 forces recomposition instead of allowing a skip.
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
            this.$util.DivePatchConfirmation(this.$state, this.$content, composer, updatedFlags);
            return B_2.a;
         }
         default: {
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
            this.$util.DivePatchConfirmation(this.$state, this.$content, composer, updatedFlags);
            return B_2.a;
         }
      }
   }
}
