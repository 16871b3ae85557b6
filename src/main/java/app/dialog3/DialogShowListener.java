/*
 * When the alert dialog is shown, this attaches a SettingsClickListener to its positive button.
 * That listener is built from the input data, field adapter, dialog, validator and context.
 * Setting a View listener on the button replaces the dialog's built-in click handling, including
 * its automatic dismiss. The work is done in onShow because getButton returns null until the
 * dialog has been created and shown.
 */
package app.dialog3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.log.SettingsClickListener;

import com.garmin.ui.EditTextData;

import kotlin.jvm.functions.Function1;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditTextData input;
    public final FieldAdapter callback;
    public final Function1 validator;
    public final Context context;

    public DialogShowListener(AlertDialog dialog, EditTextData input, FieldAdapter callback, Function1 validator, Context context) {
        this.dialog = dialog;
        this.input = input;
        this.callback = callback;
        this.validator = validator;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // -1 is DialogInterface.BUTTON_POSITIVE. The result is null if the dialog has no positive
        // button, and then nothing is attached.
        View button = alertDialog.getButton(-1);
        if (button != null) {
            EditTextData inputData = this.input;
            Function1 validatorFunction = this.validator;
            Context context = this.context;
            FieldAdapter fieldAdapter = this.callback;
            button.setOnClickListener(new SettingsClickListener(inputData, fieldAdapter, alertDialog, validatorFunction, context, 3));
        }
    }
}
