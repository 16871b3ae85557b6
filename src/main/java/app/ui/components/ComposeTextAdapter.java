/*
 * Lets the Compose runtime rerun a TitleBarKt.TitleSection call. It stores the title, subtitle,
 * spacing and changed mask, and invoke() replays them with the mask forced and normalized.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeTextAdapter implements Function2 {
   /**
    * Both kinds take the same path, so the value does not change what is drawn.
    */
   public final int kind;
   public final String title;
   public final String subtitle;
   public final float spacing;
   public final int changed;

   public ComposeTextAdapter(String title, String subtitle, float spacing, int changed, int kind) {
      this.kind = kind;
      this.title = title;
      this.subtitle = subtitle;
      this.spacing = spacing;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      switch(kind) {
      case 0: {
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         TitleBarKt.TitleSection(this.title, this.subtitle, this.spacing, composer, updatedChanged);
         break;
      }
      default: {
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         TitleBarKt.TitleSection(this.title, this.subtitle, this.spacing, composer, updatedChanged);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
