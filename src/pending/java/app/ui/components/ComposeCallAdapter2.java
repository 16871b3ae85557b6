/*
 * Replays a ListRows.oneLineWithLabel call for the Compose runtime. The constructor keeps the
 * receiver, the row's title, modifier, handler, leading and trailing slots, two flags, click
 * callbacks and two masks. invoke() passes them back in that order. The first mask is forced with
 * bit 0 and normalized, and the second goes through untouched as the last argument.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.handler.MultiRoleHandler;

public final class ComposeCallAdapter2 implements Function2 {
   public final ListRows listRows;
   public final String title;
   public final Modifier modifier;
   public final MultiRoleHandler handler;
   public final boolean enabled;
   public final boolean checked;
   public final Function2 leading;
   public final Function2 trailing;
   public final Function0 onClick;
   public final Function0 onLongClick;
   public final int changed;
   /**
    * Unlike the first mask, this one is never normalized. invoke() passes it straight to
    * oneLineWithLabel.
    */
   public final int changedFlags;

   /**
    * leading and trailing come before enabled and checked here, the same order in which
    * oneLineWithLabel receives them.
    */
   public ComposeCallAdapter2(ListRows listRows, String title, Modifier modifier, MultiRoleHandler handler, Function2 leading, Function2 trailing, boolean enabled, boolean checked, Function0 onClick, Function0 onLongClick, int changed, int changedFlags) {
      this.listRows = listRows;
      this.title = title;
      this.modifier = modifier;
      this.handler = handler;
      this.leading = leading;
      this.trailing = trailing;
      this.enabled = enabled;
      this.checked = checked;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // A stored 8 becomes 9 here. Setting bit 0 forces the row to recompose instead of skipping.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      Function0 longClick = this.onLongClick;
      int defaultFlags = this.changedFlags;
      this.listRows.oneLineWithLabel(this.title, this.modifier, this.handler, this.leading, this.trailing, this.enabled, this.checked, this.onClick, longClick, composer, updatedChanged, defaultFlags);
      return Unit.INSTANCE;
   }
}
