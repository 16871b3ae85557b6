// The app's own helpers that the minifier moved out of their callers into this package (string
// building, one hash step, the body of an inlined composable call). Not part of Compose Foundation.
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class OutlinedStringHelpers {
    private OutlinedStringHelpers() {
    }

    public static void z(StringBuilder sb, String a, String b, String c) {
        sb.append(a).append(b).append(c);
    }

    /** Appends the text and the closing character, and returns the whole string. */
    public static String o(char close, String text, StringBuilder sb) {
        sb.append(text).append(close);
        return sb.toString();
    }

    public static String q(long value, String prefix) {
        return prefix + value;
    }

    /** Starts a message with the prefix and the value, followed by the suffix. */
    public static StringBuilder u(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder u(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** One hash step for a String field: (result + hash(value)) * multiplier. */
    public static int e(int result, int multiplier, String value) {
        return (result + value.hashCode()) * multiplier;
    }

    /** Runs a composable body and tells whether a trace section is open. */
    public static boolean B(Composer composer, int changed, Function2 content) {
        content.invoke(composer, changed);
        return ComposerKt.isTraceInProgress();
    }
}
