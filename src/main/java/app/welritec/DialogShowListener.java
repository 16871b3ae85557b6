/*
 * Attaches click handlers to an AlertDialog's buttons in onShow, once the dialog has been created
 * and getButton can return them. The kind given at construction decides how nextAction is cast and
 * which listener each button gets.
 */
package app.welritec;

import app.clicks.DispatchingClickListener2;

import app.dialog2.BaseNumberInputDialog;

import app.dialog3.DialogButtonListener;

import app.support2.TaggedHolder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public final class DialogShowListener implements DialogInterface.OnShowListener {
   // selects which kind of dialog the buttons are wired for
   public final int kind;
   public final AlertDialog dialog;
   public final Object nextAction;

   public DialogShowListener(AlertDialog dialog, Object nextAction, int kind) {
      this.kind = kind;
      this.dialog = dialog;
      this.nextAction = nextAction;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      // Kind 0 expects an IntegerInputController with dispatch code 12, and kind 1 a
      // BaseNumberInputDialog with code 15. Both also pass the dialog interface. Any other kind
      // expects a TaggedHolder, and a nextAction of the wrong type throws ClassCastException.
      switch (this.kind) {
         case 0:
            this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DispatchingClickListener2(12, (IntegerInputController) this.nextAction, dialogInterface));
            return;
         case 1:
            this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DispatchingClickListener2(15, (BaseNumberInputDialog) this.nextAction, dialogInterface));
            return;
         default:
            AlertDialog alertDialog = this.dialog;
            View positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            TaggedHolder holder = (TaggedHolder) this.nextAction;
            // Each button is wired only if the dialog has it. The positive button gets
            // DialogButtonListener mode 0 and the negative button mode 1.
            if (positiveButton != null) {
               positiveButton.setOnClickListener(new DialogButtonListener(alertDialog, holder, 0));
            }
            View negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null) {
               negativeButton.setOnClickListener(new DialogButtonListener(alertDialog, holder, 1));
            }
            return;
      }
   }
}
