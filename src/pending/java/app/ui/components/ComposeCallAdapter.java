/*
 * Replays a ListRows.twoLine call for the Compose runtime. The constructor captures the receiver,
 * every argument and three masks, and invoke() forwards them in the same order with fresh masks.
 * The first mask gets bit 0 set and is normalized, the second is only normalized, and the defaults
 * mask is passed as stored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.handler.MultiRoleHandler;

public final class ComposeCallAdapter implements Function2 {
   public final ListRows listRows;
   public final String title;
   public final String subtitle;
   public final ImageVector icon;
   public final Modifier modifier;
   public final MultiRoleHandler handler;
   public final boolean enabled;
   public final boolean checked;
   public final Function2 leading;
   public final Function2 trailing;
   public final Function0 onClick;
   public final Function0 onLongClick;
   /**
    * This is the first changed mask. Bit 0 is forced on replay, so a stored 0 is sent as 1 before
    * normalizing.
    */
   public final int changed;
   public final int changedFlags;
   /**
    * The defaults bitmask for twoLine, passed without change.
    */
   public final int defaults;

   public ComposeCallAdapter(ListRows listRows, String title, String subtitle, ImageVector icon, Modifier modifier, MultiRoleHandler handler, boolean enabled, boolean checked, Function2 leading, Function2 trailing, Function0 onClick, Function0 onLongClick, int changed, int changedFlags, int defaults) {
      this.listRows = listRows;
      this.title = title;
      this.subtitle = subtitle;
      this.icon = icon;
      this.modifier = modifier;
      this.handler = handler;
      this.enabled = enabled;
      this.checked = checked;
      this.leading = leading;
      this.trailing = trailing;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.changed = changed;
      this.changedFlags = changedFlags;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Normalized like the first mask, but without the forced bit, which only the first mask
      // carries.
      int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
      Function0 longClick = this.onLongClick;
      int defaultFlags = this.defaults;
      this.listRows.twoLine(this.title, this.subtitle, this.icon, this.modifier, this.handler, this.enabled, this.checked, this.leading, this.trailing, this.onClick, longClick, composer, updatedChanged, updatedChangedFlags, defaultFlags);
      return Unit.INSTANCE;
   }
}
