/*
 * Callback that receives an int button code, a DialogAction and a Bundle of extras.
 */
package app.dialog3;

import android.os.Bundle;

public interface DialogResultListener {
    void onDialogAction(int whichButton, DialogAction message, Bundle extras);
}
