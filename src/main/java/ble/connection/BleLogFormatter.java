/*
 * Builds a logger name from an owner's hash code, a tag and an optional detail.
 */
package ble.connection;

import android.text.TextUtils;

import app.onboarding3.Utils2;

public abstract class BleLogFormatter {
    // Builds a log name of the form "BLE#<tag>@<hash> [<detail>]".
    public static String describe(Object owner, String tag, String detail) {
        StringBuilder builder = Utils2.newBuilderThreeStrings("BLE#", tag, "@");
        // Long.toHexString sign-extends the int hash code: 255 gives ff, while -1 gives sixteen f
        // digits.
        builder.append(Long.toHexString(owner.hashCode()));
        // A null or empty detail leaves off the bracketed part.
        if (!TextUtils.isEmpty(detail)) {
            androidx.compose.foundation.gestures.OutlinedStringHelpers.z(builder, " [", detail, "]");
        }
        return builder.toString();
    }
}
