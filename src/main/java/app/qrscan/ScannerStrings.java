/*
 * Four strings the scanner screen needs, each resolved from an Android Context.
 */
package app.qrscan;

import android.content.Context;

public interface ScannerStrings {
    String buttonLabel(Context context);

    String hint(Context context);

    String message(Context context);

    String title(Context context);
}
