package app.settings10;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.accessibility.RtsLogger;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared logger tagged with the class name, and the dialogs that the settings screens show.
 */
public abstract class UserDialogsHelper {
    public final static RtsLogger LOG = new RtsLogger("UserDialogsHelper");

    /**
     * Builds, without showing, an error dialog with one button: the pair's text and the action that
     * the button runs.
     */
    public static AlertDialog showErrorExtraDialog(Context context, String title, String message,
                                                   Pair<String, ? extends Function0<Unit>> button) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button.getFirst(), (dialog, which) -> button.getSecond().invoke())
                .create();
    }

    /**
     * Builds, without showing, a dialog with one button: the pair's text and the listener that the
     * button calls.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                Pair<String, ? extends DialogInterface.OnClickListener> button) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button.getFirst(), button.getSecond())
                .create();
    }

    /**
     * Shows the message in a short toast.
     */
    public static void showToastDialog(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
