/*
 * Stores the arguments of a Banner call so the Compose runtime can replay it. Kind 0 calls utility
 * with a plain String subtitle, and kind 1 calls utilityWithText with an AnnotatedString subtitle.
 * The constructor chosen fixes kind and the subtitle type. invoke() casts subtitle back
 * accordingly, then forwards the modifier, badge listener, icon, texts, callbacks, handler and a
 * forced, normalized changed mask.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.handler.MultiRoleHandler;

public final class ComposeAnnotatedAdapter implements Function2 {
   // Selects which composable invoke() forwards to
   public final int kind;
   public final Banner banner;
   public final Modifier modifier;
   public final BadgeClickListener badgeClickListener;
   public final ImageVector icon;
   public final String title;
   /**
    * Typed as CharSequence so it can hold either a String (kind 0) or an AnnotatedString (kind 1).
    * The cast in invoke() depends on kind matching the constructor that stored it.
    */
   public final CharSequence subtitle;
   public final String label;
   public final Function0 onClick;
   public final MultiRoleHandler handler;
   public final Function0 onDismiss;
   public final int changed;

   /**
    * Takes label before subtitle, which is the order utility receives them.
    */
   public ComposeAnnotatedAdapter(Banner banner, Modifier modifier, BadgeClickListener badgeClickListener, ImageVector icon, String title, String label, String subtitle, Function0 onClick, MultiRoleHandler handler, Function0 onDismiss, int changed) {
      this.kind = 0;
      this.banner = banner;
      this.modifier = modifier;
      this.badgeClickListener = badgeClickListener;
      this.icon = icon;
      this.title = title;
      this.label = label;
      this.subtitle = subtitle;
      this.onClick = onClick;
      this.handler = handler;
      this.onDismiss = onDismiss;
      this.changed = changed;
   }

   /**
    * Takes subtitle before label, which is the order utilityWithText receives them. This overload
    * is told apart from the other by the AnnotatedString parameter type.
    */
   public ComposeAnnotatedAdapter(Banner banner, Modifier modifier, BadgeClickListener badgeClickListener, ImageVector icon, String title, AnnotatedString subtitle, String label, Function0 onClick, MultiRoleHandler handler, Function0 onDismiss, int changed) {
      this.kind = 1;
      this.banner = banner;
      this.modifier = modifier;
      this.badgeClickListener = badgeClickListener;
      this.icon = icon;
      this.title = title;
      this.subtitle = subtitle;
      this.label = label;
      this.onClick = onClick;
      this.handler = handler;
      this.onDismiss = onDismiss;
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
         // Bit 0 forces the replayed call. For example, a stored mask of 4 becomes 5 before
         // updateChangedFlags.
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         ImageVector image = this.icon;
         MultiRoleHandler roleHandler = this.handler;
         Function0 dismiss = this.onDismiss;
         this.banner.utility(this.modifier, this.badgeClickListener, image, this.title, this.label, (String)this.subtitle, this.onClick, roleHandler, dismiss, composer, updatedChanged);
         break;
      }
      default: {
         changedValue.intValue();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         ImageVector image = this.icon;
         MultiRoleHandler roleHandler = this.handler;
         Function0 dismiss = this.onDismiss;
         // Uses the same receiver, listener and callbacks as kind 0. Only the method called and
         // the subtitle type differ.
         this.banner.utilityWithText(this.modifier, this.badgeClickListener, image, this.title, (AnnotatedString)this.subtitle, this.label, this.onClick, roleHandler, dismiss, composer, updatedChanged);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
