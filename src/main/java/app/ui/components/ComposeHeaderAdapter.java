/*
 * Holds the arguments of a TitleBarKt.MenuSection call so the Compose runtime can run that call
 * again as a two-argument function taking a Composer and a changed mask. The constructor stores
 * everything. invoke() unpacks the composer, rebuilds the mask and forwards the stored modifier,
 * both item lists, the title and the click callback.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.ImmutableList;

public final class ComposeHeaderAdapter implements Function2 {
   /**
    * Chooses the switch branch in invoke(). Both branches make the same MenuSection call, so any
    * value gives the same result.
    */
   public final int kind;
   public final Modifier modifier;
   public final ImmutableList primaryItems;
   public final ImmutableList secondaryItems;
   public final String title;
   public final Function1 onClick;
   /**
    * This is the changed mask captured with the original call. invoke() forwards this stored mask,
    * not the one the runtime passes in.
    */
   public final int changed;

   public ComposeHeaderAdapter(Modifier modifier, ImmutableList primaryItems, ImmutableList secondaryItems, String title, Function1 onClick, int changed, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.primaryItems = primaryItems;
      this.secondaryItems = secondaryItems;
      this.title = title;
      this.onClick = onClick;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      Integer changedValue = (Integer)changedArg;
      switch(kind) {
      case 0: {
         changedValue.intValue();
         // Setting bit 0 marks the call as forced, and updateChangedFlags adjusts the rest, so
         // MenuSection recomposes instead of skipping. For example, a stored 6 becomes 7 before
         // normalizing.
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         String text = this.title;
         Function1 click = this.onClick;
         TitleBarKt.MenuSection(this.modifier, this.primaryItems, this.secondaryItems, text, click, composer, updatedChanged);
         break;
      }
      default: {
         changedValue.intValue();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         String text = this.title;
         Function1 click = this.onClick;
         TitleBarKt.MenuSection(this.modifier, this.primaryItems, this.secondaryItems, text, click, composer, updatedChanged);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
