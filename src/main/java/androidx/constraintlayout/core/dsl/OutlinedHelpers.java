// The app's own helpers that the minifier moved out of their callers into this package (outlined
// expressions: hash steps, string concatenation, Parcel writes). Not part of ConstraintLayout.
package androidx.constraintlayout.core.dsl;

import android.os.Parcel;
import android.util.Log;

import java.util.Collection;
import java.util.Iterator;

public final class OutlinedHelpers {
    private OutlinedHelpers() {
    }

    /** One hash step of a generated message: (hash * a + b) * c. */
    public static int D(int hash, int a, int b, int c) {
        return (hash * a + b) * c;
    }

    /** Writes a present nullable Int to a Parcel: the marker, then the value. */
    public static void t(Parcel dest, int marker, int value) {
        dest.writeInt(marker);
        dest.writeInt(value);
    }

    /** Writes the size of a collection to a Parcel and returns an iterator over it. */
    public static Iterator o(Collection collection, Parcel dest) {
        dest.writeInt(collection.size());
        return collection.iterator();
    }

    /** Takes the next element; the callers throw what this returns, as the minified code did. */
    public static NullPointerException d(Iterator iterator) {
        iterator.next();
        return new NullPointerException();
    }

    public static String m(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** Logs an int after a message under the given tag. */
    public static void r(int value, String message, String tag) {
        Log.d(tag, message + value);
    }

    public static void x(StringBuilder sb, String a, long value, String b) {
        sb.append(a).append(value).append(b);
    }

    /** Ends a character description with its hex code and the suffix. */
    public static String n(StringBuilder sb, String suffix, char c) {
        sb.append(Integer.toHexString(c)).append(suffix);
        return sb.toString();
    }

    public static String e(Object value, String suffix) {
        return value + suffix;
    }
}
