/*
 * Replays one of two composable calls for the Compose runtime: kind 0 calls SimpleAlertDialog on a
 * stored Dialogs instance, and kind 1 calls BottomSaveSheet. Each constructor fixes kind and fills
 * the shared fields with its own types. invoke() casts them back to match, so a field such as
 * content is a Function2 for kind 0 and a Function0 for kind 1. Both paths rebuild the two changed
 * masks and pass the defaults mask unchanged.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import com.garmin.android.apps.dive.ui.common.compose.components.BottomSaveSheetKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.handler.MultiRoleHandler;

public final class ComposeInvokeAdapter implements Function2 {
   // Selects which composable invoke() forwards to
   public final int kind;
   /**
    * Holds the receiver for kind 0 (a Dialogs), or the Modifier argument for kind 1.
    */
   public final Object target;
   public final boolean enabled;
   public final String title;
   public final String subtitle;
   /**
    * Holds the Function2 content lambda for kind 0, or a Function0 for kind 1.
    */
   public final Function content;
   /**
    * Holds the MultiRoleHandler for kind 0, or a ComposableLambda for kind 1.
    */
   public final Object composable;
   /**
    * Holds a String for kind 0, or a Boolean for kind 1.
    */
   public final Object extra;
   public final boolean checked;
   public final boolean showDismiss;
   public final Function0 onConfirm;
   /**
    * Holds a String for kind 0, or a MutableState for kind 1.
    */
   public final Object state;
   public final Function0 onDismiss;
   public final int changed;
   public final int changedFlags;
   public final int defaults;

   public ComposeInvokeAdapter(Modifier modifier, String title, boolean enabled, String subtitle, Function0 onConfirm, Function0 onDismiss, Boolean extra, MutableState state, boolean checked, boolean showDismiss, Function0 content, ComposableLambda composable, int changed, int changedFlags, int defaults) {
      // Kind is fixed by the constructor, so the casts in the default branch always match the
      // types stored here.
      this.kind = 1;
      this.target = modifier;
      this.title = title;
      this.enabled = enabled;
      this.subtitle = subtitle;
      this.onConfirm = onConfirm;
      this.onDismiss = onDismiss;
      this.extra = extra;
      this.state = state;
      this.checked = checked;
      this.showDismiss = showDismiss;
      this.content = content;
      this.composable = composable;
      this.changed = changed;
      this.changedFlags = changedFlags;
      this.defaults = defaults;
   }

   /**
    * invoke() passes enabled before title for this kind, but title before enabled for
    * BottomSaveSheet, in the same orders the two constructors take them.
    */
   public ComposeInvokeAdapter(Dialogs dialogs, boolean enabled, String title, String subtitle, Function2 content, MultiRoleHandler handler, String extra, boolean checked, boolean showDismiss, Function0 onConfirm, String state, Function0 onDismiss, int changed, int changedFlags, int defaults) {
      this.kind = 0;
      this.target = dialogs;
      this.enabled = enabled;
      this.title = title;
      this.subtitle = subtitle;
      this.content = content;
      this.composable = handler;
      this.extra = extra;
      this.checked = checked;
      this.showDismiss = showDismiss;
      this.onConfirm = onConfirm;
      this.state = state;
      this.onDismiss = onDismiss;
      this.changed = changed;
      this.changedFlags = changedFlags;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      Integer changedValue = (Integer)changedArg;
      switch(kind) {
      case 0: {
         changedValue.intValue();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         // This is the second changed mask for the callee's later parameters. It is normalized but
         // gets no forced bit, which only the first mask carries.
         int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
         Function0 dismiss = this.onDismiss;
         // The defaults bitmask is passed exactly as stored, without normalizing.
         int defaultFlags = this.defaults;
         ((Dialogs)this.target).SimpleAlertDialog(this.enabled, this.title, this.subtitle, (Function2)this.content, (MultiRoleHandler)this.composable, (String)this.extra, this.checked, this.showDismiss, this.onConfirm, (String)this.state, dismiss, composer, updatedChanged, updatedChangedFlags, defaultFlags);
         break;
      }
      default: {
         changedValue.intValue();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
         ComposableLambda lambda = (ComposableLambda)this.composable;
         int defaultFlags = this.defaults;
         BottomSaveSheetKt.BottomSaveSheet((Modifier)this.target, this.title, this.enabled, this.subtitle, this.onConfirm, this.onDismiss, (Boolean)this.extra, (MutableState)this.state, this.checked, this.showDismiss, (Function0)this.content, (Function2)lambda, composer, updatedChanged, updatedChangedFlags, defaultFlags);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
